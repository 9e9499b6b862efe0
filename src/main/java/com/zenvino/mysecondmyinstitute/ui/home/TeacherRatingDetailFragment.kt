/*
 * Shows a teacher's feedback rating details as a vertical list fetched from the server, and can
 * also post custom feedback back. The feedback type and subject id arrive through a constructor
 * and are carried across recreation in the saved-state bundle. onCreateView then starts
 * getSubjectFeedbackDetails, whose callback stores the result in the shared companion list and
 * attaches an adapter. saveFeedbackDetails is separate and needs myfeedbacklist assigned before it
 * is called.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetClassFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetCustomFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetFeedbackRatingDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetTeacherFeedbackRatingDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.SaveCustomFeedbackDetailsParameter
import com.zenvino.mysecondmyinstitute.ui.SaveSubjectFeedbackDetailsResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The framework recreates fragments through the no-argument constructor, so the values the other
 * constructors set are also saved in onSaveInstanceState and read back in onCreateView.
 */
class TeacherRatingDetailFragment : Fragment {

    lateinit var lbltype: TextView
    lateinit var lbldate: TextView
    var myratinglist: ArrayList<GetFeedbackRatingDetailsResponse> = ArrayList()
    var lsttest: RecyclerView? = null
    /**
     * Set by a constructor or restored from saved state; onCreateView reads it, so an instance
     * made with the no-argument constructor and no saved state throws there, inside the try block.
     */
    lateinit var selectedtesttype: String
    /**
     * -1 remains when the single-argument constructor is used and is sent to the request
     * unchanged.
     */
    var selectedsubjectid: Int = -1
    /**
     * Must be assigned before saveFeedbackDetails runs, because that method sends it as the
     * request body.
     */
    lateinit var myfeedbacklist: ArrayList<SaveCustomFeedbackDetailsParameter>

    constructor(stt: String) : super() {
        this.selectedtesttype = stt

    }

    constructor(stt: String, subjectid: Int) : super() {
        this.selectedtesttype = stt
        this.selectedsubjectid = subjectid

    }

    constructor() : super()


    /**
     * These fields belong to the class, so they are shared by every instance and outlive any one
     * fragment; each successful fetch replaces resultlist.
     */
    companion object {

        var resultlist: ArrayList<GetTeacherFeedbackRatingDetailsResponse> = ArrayList()
        var classresultlist: ArrayList<GetClassFeedbackDetailsResponse> = ArrayList()
        var customresultlist: GetCustomFeedbackDetailsResponse? = null
        var isgivefeedback = false
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {


        val _v: View = inflater.inflate(R.layout.teacher_subjectlistrattingfragment, container, false)

        // The subject id is restored only when a type string was saved, and falls back to -1 if
        // its key is absent.
        savedInstanceState?.getString("selectedtesttype")?.let {
            selectedtesttype = it
            selectedsubjectid = savedInstanceState.getInt("selectedsubjectid", -1)
        }

        // Any exception during setup is swallowed, so the inflated view is still returned,
        // possibly without a list or a request.
        try {
            val btnadd = _v.findViewById<ImageButton>(R.id.btnstdratingsubteacher)
            btnadd.setOnClickListener {
                getActivity()!!.onBackPressed()
            }
            myratinglist = ArrayList()
            lsttest = _v.findViewById(R.id.myrecyclerviewratingsub_teacher)

            val lmanger = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            lsttest!!.layoutManager = lmanger

            // The type string itself goes into the request, so both branches start the same fetch.
            if (selectedtesttype == "Subject") {
                getSubjectFeedbackDetails()
            } else {
                getSubjectFeedbackDetails()
            }

        } catch (_exc: Exception) {
        }


        return _v

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The lateinit check avoids the exception that reading an unset type would throw.
        if (this::selectedtesttype.isInitialized) {
            outState.putString("selectedtesttype", selectedtesttype)
        }
        // Written every time, so a -1 subject id comes back as -1 after recreation.
        outState.putInt("selectedsubjectid", selectedsubjectid)
    }

    fun getSubjectFeedbackDetails() {

        // Sends the logged-in employee id, the type, the subject id and a bearer header; the login
        // response must be non-null, or the !! throws before any request is made.
        val ac = ApiServiceClass.doLogin().GetTeacherFeedbackRatingDetails(
            LoginActvity.myloginresponse!!.employeeId.toInt(),
            selectedtesttype,
            selectedsubjectid,
            "bearer " + Constants.token
        )
        // Retrofit delivers these callbacks on the main thread on Android, so they can show toasts
        // and set the adapter directly.
        ac.enqueue(object : Callback<ArrayList<GetTeacherFeedbackRatingDetailsResponse>> {
            override fun onFailure(
                call: Call<ArrayList<GetTeacherFeedbackRatingDetailsResponse>>,
                t: Throwable
            ) {
                Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ArrayList<GetTeacherFeedbackRatingDetailsResponse>>,
                response: Response<ArrayList<GetTeacherFeedbackRatingDetailsResponse>>
            ) {
                if (response.isSuccessful) {
                    Log.v("dharma", response.body()!!.toString())

                    // The body replaces the shared companion list even when it is empty.
                    resultlist = response.body()!!


                    // isAdded guards against a response that arrives after the fragment is
                    // detached, where requireActivity would throw; an empty result leaves any
                    // earlier adapter in place.
                    if (resultlist.size > 0 && isAdded) {
                        val adapter = TeacherRatingSubjectDetails_Adapter(requireActivity(), resultlist)
                        lsttest!!.adapter = adapter
                    }

                } else {
                    Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()


                }

            }
        })
    }

    /**
     * Posts the whole feedback list with the bearer token and reports the outcome only through
     * toasts.
     */
    fun saveFeedbackDetails() {
        val ac = ApiServiceClass.doLogin().SaveCustomFeedbackDetails(
            "bearer " + Constants.token,
            myfeedbacklist
        )
        ac.enqueue(object : Callback<SaveSubjectFeedbackDetailsResponse> {
            override fun onFailure(
                call: Call<SaveSubjectFeedbackDetailsResponse>,
                t: Throwable
            ) {

                Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()

            }

            override fun onResponse(
                call: Call<SaveSubjectFeedbackDetailsResponse>,
                response: Response<SaveSubjectFeedbackDetailsResponse>
            ) {
                if (response.isSuccessful) {
                    Log.v("dharma", response.body()!!.toString())
                    val result = response.body()
                    // The server's message is shown whichever status comes back.
                    if (result!!.status == "Success") {
                        Toast.makeText(context, "" + result!!.message, Toast.LENGTH_LONG).show()
                    } else
                        Toast.makeText(context, "" + result!!.message, Toast.LENGTH_LONG).show()


                } else {
                    Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()


                }

            }
        })

    }
}
