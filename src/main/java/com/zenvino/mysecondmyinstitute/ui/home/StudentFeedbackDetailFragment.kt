/*
 * Shows one feedback form for the selected student, lets them give ratings and sends those ratings
 * to the server. onCreateView binds the views and picks one of three Retrofit fetches by
 * feedbackType: "Class", "Subject", or anything else for custom feedback. Each fetch callback
 * flattens its response into myratinglist as EmpList_Ratingnew rows and hands that list to
 * ExpandableListAdapter on lsttest. The save click reads myratinglist back into myfeedbacklist and
 * posts it through saveFeedbackDetails. Every call needs MainActivity.selectedstudent to be
 * non-null, and each request sends Constants.token as a bearer header.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.EmpList_Ratingnew
import com.zenvino.mysecondmyinstitute.ui.GetClassFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetCustomFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetFeedbacklistResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.SaveCustomFeedbackDetailsParameter
import com.zenvino.mysecondmyinstitute.ui.SaveSubjectFeedbackDetailsResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The empty constructor is what Android calls when it re-creates the fragment, and it leaves
 * selectedtesttype unset, which is why onCreateView checks isInitialized.
 */
class StudentFeedbackDetailFragment() : Fragment() {
    /**
     * Filled by whichever fetch callback runs and later read by the save click, so both steps see
     * the same row objects.
     */
    var myratinglist = arrayListOf<EmpList_Ratingnew>()
    var lsttest: ListView?=null
    /**
     * Set only by the secondary constructor, so it stays uninitialised after system re-creation.
     */
    lateinit var selectedtesttype: GetFeedbacklistResponse
    lateinit var lbldate : TextView
    lateinit var lbltype : TextView
     /**
      * Rebuilt on every save click and read by saveFeedbackDetails, so saveFeedbackDetails must
      * not run before a click has built it.
      */
     lateinit var myfeedbacklist:ArrayList<SaveCustomFeedbackDetailsParameter>

    constructor(stt: GetFeedbacklistResponse) : this() {
        selectedtesttype = stt
    }

    /**
     * These fields live on the class rather than on an instance, so every
     * StudentFeedbackDetailFragment shares them and each new onCreateView replaces
     * btnsavefeedback.
     */
    companion object {
        lateinit var btnsavefeedback:Button
        /**
         * Each successful fetch overwrites the matching field here, whichever fragment instance
         * made the call.
         */
        var customresultlist: GetCustomFeedbackDetailsResponse?=null
         var resultlist = arrayListOf<GetSubjectFeedbackDetailsResponse>()
        var classresultlist = arrayListOf<GetClassFeedbackDetailsResponse>()
        var isgivefeedback = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.student_feedback_detail, container, false)
        (root.findViewById(R.id.btnstdfeedbackdetail) as ImageButton).setOnClickListener{
            // The !! throws if the button is tapped while the fragment is detached from its
            // activity.
            activity!!.onBackPressed()
        }
        // Reset before fetching, because onCreateView can run again for the same instance, and the
        // callbacks only append, so old rows would otherwise be repeated.
        myratinglist= arrayListOf<EmpList_Ratingnew>()
        btnsavefeedback= root.findViewById(R.id.btnsavefeedback) as Button
        lbldate=root.findViewById(R.id.lblfeedbackdate) as TextView
        lbltype=root.findViewById(R.id.lblfeedbacktype) as TextView
        // Without the constructor argument there is nothing to load, so the layout is returned
        // bare with no click handler on the save button.
        if (!::selectedtesttype.isInitialized) {
            return root
        }

        // Kotlin string concatenation turns a null endDate or feedbackType into the text "null"
        // rather than failing.
        lbldate.setText(""+selectedtesttype.endDate)
        lbltype.setText(""+selectedtesttype.feedbackType)

        lsttest = root.findViewById(R.id.lsttestresult)

        // The match is exact and case-sensitive, so "class", null or any other value takes the
        // custom branch.
        if (selectedtesttype.feedbackType == "Class") {
            getClassFeedbackDetails()
        } else if (selectedtesttype.feedbackType == "Subject") {
            getSubjectFeedbackDetails()
        } else{
            getCustomFeedbackDetails()
        }

