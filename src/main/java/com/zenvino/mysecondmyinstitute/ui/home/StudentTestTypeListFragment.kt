/*
 * Shows the selected student's name, standard-class label and photo, then fetches the test types
 * and lists them. onCreateView reads MainActivity.selectedstudent, so a student must already be
 * chosen when this fragment is created. It also sets a vertical layout manager and starts
 * GetTestTypeList. The request runs asynchronously, and its callback replaces mylist, drops
 * entries whose testTypeName repeats and attaches a new StudentTestTypeListAdapter. The list stays
 * empty until a successful response arrives.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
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
import com.zenvino.mysecondmyinstitute.ui.GetTestTypeResponse
import com.squareup.picasso.Picasso
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentTestTypeListFragment : Fragment() {

    lateinit var rectesttype: RecyclerView
    lateinit var txtstudentname: TextView
    lateinit var txtstandard: TextView
    lateinit var imgstudtestphoto: ImageView
    lateinit var adapter: StudentTestTypeListAdapter
    var mylist: ArrayList<GetTestTypeResponse> = ArrayList<GetTestTypeResponse>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        lateinit var v : View
        v=inflater.inflate(R.layout.studenttesttypelistfragment, container, false)

        var btnstdattback=v.findViewById<ImageButton>(R.id.btnstdattback)
        btnstdattback.setOnClickListener{
            // Hands the click to the hosting activity's back handling.
            activity!!.onBackPressed()
        }

        rectesttype = v.findViewById(R.id.myrecyclerview)
        txtstudentname=v.findViewById(R.id.txtstudentname)
        txtstandard=v.findViewById(R.id.txtstudentstandard)
        imgstudtestphoto=v.findViewById(R.id.imgstudattphoto)

        // The layout manager is set here, before the adapter, which only arrives from the network
        // callback.
        rectesttype.layoutManager =
            LinearLayoutManager(this.activity!!, LinearLayoutManager.VERTICAL, false)
        txtstudentname.text= MainActivity.selectedstudent!!.studentName
        // Joins standardName and className with a hyphen, giving a label such as 10-A.
        txtstandard.text= "" + MainActivity.selectedstudent!!.standardName + "-" +  MainActivity.selectedstudent!!.className

        // photo is appended to AppFunctions.baseUrl, so it is read as a path relative to it.
        // Picasso shows the profile icon until the image loads.
        var imgurl = AppFunctions.baseUrl+ MainActivity.selectedstudent!!.photo
        Picasso.get().load(imgurl).placeholder(R.drawable.ic_user_profile_icon).into(imgstudtestphoto);

        GetTestTypeList()

        return v
    }

    fun GetTestTypeList(){
        // Prefixes Constants.token with "bearer " for GetTestTypes. enqueue returns at once and
        // calls one of the methods below later.
        ApiServiceClass.doLogin().GetTestTypes("bearer "+ Constants.token).enqueue(object: Callback<ArrayList<GetTestTypeResponse>> {
            override fun onFailure(call: Call<ArrayList<GetTestTypeResponse>>, t: Throwable) {
                // Network or conversion errors show the throwable's message in a long toast.
                Toast.makeText(this@StudentTestTypeListFragment.context!!, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<ArrayList<GetTestTypeResponse>>, response: Response<ArrayList<GetTestTypeResponse>>) {
                // A response outside the 2xx range is ignored, leaving the list as it was.
                if(response.isSuccessful){
                    mylist=response.body()!!

                    // Keeps the first entry for each testTypeName, so names [Unit, Weekly, Unit]
                    // become [Unit, Weekly].
                    mylist=mylist.distinctBy { it.testTypeName } as ArrayList<GetTestTypeResponse>
                    // Each successful response builds a fresh adapter rather than updating the
                    // existing one.
                    adapter = StudentTestTypeListAdapter(this@StudentTestTypeListFragment.context!!, mylist);
                    rectesttype.adapter = adapter

                }
            }

        })
    }

}
