/*
 * Lists students in a RecyclerView with roll number, name and an attendance tick from
 * GetStudentListDataResponse. onCreateViewHolder inflates assistantstudentlistraw rows, and
 * MyViewHolder looks up their three views once. onBindViewHolder then fills them from datalist at
 * the row's position.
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

import java.util.ArrayList

class TeacherStudentListAdapter : RecyclerView.Adapter<TeacherStudentListAdapter.MyViewHolder> {

    private val contex: Context
    var datalist: ArrayList<GetStudentListDataResponse>

    constructor(datalist: ArrayList<GetStudentListDataResponse>, contex: Context) {
        this.contex = contex
        this.datalist = datalist
    }


    /**
     * Inflating against parent with attach set to false gives the row the parent's layout params
     * and leaves attaching it to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherStudentListAdapter.MyViewHolder {
        // create a new view

        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.assistantstudentlistraw, parent, false)

        return MyViewHolder(itemView)
    }


    override fun getItemCount(): Int {

        // An empty list gives 0, the same as its size.
        if (datalist.isEmpty())
            return 0
        else
            return datalist.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Roll number and name are looked up again on the row rather than taken from the holder; a
        // roll number of 12 shows as "12".
        holder.itemView.findViewById<TextView>(R.id.lblRollno)!!.text = datalist.get(position).rollNo.toString()
        holder.itemView.findViewById<TextView>(R.id.lblName)!!.text = datalist.get(position).studentName.toString()
        holder.chkatten!!.isChecked = datalist.get(position).status
        // The box only mirrors status; making it unclickable keeps taps from changing what the
        // data says.
        holder.chkatten!!.isClickable = false
    }


    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var lblRollNo: TextView? = view.findViewById(R.id.lblRollno)
        var lblName: TextView? = view.findViewById(R.id.lblName)
        var chkatten: CheckBox? = view.findViewById(R.id.chkAttendance)

    }
}
