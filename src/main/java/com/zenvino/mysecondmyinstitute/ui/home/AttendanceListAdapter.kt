/*
 * Feeds an ExpandableListView from month header rows. Each group is one header AttendanceRowItem,
 * and its children are that header's myChildren. Group rows show the month, and child rows show
 * the date and a Present or Absent label. Both view methods reuse the given convertView when there
 * is one and otherwise inflate a row. Ids are plain positions, and stable ids are declared off.
 * The list passed in is kept by reference, not copied.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R

class AttendanceListAdapter(val cxt:Context, mylist: ArrayList<AttendanceRowItem>): BaseExpandableListAdapter() {

    var mycxt=cxt
    var myattlist=mylist


    override fun getGroup(groupPosition: Int): Any {
        return  myattlist.get(groupPosition)
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
       return true
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getGroupView(position: Int, isExpanded: Boolean, convetview: View?, parent: ViewGroup?): View {

        var rowview=convetview
        if(rowview==null){
            val inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflating against the parent without attaching lets the root's layout params come
            // from the parent.
            rowview = inflater.inflate(R.layout.attheaderrowitem, parent, false)
        }
        var txtheader= rowview!!.findViewById<TextView>(R.id.txtheader)


        // The month label comes from attmonth.
        txtheader.text=myattlist.get(position).attmonth
        return rowview

    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return myattlist.get(groupPosition).myChildren.size
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return myattlist.get(groupPosition).myChildren.get(childPosition)
    }

    override fun getChildView(
        position: Int,
        childposition: Int,
        isLastChild: Boolean,
        myhildview: View?,
        parent: ViewGroup?
    ): View {

        var rowview=myhildview
        if(rowview==null){
            val inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Child rows are inflated with no parent, unlike group rows.
            rowview = inflater.inflate(R.layout.attendancechildrowitem, null)
        }
        var txtheader= rowview!!.findViewById<TextView>(R.id.txtdate)

        txtheader.text=myattlist.get(position).myChildren.get(childposition).attdate
        var txtprsntabsnt= rowview!!.findViewById<TextView>(R.id.txtpresentorabsent)

        // An isabsent value of true shows "Absent". Any other value shows "Present".
        txtprsntabsnt.text=if(myattlist.get(position).myChildren.get(childposition).isabsent)"Absent" else "Present"

        return rowview
    }

    override fun getChildId(position: Int, childposition: Int): Long {
        // Child ids are unique only within their group, matching hasStableIds returning false.
        return childposition.toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupCount(): Int {
        return myattlist.size
    }
}
