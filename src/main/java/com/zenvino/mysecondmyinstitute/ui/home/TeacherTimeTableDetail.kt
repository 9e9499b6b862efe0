/*
 * Shows one weekday's classes in a list. The rows are read from a shared companion list that the
 * timetable screen fills before it sets up its pager.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListAdapter
import android.widget.ListView

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTimeTableResponse

class TeacherTimeTableDetail:Fragment() {

    var lsttimetable:ListView?=null
    var currentday:String=""
    var currentobject:ArrayList<TeacherGetTimeTableResponse> = ArrayList()

    companion object
    {
        // As filled by TeacherTimeTable, this list holds one header entry per weekday, each
        // carrying that day's classes, and every instance shares it.
        var timetabledata:ArrayList<TeacherGetTimeTableResponse> = ArrayList()
        // The day is kept in a field and in the arguments bundle.
        fun newInstance(myday:String):Fragment
        {
            val bundle=Bundle()
            bundle.putString("day", myday)

            var tt=TeacherTimeTableDetail()
            tt.arguments=bundle
            tt.currentday=myday

            return  tt
        }

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
     var myinflater=inflater.inflate(R.layout.timetabledata, container,false)

        lsttimetable=myinflater.findViewById<View>(R.id.lsttimetable) as ListView
        // The argument takes priority over the field because a fragment recreated by the system
        // gets its arguments back but not a value set on the field.
        currentday = arguments?.getString("day") ?: currentday


       currentobject= timetabledata.filter { it.day.equals(currentday, true) }  as ArrayList<TeacherGetTimeTableResponse>

        // With no matching entry the list gets no adapter and shows nothing.
        if(currentobject.isNotEmpty())
        {
            val listbase= TeacherTimeTableListBaseAdapter(context!!,currentobject)
            lsttimetable!!.adapter = listbase as ListAdapter?
        }



        return myinflater
    }

}
