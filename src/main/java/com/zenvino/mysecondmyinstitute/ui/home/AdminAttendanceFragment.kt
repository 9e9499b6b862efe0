/*
 * Attendance screen with a back button and a vertical RecyclerView with dividers. onCreateView
 * builds the real adapter from the activity and myattlist, then attaches it, so the fragment field
 * and the RecyclerView share one adapter. The back button hands control to the activity's
 * onBackPressed.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R

class AdminAttendanceFragment : Fragment() {

    /**
     * Starts as an adapter with no context or list, and onCreateView replaces it with one built
     * through the two-argument constructor.
     */
    var adapter:AdminAttendanceListAdapter= AdminAttendanceListAdapter()

    /**
     * Starts empty, and the same list object is passed to the adapter's constructor.
     */
    var myattlist :ArrayList<AttendanceRowItem> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
            // Inflate the layout for this fragment
        return inflater.inflate(R.layout.adminattendancefragment,container,false).apply {
            findViewById<ImageButton>(R.id.btnatttback).setOnClickListener {
                activity!!.onBackPressed()
            }
            findViewById<RecyclerView>(R.id.recoldattendance).apply {
                layoutManager= LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
                // Inside this apply block a bare adapter would mean the RecyclerView's property,
                // so the fragment's field must be qualified with this@AdminAttendanceFragment, and
                // here it is assigned before the RecyclerView reads it on the next line.
                this@AdminAttendanceFragment.adapter=AdminAttendanceListAdapter(activity!!,myattlist)
                adapter=this@AdminAttendanceFragment.adapter
                addItemDecoration(DividerItemDecoration(activity!!,RecyclerView.VERTICAL))

            }
        }
    }
}
