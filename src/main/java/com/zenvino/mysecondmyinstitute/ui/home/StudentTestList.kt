/*
 * Shows a screen with a back button and a vertical list of tests. newInstance creates the fragment
 * and sets subjecttitle on the instance. onCreateView inflates the layout, connects the back
 * button to the host activity's back handling and attaches dataadapter to the RecyclerView, so
 * dataadapter must be assigned before the view is created.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetTestTypeResponse

class StudentTestList : Fragment() {
    var mytestlist = ArrayList<GetTestTypeResponse>()
    var subjecttitle:String = ""
    companion object {
        fun newInstance(subjecttitle:String, mytestlist:ArrayList<TestDetailRowItem>) =
            StudentTestList().apply fragment@{
                arguments = Bundle().apply {
                    this@fragment.subjecttitle = subjecttitle
                    this@fragment.mytestlist
                }
            }
    }

    lateinit var txtstudentname : TextView
    lateinit var txtstandard : TextView
    lateinit var lsttestlist : RecyclerView
    lateinit var dataadapter : StudenTestListAdapter
    override fun onCreateView(
                inflater: LayoutInflater, container: ViewGroup?,
                savedInstanceState: Bundle?): View? {

            var myview = inflater.inflate(R.layout.studenttestlist, container, false)
            var btnback = myview.findViewById<ImageButton>(R.id.btnstdtestlsback)
            btnback.setOnClickListener(View.OnClickListener {
                // The !! throws if the fragment is no longer attached to an activity when the
                // click arrives.
                activity!!.onBackPressed()
            })

            lsttestlist = myview.findViewById<RecyclerView>(R.id.lsttests)
            // Vertical and not reversed, so the first test in the adapter appears at the top.
            lsttestlist.layoutManager = LinearLayoutManager(activity!!,RecyclerView.VERTICAL,false)
            // Reading the lateinit dataadapter before it is assigned throws
            // UninitializedPropertyAccessException.
            lsttestlist.adapter = dataadapter
            return myview


    }





}
