/*
 * Shows a screen for a teacher's feedback list and fetches that list from the server. onCreateView
 * inflates the layout and wires the back button to the activity's back handling. GetTestTypeList
 * builds a Retrofit call from the logged-in employeeId and year plus a bearer token and enqueues
 * it. On success the response body replaces mylist and a new adapter is set on rectesttype;
 * otherwise the error message is shown as a toast. rectesttype must be initialized, and the
 * fragment attached, before the response arrives.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetTeacherFeedbacklistResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherFeedbackListFragment :Fragment(){
    var mylist: ArrayList<GetTeacherFeedbacklistResponse>
    lateinit var rectesttype: RecyclerView
    lateinit var adapter:TeacherFeedbackListAdapter

    init {
        mylist=arrayListOf()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val myview: View = inflater.inflate(R.layout.teacherfeedbacklistfragment, container, false)
        val btnstudentfeedback : ImageButton  = myview.findViewById(R.id.btnstdfeedback)
        btnstudentfeedback.setOnClickListener(){
            activity!!.onBackPressed()

        }
        return myview
    }

    fun GetTestTypeList() {
        val ac = ApiServiceClass.doLogin()
        // Both ids come from the static login response, which must be non-null. A year or
        // employeeId string that is not an integer throws NumberFormatException before any request
        // is sent.
        val call: Call<ArrayList<GetTeacherFeedbacklistResponse>> =
            ac.GetTeacherFeedbackList(LoginActvity.myloginresponse!!.employeeId.toInt(),Integer.parseInt(LoginActvity.myloginresponse!!.year),
                "bearer ${Constants.token}")
        call.enqueue(object :Callback<ArrayList<GetTeacherFeedbacklistResponse>>{
            override fun onFailure(call: Call<ArrayList<GetTeacherFeedbacklistResponse>>, t: Throwable) {
                Toast.makeText(
                    context!!,
                    t.message,
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onResponse(call: Call<ArrayList<GetTeacherFeedbacklistResponse>>, response: Response<ArrayList<GetTeacherFeedbacklistResponse>>) {
                if(response.isSuccessful){
                    // A successful response with no body makes the !! throw. Each success builds a
                    // new adapter instead of updating the old one.
                    mylist= response.body()!!
                    adapter= TeacherFeedbackListAdapter(context!!,mylist)
                    rectesttype.adapter=adapter
                }else{
                    Toast.makeText(
                        context!!,
                        "${response.message()}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        })
    }
}
