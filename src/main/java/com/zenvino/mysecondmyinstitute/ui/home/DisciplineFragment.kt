/*
 * Shows the selected student's name, standard-class and photo, then fetches that student's
 * discipline records for the current academic year and lists them in a RecyclerView. Every shown
 * value comes from MainActivity.selectedstudent, which must be set before the view is created.
 * onCreateView binds the header views and then calls GetDisciplineDetail. Its asynchronous
 * callback later fills lsttestlist with a StudentDisciplineAdapter over the returned list, and
 * both callbacks stop early once the fragment has no context or activity.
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
import com.zenvino.mysecondmyinstitute.ui.GetDisciplineDetailResponse
import com.zenvino.mysecondmyinstitute.ui.GetDisciplineParameter
import com.squareup.picasso.Picasso

import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DisciplineFragment : Fragment() {

    lateinit var txtstuddisname:TextView
    lateinit var txtstuddisstd:TextView
    lateinit var imgstddicphoto:ImageView

    lateinit var lsttestlist:RecyclerView
    lateinit var dataadapter:StudentDisciplineAdapter

    var mytestlist=ArrayList<GetDisciplineDetailResponse>()

    companion object {

        fun newInstance(subjecttitle: StdSubject): DisciplineFragment {
            var fragment = DisciplineFragment()
            var bundle=Bundle()
            fragment.arguments=bundle
            return fragment
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view=inflater!!.inflate(R.layout.disciplinefragment,container,false)
        var btnback=view.findViewById(R.id.btndisback) as ImageButton
        txtstuddisname=view.findViewById(R.id.txtstuddicname) as TextView
        txtstuddisstd=view.findViewById(R.id.txtstuddicstd) as TextView
        imgstddicphoto=view.findViewById(R.id.imgstuddicipiphoto) as ImageView

        btnback.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }

        })

        lsttestlist=view.findViewById(R.id.lsttests) as RecyclerView

        // Each !! here throws if no student has been selected.
        txtstuddisname.text=MainActivity.selectedstudent!!.studentName
        txtstuddisstd.text=""+MainActivity.selectedstudent!!.standardName+"-"+MainActivity.selectedstudent!!.className

        // The photo field is appended to AppFunctions.baseUrl, so it holds a path relative to that
        // base.
        var url=AppFunctions.baseUrl+MainActivity.selectedstudent!!.photo
        Picasso.get().load(url).into(imgstddicphoto)

        GetDisciplineDetail()

        return view
    }

    /**
     * Builds a June-to-May date range around today, posts it with the student id and bearer token,
     * and fills the list when the response arrives.
     */
    fun GetDisciplineDetail(){
        var calendar= Calendar.getInstance()
        var year = calendar.get(Calendar.YEAR)
        var startdate:String
        var enddate:String
        // Calendar months start at 0, so values below 5 are January to May. In a month before June
        // of year Y the range is 1-Jun-(Y-1) to 31-May-Y; from June on it is 1-Jun-Y to
        // 31-May-(Y+1).
        if(calendar.get(Calendar.MONTH)<5){
            startdate="1-Jun-"+(year-1)
            enddate="31-May-"+year
        }
        else{
            startdate="1-Jun-"+year
            enddate="31-May-"+(year+1)
        }


        var param= GetDisciplineParameter(MainActivity.selectedstudent!!.studentID.toInt(),
            startdate.toString(),
            enddate.toString())
        // The call is enqueued, so the callbacks run later on the main thread, after onCreateView
        // has already returned the view.
        ApiServiceClass.doLogin().GetDisciplineDetail("bearer "+Constants.token,param).enqueue(object:
            Callback<ArrayList<GetDisciplineDetailResponse>> {
            override fun onFailure(
                call: Call<ArrayList<GetDisciplineDetailResponse>>,
                t: Throwable
            ) {
                // When the fragment is detached, context is null and the failure is dropped
                // without a toast.
                Toast.makeText(context ?: return,t.message,Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ArrayList<GetDisciplineDetailResponse>>,
                response: Response<ArrayList<GetDisciplineDetailResponse>>
            ) {
                // Exits without touching any views when the fragment is no longer attached.
                val act = activity ?: return
                if(response.isSuccessful){
                    // A successful response with no body throws here.
                    mytestlist=response.body()!!

                    // Every successful response sets a new adapter and layout manager, replacing
                    // any earlier list.
                    dataadapter=StudentDisciplineAdapter(act,mytestlist)
                    var layout=LinearLayoutManager(act,LinearLayoutManager.VERTICAL,false)
                    lsttestlist.layoutManager=layout
                    lsttestlist.adapter=dataadapter
                }
                else{
                    Toast.makeText(act,"Data Not Found",Toast.LENGTH_LONG).show()
                }
            }

        })
    }
}
