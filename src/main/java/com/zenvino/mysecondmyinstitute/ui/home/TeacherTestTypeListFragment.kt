/*
 * Screen that shows the logged-in teacher's name and contact number and loads the teacher's test
 * types from the server into a RecyclerView. onCreateView inflates the layout and wires the back
 * button. It then sets up a vertical LinearLayoutManager, fills the header from
 * TeacherHomeFragment's loggedinteacher and starts the request. The request runs asynchronously.
 * When a successful response arrives, its body replaces mylist and a new
 * TeacherTestTypeListAdapter is attached, so the list stays empty until then.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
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
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetTestTypeResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherTestTypeListFragment : Fragment() {
    var mylist = ArrayList<GetTestTypeResponse>()
    lateinit var rectesttype: RecyclerView
    lateinit var adapter: TeacherTestTypeListAdapter
    lateinit var txtteachername: TextView
    lateinit var txtempid: TextView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.teachertesttypelistfragment,container,false)
        val btnback = view.findViewById<ImageButton>(R.id.btnteattback)
        btnback.setOnClickListener { activity!!.onBackPressed() }
        rectesttype = view.findViewById(R.id.myrecyclerview)
        // This id is taken from the other module's resource class
        txtteachername = view.findViewById(zenvino.com.sarthividhayasankul.R.id.txtteachername)
        txtempid = view.findViewById(R.id.txtempid)

        val linearLayoutManager = LinearLayoutManager(activity!!)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        linearLayoutManager.reverseLayout = false
        rectesttype.layoutManager = linearLayoutManager
        // TeacherHomeFragment must already have set loggedinteacher before this screen opens, or
        // the !! throws.
        txtteachername.text = TeacherHomeFragment.Companion.loggedinteacher!!.name
        // Concatenating with an empty string turns contactNo into a String before it is shown.
        txtempid.text = ""+ TeacherHomeFragment.Companion.loggedinteacher!!.contactNo
        GetTeacherTestTypeList()
        return view
    }

    fun GetTeacherTestTypeList(){
        // The token from Constants is sent with a "bearer " prefix, and the result comes back
        // through the callback below.
        ApiServiceClass.doLogin()
            .TeacherGetTestTypes("bearer "+Constants.token)
            .enqueue(object : Callback<ArrayList<GetTestTypeResponse>> {
                override fun onFailure(call: Call<ArrayList<GetTestTypeResponse>>, t: Throwable) {
                    Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()
                }

                override fun onResponse(call: Call<ArrayList<GetTestTypeResponse>>, response: Response<ArrayList<GetTestTypeResponse>>) {
                    // An unsuccessful response is ignored, so the list keeps whatever it showed
                    // before.
                    if (response.isSuccessful)
                    {
                        mylist = (response.body()!!)
                        // If the fragment is detached before the response arrives, context is null
                        // and no adapter is created.
                        val ctx = context ?: return
                        adapter = TeacherTestTypeListAdapter(ctx,mylist)
                        rectesttype.adapter = adapter
                    }
                }
            })
    }

}
