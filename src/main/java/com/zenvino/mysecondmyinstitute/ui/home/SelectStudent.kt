/*
 * Loads the logged-in user's students with an asynchronous Retrofit call and routes to
 * HomeFragment for the chosen one. onCreateView inflates the list, attaches the click listener,
 * sets MainActivity.currentrole and starts getStudentList, whose callback stores the result in
 * myStudenList. With exactly one student it replaces the container at once; otherwise it attaches
 * a StudentListBaseAdapter and waits for a tap, which takes the same path. Both paths write the
 * pick to the static MainActivity.selectedstudent.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetStudentListParameter
import com.zenvino.mysecondmyinstitute.ui.GetStudentListResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SelectStudent : Fragment() {
    var lststudentlist: ListView? = null
    var adapter: StudentListBaseAdapter? = null
    var myStudenList: ArrayList<GetStudentListResponse> =
        ArrayList<GetStudentListResponse>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view: View = inflater.inflate(R.layout.selectstudentlist, container, false)

        lststudentlist = view.findViewById<ListView>(R.id.lstselectstudent);
        lststudentlist!!.dividerHeight = 0;
        // Set before any adapter exists, so a tap only works once onResponse has attached one,
        // which happens only when the result is not a single student.
        lststudentlist!!.onItemClickListener =
            object : AdapterView.OnItemClickListener {
                override fun onItemClick(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Read back from the adapter by row position and cast, so the adapter must
                    // hold GetStudentListResponse items.
                    val selectedstudent = adapter!!.getItem(position) as GetStudentListResponse
                    MainActivity.selectedstudent=selectedstudent;
                    val ft: FragmentManager = fragmentManager!!
                    val frag: HomeFragment = HomeFragment(selectedstudent);
                    // Replaces this fragment in mycontainer without a back-stack entry, the same
                    // as the single-student path.
                    ft.beginTransaction().replace(R.id.mycontainer, frag).commit();
                }
            };
        MainActivity.currentrole = "selectstudent"
        // Requires a completed login: the !! throws if LoginActvity.myloginresponse is still null.
        getStudentList(LoginActvity.myloginresponse!!.userid);
        return view;

    }


    fun getStudentList(userid:String){
        var studentlist:GetStudentListParameter=GetStudentListParameter(userid)
        // Retrofit calls onResponse or onFailure later on the main thread, so the fragment may be
        // detached by then, and fragmentManager!! or activity!! below would throw.
        ApiServiceClass.doLogin().GetStudentList("Bearer "+Constants.token,studentlist).enqueue(object : Callback<ArrayList<GetStudentListResponse>>{
            override fun onResponse(
                call: Call<ArrayList<GetStudentListResponse>>,
                response: Response<ArrayList<GetStudentListResponse>>
            ) {
                // A non-success status is ignored: the list stays empty and no message is shown.
                if(response.isSuccessful){
                    myStudenList =response.body()!!;
                    // A single student is opened directly; otherwise the list is shown for selection
                    if(myStudenList.size==1){
                        val selectedstudent = myStudenList!!.get(0)
                        MainActivity.selectedstudent=selectedstudent;
                        val ft: FragmentManager = fragmentManager!!
                        val frag: HomeFragment = HomeFragment(selectedstudent);
                        ft.beginTransaction().replace(R.id.mycontainer, frag).commit();
                    }else {

                        // Reached for zero or several students, so an empty body shows an empty
                        // list rather than a message.
                        adapter = StudentListBaseAdapter(activity!!, myStudenList);
                        lststudentlist!!.setAdapter(adapter)
                    }
                }
            }

            override fun onFailure(call: Call<ArrayList<GetStudentListResponse>>, t: Throwable) {
                Toast.makeText(context,t.message,Toast.LENGTH_LONG).show();
            }

        });
    }
}
