/*
 * Shows the selected student's name, standard, class and photo, then fetches that student's class
 * notices and lists them. onCreateView fills the header from MainActivity's shared student data
 * and, only when that data exists, starts GetNoticeList. GetNoticeList sends an asynchronous
 * Retrofit request whose callback builds a fresh adapter over the returned list. The class ID,
 * login year and bearer token all come from shared static state, so login and student selection
 * must happen before this fragment is shown.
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
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.StudentGetNoticeParameter
import com.zenvino.mysecondmyinstitute.ui.StudentGetNoticeResponse
import com.squareup.picasso.Picasso

import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentMessages : Fragment() {

    lateinit var txtstudname: TextView
    lateinit var txtstudstd: TextView
    lateinit var imgstudphoto: ImageView
    lateinit var lsttestlist: RecyclerView
    lateinit var dataadapter: StudentMessagesListAdapter

    var mytestlist = ArrayList<StudentGetNoticeResponse>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.studentmsgs, container, false)
        txtstudname = rootView.findViewById<TextView>(R.id.txtstudmessname)
        txtstudstd = rootView.findViewById<TextView>(R.id.txtstudmessstd)
        imgstudphoto = rootView.findViewById<ImageView>(R.id.imgstudmessphoto)
        lsttestlist = rootView.findViewById<RecyclerView>(R.id.lsttests)
        var btnback: ImageButton = rootView.findViewById<View>(R.id.btnstdmsback) as ImageButton
        // The back button is hidden whenever this fragment is shown.
        btnback.setVisibility(View.GONE)
        // Without student data the header stays blank and no notice request is made.
        if (MainActivity.sdata != null) {
            txtstudname.setText(MainActivity.Companion.sdata!!.studentName)
            // Standard and class are joined with a hyphen, and the class name comes from
            // selectedstudent rather than sdata.
            txtstudstd.setText("" + MainActivity.Companion.sdata!!.standardName + "-" + MainActivity.Companion.selectedstudent!!.className)
            val imgsrc = AppFunctions.baseUrl + MainActivity.Companion.sdata!!.photo
            Picasso.get().load(imgsrc).into(imgstudphoto)
            GetNoticeList()
        }
        return rootView
    }

    fun GetNoticeList() {
        // Session date range running from June to May
        var s1: String
        var s2: String
        val year = Calendar.getInstance().get(Calendar.YEAR)
        if (Calendar.getInstance().get(Calendar.MONTH) < 5) {
            s1 = "1-Jun-" + (year - 1)
            s2 = "31-May-" + year
        } else {
            s1 = "1-Jun-" + year
            s2 = "31-May-" + (year + 1)
        }

        // The request identifies the class by sdata's classID, converted to Int, and the year by
        // the login response.
        val getNoticeParameter = StudentGetNoticeParameter(
            MainActivity.Companion.sdata!!.classID.toInt(),
            LoginActvity.Companion.myloginresponse!!.year
        )
        // The stored token is sent as an Authorization-style value with a "bearer " prefix.
        val reg = ApiServiceClass.doLogin().StudentGetNotice(
            "bearer " + Constants.token,
            getNoticeParameter
        )


        reg.enqueue(object : Callback<ArrayList<StudentGetNoticeResponse>> {
            override fun onFailure(call: Call<ArrayList<StudentGetNoticeResponse>>, t: Throwable) {
                // The callback can run after the fragment has been detached, when context!! would
                // throw, so it returns early.
                if (!isAdded) return
                Toast.makeText(context!!, "Data Not Found", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ArrayList<StudentGetNoticeResponse>>,
                response: Response<ArrayList<StudentGetNoticeResponse>>
            ) {
                if (!isAdded) return
                if (response.isSuccessful) {
                    // Each successful response replaces the list and the adapter, rather than
                    // updating the old ones.
                    mytestlist = response.body()!!
                    // An empty result still gets an adapter, so the list shows as empty alongside
                    // the toast.
                    if (mytestlist.size == 0) {
                        Toast.makeText(context!!, "No Message", Toast.LENGTH_LONG).show()
                    }
                    dataadapter = StudentMessagesListAdapter(activity!!, mytestlist)
                    val mLayoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
                    lsttestlist.layoutManager = mLayoutManager
                    lsttestlist.adapter = dataadapter
                } else {
                    // A non-success HTTP status shows the same message as a network failure.
                    Toast.makeText(context!!, "Data Not Found", Toast.LENGTH_LONG).show()
                }
            }

        })
    }


    companion object {
        var strvideourl =""
        /**
         * Returns a new fragment whose arguments bundle is empty.
         */
        fun newInstance(subjecttitle: StdSubject) : StudentMessages {
            val fragment: StudentMessages = StudentMessages()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
