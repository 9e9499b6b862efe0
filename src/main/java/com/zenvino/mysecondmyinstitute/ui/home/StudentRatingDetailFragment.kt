/*
 * Shows one student's feedback rating details in a scrolling list. onCreateView fills the header
 * from MainActivity.selectedstudent, then starts an asynchronous fetch whose callback binds the
 * returned list to the RecyclerView through StudentSubjectRattingDetailAdapter. The test type and
 * optional subject id come in through the constructors and go unchanged into the request. The
 * fetched list is stored in the companion's resultlist, which every instance shares.
 * saveFeedbackDetails posts myfeedbacklist, so that list must be assigned before it is called.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetClassFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetCustomFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetFeedbackRatingDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.SaveCustomFeedbackDetailsParameter
import com.zenvino.mysecondmyinstitute.ui.SaveSubjectFeedbackDetailsResponse
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentRatingDetailFragment : Fragment {
    lateinit var txtstudentname: TextView
    lateinit var txtstandard: TextView
    var myratinglist = ArrayList<GetFeedbackRatingDetailsResponse>()
    lateinit var imgstudtestphoto: ImageView
    lateinit var lbldate: TextView
    lateinit var lbltype: TextView
    /**
     * Stays -1 when no subject is passed in, and -1 is then sent as the subject id.
     */
    var selectedsubjectid = -1
    /**
     * Only the constructors taking stt assign this, and onCreateView reads it before building the
     * request.
     */
    lateinit var selectedtesttype:String
    lateinit var myfeedbacklist: ArrayList<SaveCustomFeedbackDetailsParameter>
    var lsttest: RecyclerView? = null
    /**
     * These fields live on the class rather than on an instance, so they persist after the
     * fragment is gone and every instance sees the same values.
     */
    companion object {
        var resultlist = ArrayList<GetFeedbackRatingDetailsResponse>()
        var classresultlist = ArrayList<GetClassFeedbackDetailsResponse>()
        var customresultlist: GetCustomFeedbackDetailsResponse? = null
        var isgivefeedback:Boolean=false
    }
   constructor(){}

    constructor(stt:String){
        selectedtesttype=stt
    }


    constructor(stt: String, subjectid:Int) {
        selectedtesttype=stt
        selectedsubjectid=subjectid
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

            val view: View = inflater.inflate(R.layout.studentsubjectrattingdetail, container, false)

        // Any exception during setup, such as a null selected student or an unassigned test type,
        // is swallowed here. The inflated view is still returned, possibly with only part of its
        // content filled in.
        try {
            val btnclick = view.findViewById<ImageButton>(R.id.btnstdrating)

            btnclick.setOnClickListener(
                object : View.OnClickListener {
                    override fun onClick(view: View?) {

                        // Closes this screen through the host activity's normal back handling.
                        activity!!.onBackPressed()

                    }
                })
            myratinglist=ArrayList()
            lsttest = view.findViewById(R.id.myrecyclerviewrating)
            var llm =
                LinearLayoutManager(requireContext()!!, LinearLayoutManager.VERTICAL, false)
            lsttest!!.layoutManager = llm
            txtstudentname = view.findViewById(R.id.txtstudentnamerating)
            txtstandard = view.findViewById(R.id.txtstudentstandardrating)
            imgstudtestphoto = view.findViewById(R.id.imgstudratingphoto)
            txtstudentname.setText(MainActivity.selectedstudent!!.studentName)
            txtstandard.setText("" + MainActivity.selectedstudent!!.standardName + "-" + MainActivity.selectedstudent!!.className)
            // The photo value is appended directly to the base URL, with no separator added
            // between them.
            var url = AppFunctions.baseUrl + MainActivity.selectedstudent!!.photo
            Picasso.get()
                .load(url)
                .placeholder(R.drawable.ic_user_profile_icon)

                .into(imgstudtestphoto)

            // Both branches make the same request. The type still affects the result because it is
            // passed as an argument.
            if (selectedtesttype.equals("Subject")) {

                getSubjectFeedbackDetails()
            }else {
                getSubjectFeedbackDetails()
            }
        } catch (ex: Exception) {

        }


        return view
    }

    /**
     * Sends the student id as an Int, the test type, the subject id, the fixed mode "Details" and
     * a bearer token. The result arrives later in the callback, not as a return value.
     */
    fun getSubjectFeedbackDetails() {
        var ac = ApiServiceClass.doLogin()
        var call =
            ac!!.GetFeedbackRatingDetails(MainActivity.selectedstudent!!.studentID.toInt(),selectedtesttype,selectedsubjectid,"Details","bearer " +Constants.token)

        call.enqueue(object : Callback<ArrayList<GetFeedbackRatingDetailsResponse>> {
            override fun onFailure(call: Call<ArrayList<GetFeedbackRatingDetailsResponse>>, t: Throwable) {
                Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ArrayList<GetFeedbackRatingDetailsResponse>>,
                response: Response<ArrayList<GetFeedbackRatingDetailsResponse>>
            ) {
                if (response.isSuccessful) {
                    Log.v("feedbacklog", response.body()!!.toString())
                    // This replaces the shared companion list, not a per-instance copy.
                    resultlist = response.body()!!

                    // For an empty list no adapter is attached and no message is shown, so the
                    // list stays blank.
                    if(resultlist!=null && resultlist.size>0)
                    {
                        // If the fragment has been detached before the response arrives, context
                        // is null and binding is skipped.
                        val ctx = context ?: return
                        var adapter =
                            StudentSubjectRattingDetailAdapter(resultlist, ctx)

                        lsttest!!.adapter = adapter

                    }

                } else {
                    Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    /**
     * The token is the first argument here, unlike in the fetch, and the body is the whole
     * myfeedbacklist.
     */
    fun saveFeedbackDetails() {
        var ac = ApiServiceClass.doLogin()
        var call =
            ac!!.SaveCustomFeedbackDetails("bearer " + Constants.token,myfeedbacklist)

        call.enqueue(object : Callback<SaveSubjectFeedbackDetailsResponse> {
            override fun onFailure(call: Call<SaveSubjectFeedbackDetailsResponse>, t: Throwable) {
                Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<SaveSubjectFeedbackDetailsResponse>,
                response: Response<SaveSubjectFeedbackDetailsResponse>
            ) {
                if (response.isSuccessful) {
                    Log.v("feedbacklog", response.body()!!.toString())
                    var result = response.body()
                    // Success and failure both show the server's message. The status only decides
                    // which branch runs.
                    if(result!!.status.equals("Success"))
                    {
                   // Concatenating with "" turns a null message into the text "null" instead of
                   // throwing.
                   Toast.makeText(context, ""+result!!.message, Toast.LENGTH_LONG).show()

                    }
                    else
                    {
                        Toast.makeText(context, ""+result!!.message, Toast.LENGTH_LONG).show()
                    }

                } else {
                    Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
