/*
 * Builds the admin attendance screen: a back button that hands off to the activity's back
 * handling, and a vertical, divided list fed by AdminTakeAttendanceListAdapter. The list data is
 * generated here rather than loaded, so each view creation rebuilds arrayList from scratch.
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

class AdminTakeAttendance : Fragment() {

    companion object {
        /**
         * Arguments is an empty Bundle, so the fragment takes no input.
         */
        fun newInstance() = AdminTakeAttendance().apply { arguments = Bundle() }
    }

    lateinit var arrayList: ArrayList<AttendanceRowItem>
    lateinit var adapter: AdminTakeAttendanceListAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root: View = inflater.inflate(R.layout.admintakeattendance, container, false)

        root.findViewById<ImageButton>(R.id.btnadattback).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }


        })

        var rec:RecyclerView = root.findViewById<RecyclerView>(R.id.recstudentlist)
        // Makes three header items, one per i in 0..2, each owning eleven children for j in 0..10.
        // Only the headers go into arrayList, so the adapter sees three rows.
        arrayList = ArrayList()

        for( i in 0..2){
            // Plain concatenation gives the labels 0th, 1th and 2th month.
            var s:String = (i.toString()+"th month")
            var item: AttendanceRowItem = AttendanceRowItem(s)
            item.isHeader = true

            for( j in 0..10){
                // The child label uses i, not j, so all eleven children of one header share the
                // same text.
                var s1:String = (i.toString()+"-June-2019")
                var item1: AttendanceRowItem = AttendanceRowItem(s1)
                item1.isHeader = false
                item.myChildren.add(item1)
            }
            arrayList.add(item)

        }
        adapter =  AdminTakeAttendanceListAdapter(activity!!,arrayList)
        var manager:LinearLayoutManager = LinearLayoutManager(activity!!,LinearLayoutManager.VERTICAL,false)
        rec.setLayoutManager(manager)
        rec.adapter  = adapter
        rec.addItemDecoration(DividerItemDecoration(activity!!,LinearLayoutManager.VERTICAL))


        return root
    }

}
