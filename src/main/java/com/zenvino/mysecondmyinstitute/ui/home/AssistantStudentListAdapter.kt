/*
 * Lists students by roll number and name, each with an attendance checkbox whose state is written
 * straight into that student's status field. The adapter keeps the caller's list object itself, so
 * any toggle made here is visible to whoever passed the list in.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetStudentListDataResponse

class AssistantStudentListAdapter(datalist: ArrayList<GetStudentListDataResponse>, contex: Context) : RecyclerView.Adapter<AssistantStudentListAdapter.MyViewHolder>() {
    var datalist = java.util.ArrayList<GetStudentListDataResponse>()
    private val contex: Context
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.assistantstudentlistraw, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val lblRollNo = holder.itemView.findViewById<TextView>(R.id.lblRollno)
        lblRollNo!!.text = datalist[position].rollNo.toString()
        val lblName = holder.itemView.findViewById<TextView>(R.id.lblName)
        lblName!!.text = datalist[position].studentName.toString()
        // The listener is replaced before isChecked is set, so the assignment below fires this
        // row's own listener and not one left on a recycled holder for another position.
        holder.chkatten!!.setOnCheckedChangeListener { buttonView, isChecked -> datalist[position].status = isChecked }
        holder.chkatten!!.isChecked = datalist[position].status

    }

    override fun getItemCount(): Int {
        // Both branches give the same count; an empty list yields 0.
        return if (datalist.isEmpty()) 0 else datalist.size
    }

    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var lblRollNo: TextView? = v.findViewById(zenvino.com.sarthividhayasankul.R.id.lblRollno)
        var lblName: TextView? = v.findViewById(zenvino.com.sarthividhayasankul.R.id.lblName)
        var chkatten: CheckBox? = v.findViewById(R.id.chkAttendance)

    }

    init {
        // Stores the reference, not a copy.
        this.datalist = datalist
        this.contex = contex
    }
}
