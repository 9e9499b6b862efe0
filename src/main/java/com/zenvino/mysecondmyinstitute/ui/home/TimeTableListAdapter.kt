/*
 * Adapts a list of timetable responses for an expandable list. Each response is a group whose
 * header shows its day, and the items of its timeTableList are its children, each showing time,
 * subject and employee. Group and child counts come straight from the list sizes, and a row layout
 * is inflated only when the list view passes no view to reuse.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTimeTableResponse

class TimeTableListAdapter constructor(val cxt:Context,mylist:ArrayList<AssistantGetTimeTableResponse>):
    BaseExpandableListAdapter() {
var mycxt=cxt
    /**
     * Assigned the caller's list directly, so every method reads whatever that list holds at the
     * moment it is called.
     */
    var myattlist:ArrayList<AssistantGetTimeTableResponse>
    init {
        myattlist=mylist
    }

    override fun getGroup(position: Int): Any {
       return myattlist[position]
    }

    override fun getGroupView(
        position: Int, isexpanded: Boolean, convetview: View?, parent: ViewGroup?
    ): View {
        var convetview=convetview
        // A reused view already holds the header layout, so only a null one is inflated, and the
        // day text is set on both paths.
        if(convetview==null) {
            convetview =
                (cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.timetableheaderrowitem, parent,false)
        }
        var txtheader=convetview!!.findViewById<TextView>(R.id.txtheader)
        txtheader.text= myattlist[position].day
        return convetview
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // For a group whose timeTableList has 5 entries this gives 5, so getChild and getChildView
        // accept child positions 0 to 4.
        return myattlist[groupPosition].timeTableList.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return myattlist[groupPosition].timeTableList[childPosition]
    }
    /**
     * position is the group index, and childposition indexes that group's timeTableList.
     */
    override fun getChildView(
        position: Int, childposition: Int, isexpanded: Boolean, myhildview: View?, parent: ViewGroup?
    ): View {
        var myhildview=myhildview
        if(myhildview==null) {
            myhildview =
                (cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.timetablechildrowitem,null
                )
        }
        var txttime=myhildview!!.findViewById<TextView>(R.id.txttime)
        txttime.text= myattlist[position].timeTableList[childposition].strTime
        var txtsubject=myhildview.findViewById<TextView>(R.id.txtsubject)
        txtsubject.text= myattlist[position].timeTableList[childposition].strSubject
        var txtteachername=myhildview.findViewById<TextView>(R.id.txtteachername)
        txtteachername.text= myattlist[position].timeTableList[childposition].employee
        return myhildview
    }

    override fun getGroupCount(): Int {
        return myattlist.size
    }

    /**
     * Child ids are plain positions, so every group has a child with id 0; ids are unique only
     * within one group.
     */
    override fun getChildId(position: Int, childposition: Int): Long {
        return childposition.toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Ids are derived from positions, so they shift whenever the list changes.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