        btnsavefeedback.setOnClickListener{
            myfeedbacklist= arrayListOf<SaveCustomFeedbackDetailsParameter>()
            // For Class feedback, ratingnew.subjectId actually holds the class ID copied in
            // getClassFeedbackDetails, so it lands in the same argument position that the other
            // branch fills with classID, and the subject argument is 0.
            if(selectedtesttype.feedbackType =="Class") {

                for(ratingnew in myratinglist) {
                    // Only positive ratings are sent; for rows rated 4, 0 and 2, myfeedbacklist
                    // gets two entries.
                    if(ratingnew.rating > 0) {
                        myfeedbacklist.add(
                            SaveCustomFeedbackDetailsParameter(
                                0,
                                ratingnew.feedbackId,
                                0,

                                MainActivity.selectedstudent!!.studentID.toInt(),
                                ratingnew.subjectId,
                                ratingnew.employeeId,
                                ratingnew.rating
                            )
                        )
                    }
                }
            } else {
                for(ratingnew in myratinglist) {
                    if(ratingnew.rating > 0) {
                        myfeedbacklist.add(
                            SaveCustomFeedbackDetailsParameter(
                                0,
                                ratingnew.feedbackId,
                                ratingnew.subjectId,
                                MainActivity.selectedstudent!!.studentID.toInt(),
                                MainActivity.selectedstudent!!.classID.toInt(),

                                ratingnew.employeeId,
                                ratingnew.rating
                            )
                        )
                    }
                }
            }
            // An empty list, meaning no row has a rating above zero, skips the network call and
            // only shows a toast.
            if(myfeedbacklist.size > 0) {
                saveFeedbackDetails()
            }
            else{
                Toast.makeText(context, "Feedback already Save", Toast.LENGTH_LONG).show()
            }
        }
        return root
    }

    /**
     * Requests subject feedback for the student's class and student ID and turns each subject's
     * employees into rating rows.
     */
    fun getSubjectFeedbackDetails() {
        val ac= ApiServiceClass.doLogin()
        val call = ac.GetSubjectFeedbackDetails(
            selectedtesttype.feedbackId,
            MainActivity.selectedstudent!!.classID.toInt(),
            MainActivity.selectedstudent!!.studentID.toInt(),
            "bearer "+Constants.token
        )

        call.enqueue(object : Callback<ArrayList<GetSubjectFeedbackDetailsResponse>> {
            override fun onFailure(call: Call<ArrayList<GetSubjectFeedbackDetailsResponse>>, t:     Throwable) {
                Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<ArrayList<GetSubjectFeedbackDetailsResponse>>,response: Response<ArrayList<GetSubjectFeedbackDetailsResponse>>) {
                if (response.isSuccessful) {
                    // The !! throws if a successful response carries no body.
                    Log.v("dharma", response.body()!!.toString())
                    resultlist = response.body()!!
                    if(resultlist.size > 0) {

                        // Each employee becomes one row carrying its subject's fields; two
                        // subjects with three employees each give six rows.
                        for(response in resultlist){
                            for(list in response.empList) {
                                val ratingnew = EmpList_Ratingnew(
                                    list.employeeId,
                                    list.employeeName,
                                    list.rating,
                                    response.feedbackId,
                                    response.feedbackType,
                                    response.subjectId,
                                    response.subjectName
                                )

                                myratinglist.add(ratingnew)

                            }
                        }
                        // The adapter is only set if the fragment is still attached when the response
                        // arrives.
                        val adapter = ExpandableListAdapter(myratinglist, context ?: return)
                        lsttest!!.setAdapter(adapter)
                    }
                }else
                {

                    Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()

                }

            }

        })
    }

    /**
     * Same flow as getSubjectFeedbackDetails but keyed only by student ID; classId and className
     * go into the subject slots of each row.
     */
    fun getClassFeedbackDetails() {
        val ac= ApiServiceClass.doLogin()
        val call = ac.GetClassFeedbackDetails(
            selectedtesttype.feedbackId,
            MainActivity.selectedstudent!!.studentID.toInt(),
            "bearer "+Constants.token
        )

        call.enqueue(object : Callback<ArrayList<GetClassFeedbackDetailsResponse>> {
            override fun onFailure(call: Call<ArrayList<GetClassFeedbackDetailsResponse>>, t:     Throwable) {
                Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<ArrayList<GetClassFeedbackDetailsResponse>>,response: Response<ArrayList<GetClassFeedbackDetailsResponse>>) {
                if (response.isSuccessful) {
                    Log.v("dharma", response.body()!!.toString())
                    classresultlist = response.body()!!
                    if(classresultlist.size > 0) {

                        // Each row takes its employee's ID, name and current rating, plus the
                        // feedback and class fields of the entry that lists that employee.
                        for(response in classresultlist){
                            for(list in response.empList) {
                                val ratingnew = EmpList_Ratingnew(
                                    list.employeeId,
                                    list.employeeName,
                                    list.rating,
                                    response.feedbackId,
                                    response.feedbackType,
                                    response.classId,
                                    response.className
                                )

                                myratinglist.add(ratingnew)

                            }
                        }
                        // As in the subject fetch, a detached fragment leaves the list without an
                        // adapter.
                        val adapter = ExpandableListAdapter(myratinglist, context ?: return)
                        lsttest!!.setAdapter(adapter)
                    }
                }else
                {

                    Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()

                }

            }

        })
    }

    /**
     * Custom feedback arrives as one object rather than a list, so it becomes a single row.
     */
    fun getCustomFeedbackDetails() {
        val ac= ApiServiceClass.doLogin()
        val call = ac.GetCustomFeedbackDetails(
            selectedtesttype.feedbackId,
            MainActivity.selectedstudent!!.studentID.toInt(),
            "bearer "+Constants.token
        )

        call.enqueue(object : Callback<GetCustomFeedbackDetailsResponse> {
            override fun onFailure(call: Call<GetCustomFeedbackDetailsResponse>, t:     Throwable) {
                Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<GetCustomFeedbackDetailsResponse>,response: Response<GetCustomFeedbackDetailsResponse>) {
                if (response.isSuccessful) {
                    Log.v("dharma", response.body()!!.toString())
                    customresultlist = response.body()!!
                    // response.body()!! has already thrown on a missing body, so reaching this
                    // check means customresultlist holds that body.
                    if(customresultlist!=null) {
                            // The feedback title fills the employee-name slot, while employee ID
                            // and subject ID are 0 and subject name is empty.
                            val ratingnew = EmpList_Ratingnew(
                                0,
                                ""+customresultlist!!.feedbackTitle,
                                customresultlist!!.rating,
                                customresultlist!!.feedbackId,
                                customresultlist!!.feedbackType,
                                0,
                                ""
                            )

                            myratinglist.add(ratingnew)


                        val adapter = ExpandableListAdapter(myratinglist, context ?: return)
                        lsttest!!.setAdapter(adapter)
                    }
                }else
                {

                    Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()

                }

            }

        })
    }
    /**
     * Posts the whole myfeedbacklist in a single request, so one failure affects every rating in
     * it.
     */
    fun saveFeedbackDetails() {
        val ac= ApiServiceClass.doLogin()
        val call = ac.SaveCustomFeedbackDetails(
            "bearer "+Constants.token,
            myfeedbacklist
        )

        // The callback only reports the outcome through toasts and does not clear or reload
        // myratinglist.
        call.enqueue(object : Callback<SaveSubjectFeedbackDetailsResponse> {
            override fun onFailure(call: Call<SaveSubjectFeedbackDetailsResponse>, t:     Throwable) {
                Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<SaveSubjectFeedbackDetailsResponse>,response: Response<SaveSubjectFeedbackDetailsResponse>) {
                if (response.isSuccessful) {
                    Log.v("dharma", response.body()!!.toString())
                    val resultlist = response.body()!!
                    // Either branch shows the server's own message, so a "Success" status and any
                    // other status both show resultlist.message.
                    if(resultlist.status == "Success") {
                        Toast.makeText(context, "" + resultlist.message, Toast.LENGTH_LONG).show()
                    }
                    else{
                        Toast.makeText(context, "" + resultlist.message, Toast.LENGTH_LONG).show()
                    }
                }else
                {

                    // An unsuccessful HTTP status reuses the fetch error text, even though this
                    // call is a save.
                    Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()

                }

            }

        })
    }

}
