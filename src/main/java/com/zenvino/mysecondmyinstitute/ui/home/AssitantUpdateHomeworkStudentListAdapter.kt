/*
 * Shows roll number, name and a submit check box per student, and writes each toggle into the
 * status of the given list in place. A secondary constructor can turn on view mode, which disables
 * every box so the list can only be looked at. This holder looks up its views once, when it is
 * created, and each bind reuses those references.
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

class AssitantUpdateHomeworkStudentListAdapter(
    var datalist: ArrayList<StudentList>,
    private val contex: Context
) : RecyclerView.Adapter<AssitantUpdateHomeworkStudentListAdapter.MyViewHolder>() {
    /**
     * Stays false unless the three-argument constructor is used. It is read on each bind, so a
     * later change only affects rows bound after it.
     */
    var isViewMode: Boolean = false
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var chkSubmit: CheckBox?
        var lblRollNo: TextView?
        var lblName: TextView?

        init {
            lblRollNo = view.findViewById(zenvino.com.sarthividhayasankul.R.id.lblRollno)
            lblName = view.findViewById(zenvino.com.sarthividhayasankul.R.id.lblName)
            chkSubmit = view.findViewById(zenvino.com.sarthividhayasankul.R.id.chkSubmit)
        }
    }

    /**
     * Delegates to the primary constructor for the list and context, then applies the view-mode
     * flag.
     */
    constructor(datalist1: ArrayList<StudentList>, contex1: Context, isViewMod: Boolean) : this(
        datalist1,
        contex1
    ) {
        isViewMode = isViewMod
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.assistanthomeworkdetailsraw, parent, false) as View
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (datalist.isEmpty()) 0 else datalist.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder!!.lblRollNo!!.text = datalist[position].rollNo.toString()
        holder!!.lblName!!.text = datalist[position].studentName.toString()
        // The previous row's listener is cleared first, so setting isChecked on a recycled holder
        // does not overwrite another item's status.
        holder.chkSubmit!!.setOnCheckedChangeListener(null)
        holder.chkSubmit!!.isChecked = datalist[position].status
        // In view mode the box is disabled, so taps cannot change status.
        holder.chkSubmit!!.isEnabled = !isViewMode
        holder.chkSubmit!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // Uses the position captured at bind time; toggling the first row sets
                // datalist[0].status.
                datalist[position].status = isChecked
            }
        })
    }
}
