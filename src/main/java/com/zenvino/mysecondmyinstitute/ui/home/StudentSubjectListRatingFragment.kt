/*
 * Shows a student's name, standard-class line and photo above a vertical list of subjects the
 * student can rate. The list is filled by a network call made while the view is built. The call
 * only happens when the test type given to the string constructor is "subject". Student data comes
 * from MainActivity.selectedstudent, and the request is authorised with Constants.token. The
 * companion object keeps feedback state that every instance of this fragment shares.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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
import com.zenvino.mysecondmyinstitute.ui.GetSubjectFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectForRatingResponse
import com.zenvino.mysecondmyinstitute.ui.SaveCustomFeedbackDetailsParameter
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentSubjectListRatingFragment : Fragment {
    var mysubject:ArrayList<GetSubjectForRatingResponse> = arrayListOf()
    lateinit var txtstudentname: TextView
    var lsttest: RecyclerView? =null
    lateinit var txtstandard: TextView
    lateinit var imgstudtestphoto: ImageView
    lateinit var lbldate: TextView
    lateinit var lbltype: TextView
    /**
     * Set only by the one-argument constructor; with the no-argument constructor, reading it in
     * onCreateView throws, and the catch below logs the error.
     */
    lateinit var selectedtesttype:String
    lateinit var myfeedbacklist:ArrayList<SaveCustomFeedbackDetailsParameter>
    constructor() {
    }
    /**
     * Class-level state shared by every instance and kept for the life of the process, not per
     * fragment.
     */
    companion object
    {
        lateinit var btnsavefeedback:Button
        var resultlist:ArrayList<GetSubjectFeedbackDetailsResponse> = arrayListOf()
        var classresultlist:ArrayList<GetClassFeedbackDetailsResponse> = arrayListOf()
        var customresultlist: GetCustomFeedbackDetailsResponse?=null
        var isgivefeedback:Boolean=false
    }
    constructor(stt:String) {
        selectedtesttype=stt
    }
    @SuppressLint("WrongViewCast")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.studentsubjectlistrattingfragment, container, false)
        try{
            // The header back button forwards to the activity's back handling, which pops this
            // fragment.
            view.findViewById<ImageButton>(R.id.btnstdrating).setOnClickListener {

                activity!!.onBackPressed()

            }
            lsttest=view.findViewById(R.id.myrecyclerviewrating)
            // Clears any earlier result, so a failed request below shows an empty list instead of
            // stale rows.
            mysubject= arrayListOf()

            // The match ignores case, so "Subject" also loads subjects; any other type leaves the
            // list without an adapter.
            when (selectedtesttype.lowercase()) {
                "subject"->{
                    GetSubjectForRating()

                }}

            // Set after the request is queued; the Retrofit callback runs later on the main
            // thread, so the layout manager is in place before an adapter arrives.
            lsttest!!.layoutManager= LinearLayoutManager(this.requireContext(),LinearLayoutManager.VERTICAL,false)
            txtstudentname=view.findViewById(R.id.txtstudentnamerating)
            txtstandard= view.findViewById(R.id.txtstudentstandardrating)
            imgstudtestphoto= view.findViewById(R.id.imgstudratingphoto)
            txtstudentname.text= MainActivity.selectedstudent!!.studentName
            // Joins standard and class with a dash, for example standard "10" and class "A" give
            // "10-A".
            txtstandard.text=MainActivity.selectedstudent!!.standardName.toString()+"-"+MainActivity.selectedstudent!!.className.toString()
            // The stored photo value is a path appended to the base URL; Picasso shows the
            // placeholder until the image loads.
            val s= AppFunctions.baseUrl +  MainActivity.selectedstudent!!.photo
            Picasso.get().load(s).placeholder(R.drawable.ic_user_profile_icon).into(imgstudtestphoto)

        }
        catch (e:Exception)
        {
            Log.v("appdebug",e.message.toString())
        }

        return view
    }
    fun GetSubjectForRating() {
        val ac = ApiServiceClass.doLogin()
        // Sends the student id as an Int along with a bearer header built from the saved token.
        ac?.GetSubjectForRating(MainActivity.selectedstudent!!.studentID.toInt(), "bearer " + Constants.token)
            ?.enqueue(object : Callback<ArrayList<GetSubjectForRatingResponse>> {
                override fun onResponse(
                    call: Call<ArrayList<GetSubjectForRatingResponse>>,
                    response: Response<ArrayList<GetSubjectForRatingResponse>>
                ) {
                    // Drops late responses once the fragment is detached, because requireActivity
                    // would throw then.
                    if (!isAdded) return
                    if (response.isSuccessful) {

                        Log.v("appdebug",response.body()!!.toString())

                        mysubject = response.body()!!
                        // Both branches set the same adapter; an empty body just gives an empty
                        // list.
                        if (mysubject.size > 0) {
                            lsttest!!.adapter = StudentRatingSubjectAdapter(requireActivity(), mysubject)

                        }
                        else{
                            lsttest!!.adapter = StudentRatingSubjectAdapter(requireActivity(), mysubject)

                        }
                    } else {
                        // A non-success status code still sets an adapter over the empty list,
                        // then tells the user.
                        lsttest!!.adapter = StudentRatingSubjectAdapter(requireActivity(), mysubject)

                        Toast.makeText(this@StudentSubjectListRatingFragment.context,"Could not fetch detail",Toast.LENGTH_LONG).show()
                    }
                }
                // On a network failure no adapter is set, so the list keeps whatever it showed
                // before.
                override fun onFailure(call: Call<ArrayList<GetSubjectForRatingResponse>>, t: Throwable) {
                    if (!isAdded) return

                    Toast.makeText(this@StudentSubjectListRatingFragment.context,"Could not fetch detail",Toast.LENGTH_LONG).show()
                }
            })
    }

}
