/*
 * Adapts one day's timetable for a flat ListView using only the first response in the given list.
 * That response's timeTableList items become the rows, and each row shows time, subject and
 * employee. TimeTableDetail builds this adapter from the entries it filtered for its day.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTimeTableResponse

class TimeTableListBaseAdapter : BaseAdapter {
    val cxt:Context
    var mycxt:Context
    /**
     * Only index 0 of this list is read, so later responses in it are never shown.
     */
    var myattlist:ArrayList<AssistantGetTimeTableResponse>
    constructor(cxt:Context,mylist:ArrayList<AssistantGetTimeTableResponse>){
        this.cxt=cxt
        mycxt=this.cxt
        myattlist=mylist
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var convertView=convertView
        if(convertView==null) {
            convertView =
                (cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.timetablechildrowitem,null)
        }
        var txttime=convertView!!.findViewById<TextView>(R.id.txttime)
        // getView is reached only for positions below getCount, which is 0 for an empty list, so
        // index 0 exists here.
        txttime.text= myattlist[0].timeTableList[position].strTime
        var txtsubject=convertView.findViewById<TextView>(R.id.txtsubject)
        txtsubject.text= myattlist[0].timeTableList[position].strSubject
        var txtteachername=convertView.findViewById<TextView>(R.id.txtteachername)
        txtteachername.text= myattlist[0].timeTableList[position].employee
        return convertView
    }

    override fun getItem(position: Int): Any {
        return myattlist[0].timeTableList[position]
    }

    // A day without entries yields an empty list
    override fun getCount(): Int {
        if (myattlist.isEmpty()) {
            return 0
        }
        return myattlist[0].timeTableList.size
    }

    /**
     * Row ids are positions, which is why hasStableIds returns false.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }
}
