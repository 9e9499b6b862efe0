/*
 * Shows a RecyclerView list of students, one row per GetStudentListDataResponse, with a roll
 * number, a name and an attendance checkbox. onCreateViewHolder inflates the row, and the holder
 * looks up its views once. onBindViewHolder then fills those views for each position. The checkbox
 * only shows the stored status: it is made non-clickable, so the list is read-only and never
 * writes back into datalist.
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

/**
 * datalist is a public var; after it is replaced or changed, the adapter must be notified before
 * the RecyclerView redraws.
 */
class CoordStudentListAdapter(
    var datalist: ArrayList<GetStudentListDataResponse>,
    private val contex: Context
) : RecyclerView.Adapter<CoordStudentListAdapter.MyViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        // Inflates against the parent with attachToRoot false, so layout params come from the
        // RecyclerView while the RecyclerView itself attaches the row.
        val itemview = LayoutInflater.from(parent.context).inflate(
            R.layout.assistantstudentlistraw,
            parent, false
        )

        return MyViewHolder(itemview)
    }

    /**
     * Returns 0 for an empty list and the size otherwise, which is the same number datalist.size
     * gives in both cases.
     */
    override fun getItemCount(): Int {

        var Backlogsize = 0
        if (datalist.isNotEmpty()) {
            Backlogsize = datalist.size
        }

        return Backlogsize

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Views are looked up by id again on each bind instead of through the holder fields;
        // toString turns a null value into the text "null".
        holder.itemView.findViewById<TextView>(R.id.lblRollno).text = this.datalist[position].rollNo.toString()
        holder.itemView.findViewById<TextView>(R.id.lblName).text = this.datalist[position].studentName.toString()
        // Set on every bind so a recycled row never keeps the previous student's tick.
        holder.chkatten!!.isChecked = datalist[position].status

        // Turning off clicks keeps the box display-only; without it a tap would change the box but
        // not the status in datalist.
        holder.chkatten!!.isClickable = false

    }


    /**
     * Finds the three row views once, when the row is created; a failed lookup leaves the field
     * null through the nullable casts.
     */
    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var lblRollNo = view.findViewById(zenvino.com.sarthividhayasankul.R.id.lblRollno) as TextView?
        var lblName = view.findViewById(zenvino.com.sarthividhayasankul.R.id.lblName) as TextView?
        var chkatten = view.findViewById(R.id.chkAttendance) as CheckBox?


    }
}
