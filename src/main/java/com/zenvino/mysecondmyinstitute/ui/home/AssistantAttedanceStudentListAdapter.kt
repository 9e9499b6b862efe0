/*
 * Shows one row per student, each showing only the student's name from the list passed in. The
 * two-argument constructor stores the list and gets the layout inflater. getView inflates a new
 * row for each position and fills in its name field, while getCount and getItem read the same
 * list.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetStudentsByStandardAndClassResponse

import java.util.ArrayList

class AssistantAttedanceStudentListAdapter(var cxt: Context) : BaseAdapter() {
    lateinit var inflater: LayoutInflater
    var mystudentlist = ArrayList<AssistantGetStudentsByStandardAndClassResponse>()

    /**
     * Build the adapter with this constructor: only this constructor sets inflater, and getView
     * needs it.
     */
    constructor(
        context: Context, mname: ArrayList<AssistantGetStudentsByStandardAndClassResponse>
    ) : this(context) {
        mystudentlist = mname
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    override fun getCount(): Int {
        return mystudentlist.size

    }

    override fun getItem(position: Int): Any {
        return mystudentlist[position]
    }

    /**
     * The id is the row's position, so the row at position 3 has id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rowview: View = inflater.inflate(R.layout.studentlistrowitem, null)
        val holder: Holder = Holder()

        holder.txtstudentname = rowview.findViewById<TextView>(R.id.txtstudentname)

        holder.txtstudentname!!.setText(mystudentlist[position].studentName)


        return rowview
    }

    class Holder {
        var txtstudentname: TextView? = null
    }

}
