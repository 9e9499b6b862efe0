/*
 * Feeds a ListView with one day's timetable rows. Every value comes from the timeTableList of the
 * first entry in the list it is given, so that list must hold at least one entry.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.StudentGetTimeTableResponse

class StudentTimeTableListBaseAdapter(val cxt: Context, mylist: ArrayList<StudentGetTimeTableResponse>) :
    BaseAdapter() {
    var mycxt = cxt
    var myattlist: ArrayList<StudentGetTimeTableResponse> = mylist
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        var rowview: View? = convertView
        // Inflates a new row only when no recycled view is offered; otherwise the old row's text
        // views are overwritten.
        if (rowview == null) {
            val inflater =
                cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            rowview = inflater.inflate(R.layout.studenttimetablechildrowitem, null)
        }

        var txtdate: TextView = rowview!!.findViewById(R.id.txtstdtime)
        // Position indexes the first entry's timeTableList, matching getCount, so position 0 shows
        // the time of that list's first row.
        txtdate.text = "Time : " + myattlist.get(0).timeTableList[position].time


        var txtamefullname: TextView = rowview!!.findViewById(R.id.txtstdsubject)
        txtamefullname.text = "Sub : " + myattlist.get(0).timeTableList[position].subject


        var txtmobilenumber: TextView = rowview!!.findViewById(R.id.txtstdmediumstandardclass)
        txtmobilenumber.text = "Teacher : " + myattlist.get(0).timeTableList[position].employee

        return rowview
    }

    override fun getItem(position: Int): Any {
        return myattlist[0].timeTableList.get(position)
    }

    override fun getCount(): Int {
        // Zero for a placeholder day, which leaves the list empty.
        return myattlist[0].timeTableList.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }


}
