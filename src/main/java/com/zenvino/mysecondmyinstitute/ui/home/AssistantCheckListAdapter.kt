/*
 * Lists checklist types as rows, each with a name and a checkbox. The tick state is kept in lists
 * held by AssistantAddCheckList, not in the adapter. btnid picks the shared list: 0 uses
 * getChecklistListData and 1 uses updatechecklistdata.list. Binding sets the box from that list,
 * then adds a listener that replaces the entry at the same position with the new state. So the
 * shared list must be at least as long as datalist.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListResponse


import java.util.ArrayList

class AssistantCheckListAdapter(
    private var datalist: ArrayList<AssistantEmpCheckListResponse>, private val contex: Context,val btnid:Int
) : RecyclerView.Adapter<AssistantCheckListAdapter.MyViewHolder>() {

    class ViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        var lblName: TextView? = itemLayoutView.findViewById(zenvino.com.sarthividhayasankul.R.id.lblName)
        var chkstatus: CheckBox? = itemLayoutView.findViewById(zenvino.com.sarthividhayasankul.R.id.chkcheckstatus)
    }

    /**
     * This holder keeps no view references, so onBindViewHolder looks up lblName and the checkbox
     * through itemView on every bind.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.assistantchecklistraw, parent, false)

        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {


        return if (datalist.isEmpty()) 0 else datalist.size

    }

    override fun onBindViewHolder(holder: MyViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.itemView.findViewById<TextView>(zenvino.com.sarthividhayasankul.R.id.lblName).text =datalist[position].checklistTypeName.toString()
        // Rows are reused, so the old listener is removed first; otherwise setting isChecked below
        // would fire the previous row's listener and overwrite that row's entry.
        holder.itemView.findViewById<CheckBox>(zenvino.com.sarthividhayasankul.R.id.chkcheckstatus).setOnCheckedChangeListener(null)
        // If btnid is neither 0 nor 1, the box keeps its previous state on bind, but the
        // listener's else branch still writes to updatechecklistdata.
        if (btnid==1)
        {
            // In update mode the box is set from saved data; in add mode it is set from the
            // add list.
            holder.itemView.findViewById<CheckBox>(zenvino.com.sarthividhayasankul.R.id.chkcheckstatus).isChecked=AssistantAddCheckList.updatechecklistdata!!.list[position].status
        }
        else if (btnid==0)
        {
            holder.itemView.findViewById<CheckBox>(zenvino.com.sarthividhayasankul.R.id.chkcheckstatus).isChecked=AssistantAddCheckList.getChecklistListData!![position].status
        }
        // Each change stores a new response built from datalist's id and name plus the new state.
        // For example, unticking the row at position 2 with btnid 0 puts status false at
        // getChecklistListData[2].
        holder.itemView.findViewById<CheckBox>(zenvino.com.sarthividhayasankul.R.id.chkcheckstatus).setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                if (btnid==0)
                {
                    AssistantAddCheckList.getChecklistListData!![position] = AssistantEmpCheckListResponse(datalist[position].checklistTypeId, datalist[position].checklistTypeName, true)
                }
                else
                {
                    AssistantAddCheckList.updatechecklistdata!!.list[position] = AssistantEmpCheckListResponse(datalist[position].checklistTypeId, datalist[position].checklistTypeName, true)

                }
            } else {
                if (btnid==0)
                {
                    AssistantAddCheckList.getChecklistListData!![position] = AssistantEmpCheckListResponse(datalist[position].checklistTypeId, datalist[position].checklistTypeName, false)
                }
                else
                {
                    AssistantAddCheckList.updatechecklistdata!!.list[position] = AssistantEmpCheckListResponse(datalist[position].checklistTypeId, datalist[position].checklistTypeName, false)
                }
            }
        }
    }

}
