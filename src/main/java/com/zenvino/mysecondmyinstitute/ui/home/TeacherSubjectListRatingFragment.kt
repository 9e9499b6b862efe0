/*
 * Shows the logged-in teacher's subjects for rating in a vertical RecyclerView. onCreateView
 * inflates the layout, wires the back button and calls GetSubjectForRating, which starts an
 * asynchronous Retrofit request. When the request answers, its callback builds a
 * TeacherRatingSubjectAdapter from the returned list. The companion fields are static, so they are
 * shared by every instance and outlive any one fragment.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiClass
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetClassFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetCustomFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectForRatingResponse
import com.zenvino.mysecondmyinstitute.ui.LoginResponse
import com.zenvino.mysecondmyinstitute.ui.SaveCustomFeedbackDetailsParameter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherSubjectListRatingFragment() : Fragment() {
    companion object{
        /**
         * The companion-object values are held once for the class, not per fragment, so a new
         * instance sees whatever an earlier screen left here.
         */
        var isgivefeedback:Boolean = false
        var customresultlist:GetCustomFeedbackDetailsResponse?=null
        var resultlist: ArrayList<GetSubjectFeedbackDetailsResponse> = ArrayList<GetSubjectFeedbackDetailsResponse>()
        var classresultlist: ArrayList<GetClassFeedbackDetailsResponse>
                = ArrayList<GetClassFeedbackDetailsResponse>()

        /**
         * Reading this before something assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var btnsavefeedback:Button

    }
    /**
     * Null until onCreateView finds the view; the response callback dereferences it with !!.
     */
    var lsttest: RecyclerView? = null
    var mysubject: ArrayList<GetSubjectForRatingResponse> = ArrayList<GetSubjectForRatingResponse>()
    lateinit var myfeedbacklist:ArrayList<SaveCustomFeedbackDetailsParameter>
    lateinit var lbltype: TextView
    lateinit var lbldate: TextView
    lateinit var selectedtesttype: String
    /**
     * The system recreates fragments through the no-argument constructor, so a value passed here
     * is not kept after recreation.
     */
    constructor(stt: String) : this() {
        selectedtesttype = stt
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root= inflater.inflate(R.layout.teacher_subjectlistrattingfragment, container, false)
        try {
            var ib = root.findViewById<ImageButton>(R.id.btnstdratingsubteacher)
            ib.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    activity!!.onBackPressed()
                }

            })
            // Starts empty, so an error on the first load still attaches an adapter with zero
            // rows.
            lsttest=root.findViewById<RecyclerView>(R.id.myrecyclerviewratingsub_teacher)
            mysubject= ArrayList<GetSubjectForRatingResponse>()
            // This overwrites any constructor value with "subject", so the check below always
            // passes and the request is always sent.
            selectedtesttype="subject"
            if (selectedtesttype.lowercase().equals("subject")){
                GetSubjectForRating()
            }
            // The request only runs in the background, and its callback comes later on the main
            // thread, so the layout manager is in place before any adapter is attached.
            val llm = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            lsttest!!.setLayoutManager(llm)
        }
        catch (ex:Exception){
            // Exceptions thrown above are only logged and the view is still returned; a throw
            // inside GetSubjectForRating skips the layout manager setup.
            Log.v("appdebug",ex.message.toString())
        }
        return root
    }
    fun GetSubjectForRating(){
        val retrofit: ApiClass = ApiServiceClass.doLogin()
        // Needs a completed login; a null response makes !! throw, and an employeeId that is not
        // an integer makes parseInt throw.
        val myloginresponse: LoginResponse =LoginActvity.myloginresponse!!
        retrofit.GetTeacherSubjectForRating(Integer.parseInt(myloginresponse.employeeId),"bearer "+Constants.token)
            .enqueue(object :Callback<ArrayList<GetSubjectForRatingResponse>>{
                override fun onResponse(call: Call<ArrayList<GetSubjectForRatingResponse>>,response: Response<ArrayList<GetSubjectForRatingResponse>>){
                // The answer can arrive after the fragment has been detached, when requireActivity
                // would throw, so it is dropped.
                if (!isAdded) return
                var adapter :TeacherRatingSubjectAdapter? = null
                    if (response.isSuccessful()) {
                        // A successful response is taken to always carry a body, and !! throws if
                        // it does not.
                        Log.v("appdebug",response.body()!!.toString())
                        mysubject = response.body()!!
                        // Both branches attach the same adapter, so an empty list simply shows no
                        // rows.
                        if (mysubject.size > 0) {

                            adapter =
                                TeacherRatingSubjectAdapter(
                                    requireActivity(),
                                    mysubject
                                );

                            lsttest!!.adapter = adapter
                        }
                        else{
                            adapter =
                                TeacherRatingSubjectAdapter(
                                    requireActivity(),
                                    mysubject
                                );

                            lsttest!!.adapter = adapter
                        }
                    }
                    else{
                        // On an HTTP error the adapter is rebuilt from whatever mysubject already
                        // holds, and a toast reports the failure.
                        adapter =
                            TeacherRatingSubjectAdapter(
                                requireActivity(),
                                mysubject
                            );

                        lsttest!!.adapter = adapter
                        Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()

                    }
                }

                override fun onFailure(call: Call<ArrayList<GetSubjectForRatingResponse>>, t: Throwable) {
                    if (!isAdded) return
                    Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()
                }

            })
    }
}
