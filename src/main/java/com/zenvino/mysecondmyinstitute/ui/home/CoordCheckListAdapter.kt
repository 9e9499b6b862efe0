/*
 * Backs a list of checklist rows, each showing a type name and a checkbox, from a list of
 * AssistantEmpCheckListResponse items. getView builds each row and fills it from the item at that
 * position. Any checkbox change is written back by replacing that item with a copy that keeps its
 * id and name but carries the new status. The list is held by reference, so the caller's list sees
 * those replacements.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListResponse

class CoordCheckListAdapter : BaseAdapter {
    /**
     * This is the same list object the caller passed in, not a copy, and its size drives getCount.
     */
    var mydata = ArrayList<AssistantEmpCheckListResponse>()
    lateinit var contxt: Context
    /**
     * When this is 1, rows take their checkbox state from each item's status; any other value
     * leaves the layout's default state.
     */
    var btnid = 0
    lateinit var inflater: LayoutInflater

    constructor() : super() {}

    constructor(datalist: ArrayList<AssistantEmpCheckListResponse>,
                contex: Context, btnid: Int) {
        mydata = datalist
        contxt = contex
        this.btnid = btnid
        inflater = contex.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    /**
     * Holds the label and checkbox looked up from one inflated row.
     */
    class Holder {

        var rowview: View
        var lblname: TextView
        var chkcheckstatus: CheckBox

        constructor(rowview: View) {
            this.rowview = rowview
            //init all variables with their id
            lblname = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.lblName) as TextView
            chkcheckstatus = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.chkcheckstatus) as CheckBox

        }
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val holder: Holder
        var rowview: View? = null
        // A fresh row is inflated on every call, and convertView is not reused.
        rowview = inflater.inflate(R.layout.assistantchecklistraw, parent, false)
        holder = Holder(rowview)

        holder.lblname.setText(mydata.get(position).checklistTypeName.toString())
        if (btnid==1){
            // The state is set before the listener is attached, so this initial assignment doesn't
            // replace the item.
            holder.chkcheckstatus.isChecked = mydata.get(position).status
        }

        // Keep the checked state of the row in the backing list
        holder.chkcheckstatus.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                mydata.set(position, AssistantEmpCheckListResponse(mydata.get(position).checklistTypeId,
                        mydata.get(position).checklistTypeName, true))
            } else {
                mydata.set(position, AssistantEmpCheckListResponse(mydata.get(position).checklistTypeId,
                        mydata.get(position).checklistTypeName, false))
            }

        }

        return rowview
    }

    override fun getItem(position: Int): Any {
        // Return particular row from array
        return mydata[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mydata.size
    }
}
