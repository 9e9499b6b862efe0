/*
 * Shows one row per student with roll number, name and an attendance check box, and writes each
 * box's checked state into the status field of the matching StudentList. RecyclerView calls
 * onCreateViewHolder to inflate a row, then onBindViewHolder to fill it and attach the box
 * listener. The constructor's list is changed in place, so any other holder of that same list sees
 * the edits.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.StudentList

class AssistantUpdateStudentListAdapter(
    private var datalist: ArrayList<StudentList>,
    private val contex: Context
) : RecyclerView.Adapter<AssistantUpdateStudentListAdapter.MyViewHolder>() {
    class MyViewHolder(rowview: View) : RecyclerView.ViewHolder(rowview) {
        var lblRollNo: TextView? = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.lblRollno)
        var lblName: TextView? = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.lblName)
        var chkatten: CheckBox? = rowview.findViewById(R.id.chkAttendance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.assistantstudentlistraw, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        // An empty list gives 0, which equals its size, so no rows are drawn.
        return if (datalist.isEmpty()) 0 else datalist.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.lblRollno)!!.text = datalist[position].rollNo.toString()
        holder.itemView.findViewById<TextView>(R.id.lblName)!!.text = datalist[position].studentName.toString()

        // A recycled holder still carries the listener from its previous row, so it is detached
        // first; otherwise setting isChecked would write this row's status into the old row's
        // item.
        holder.chkatten!!.setOnCheckedChangeListener(null)
        holder.chkatten!!.isChecked = datalist[position].status
        // The listener captures the position from this bind, so tapping the box in the third row
        // sets datalist[2].status.
        holder.chkatten!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                datalist[position].status = isChecked
            }
        })
    }
}
