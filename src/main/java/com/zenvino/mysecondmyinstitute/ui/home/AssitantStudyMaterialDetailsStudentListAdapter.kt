/*
 * Shows roll number, name and a submit check box per student for the homework details layout. Rows
 * read their text and checked state from datalist. Each toggle writes to
 * AssistantStudyMaterialDetails.mystudentlist, replacing the item at the same index with a new
 * StudentList. Both lists must therefore hold the same students in the same order for the index to
 * match. Views are found by id on every bind instead of being cached in the holder.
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

class AssitantStudyMaterialDetailsStudentListAdapter(
    private var datalist: ArrayList<StudentList>,
    private val contex: Context
) : RecyclerView.Adapter<AssitantStudyMaterialDetailsStudentListAdapter.MyViewHolder>() {
    /**
     * Finds the roll number, name and submit views once, when it is constructed;
     * onCreateViewHolder builds MyViewHolder instead, so the binding below looks views up by id.
     */
    class ViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        var chkSubmit: CheckBox?
        var lblRollNo: TextView?
        var lblName: TextView?


        init {
            lblRollNo = itemLayoutView.findViewById(zenvino.com.sarthividhayasankul.R.id.lblRollno)
            lblName = itemLayoutView.findViewById(zenvino.com.sarthividhayasankul.R.id.lblName)
            chkSubmit = itemLayoutView.findViewById(zenvino.com.sarthividhayasankul.R.id.chkSubmit)

        }
    }

    /**
     * Keeps no view references, so each bind calls findViewById on itemView.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.assistanthomeworkdetailsraw, parent, false) as View
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (datalist.isEmpty()) 0 else datalist.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder!!.itemView.findViewById<TextView>(R.id.lblRollno)!!.text = datalist[position].rollNo.toString()
        holder!!.itemView.findViewById<TextView>(R.id.lblName)!!.text = datalist[position].studentName.toString()
        // The old listener is removed before isChecked is set, so restoring a recycled row's state
        // does not fire a write for a different position.
        holder.itemView.findViewById<CheckBox>(R.id.chkSubmit).setOnCheckedChangeListener(null)
        holder.itemView.findViewById<CheckBox>(R.id.chkSubmit).isChecked = datalist[position].status
        val model = datalist[position] as StudentList
        holder!!.itemView.findViewById<CheckBox>(R.id.chkSubmit).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // The item is read when the box is toggled, and its rollNo, studentId and
                // studentName are copied into the replacement; the two branches differ only in the
                // status flag.
                val list = datalist[position] as StudentList
                if (isChecked) {

                    var studentlist = StudentList(
                        list.rollNo,
                        list.studentId,
                        list.studentName,
                        true
                    )
                    // set replaces the element at this position. It throws if mystudentlist is
                    // null, or if that list has no element at this index. datalist is not changed
                    // here, so a later bind of this row takes its checked state from datalist.
                    AssistantStudyMaterialDetails.mystudentlist!!.set(position, studentlist)
                } else {
                    var studentlist = StudentList(
                        list.rollNo,
                        list.studentId,
                        list.studentName,
                        false
                    )
                    AssistantStudyMaterialDetails.mystudentlist!!.set(position, studentlist)
                }
            }
        })
    }
}
