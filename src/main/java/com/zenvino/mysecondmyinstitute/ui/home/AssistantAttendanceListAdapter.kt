/*
 * Shows saved attendance records in a scrolling list, one row per record with medium, class,
 * standard, date and the present and absent totals. Build it with the two-argument constructor,
 * because only that constructor sets the list and the inflater that the other methods read.
 * Tapping a row builds an AssistantAddAttendance fragment. It passes the record's ids, names and
 * date in the fragment's arguments, with btnid set to 1, and puts the fragment in the activity's
 * mycontainer view.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantAttendanceListResponse

import java.util.ArrayList

class AssistantAttendanceListAdapter(var cxt: Context) :
    RecyclerView.Adapter<AssistantAttendanceListAdapter.HomeworkHolder>() {
    lateinit var mysubjectlist: ArrayList<AssistantAttendanceListResponse>
    lateinit var inflater: LayoutInflater

    constructor(context: Context, myalist: java.util.ArrayList<AssistantAttendanceListResponse>) : this(
        context
    ) {
        mysubjectlist = myalist
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Passing parent with attachToRoot false applies the parent's layout params but leaves adding
     * the row to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {
        val rowview: View = inflater.inflate(R.layout.assistantattendancerowitem, parent, false)
        return HomeworkHolder(rowview)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    /**
     * Each value goes through a string template, so the numeric totals become text and a null
     * field shows as the word null.
     */
    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {
        holder.txtmedium.setText("${mysubjectlist[position].mediumName}")
        holder.txtclass.setText("${mysubjectlist[position].className}")
        holder.txtstandard.setText("${mysubjectlist[position].standardName}")
        holder.txtattdate.setText("${mysubjectlist[position].attDate}")
        holder.txttotalpresent.setText("${mysubjectlist[position].totalPresent}")
        holder.txttotalabsent.setText("${mysubjectlist[position].totalAbsent}")

        holder.itemView.setOnClickListener {
            val attendance= AssistantAddAttendance()
            val bundle= Bundle()
            // A Bundle returns 0 from getInt and null from getString for a missing key, so a key
            // renamed here alone would reach the fragment as an empty value.
            bundle.putInt("stdid",mysubjectlist[position].standardId)
            bundle.putInt("divid",mysubjectlist[position].classId)
            bundle.putString("StandardName",mysubjectlist[position].standardName)
            bundle.putString("MediumdName",mysubjectlist[position].mediumName)
            bundle.putString("ClassName",mysubjectlist[position].className)
            bundle.putInt("btnid",1)
            bundle.putInt("attid",mysubjectlist[position].id)
            bundle.putString("attdate",mysubjectlist[position].attDate)
            attendance.arguments=bundle
            // The cast needs the adapter to have been built with a MainActivity context, or a tap
            // throws ClassCastException. The transaction is not added to the back stack, so Back
            // does not return to this list.
            var mycontext=cxt as MainActivity
            mycontext.supportFragmentManager.beginTransaction()
                .replace(R.id.mycontainer,attendance).commit()

        }
    }

    /**
     * Finds all six text views once, when the holder is created, so binding only has to set their
     * text.
     */
    class HomeworkHolder(rowview: View) : RecyclerView.ViewHolder(rowview) {
        var txtattdate = rowview.findViewById<View>(R.id.txtattdate) as TextView
        var txttotalpresent = rowview.findViewById<View>(R.id.txttotalpresent) as TextView
        var txttotalabsent = rowview.findViewById<View>(R.id.txttotalabsent) as TextView
        var txtstandard = rowview.findViewById<View>(R.id.txtstandard) as TextView
        var txtclass = rowview.findViewById<View>(R.id.txtclass) as TextView
        var txtmedium = rowview.findViewById<View>(R.id.txtmedium) as TextView

    }

}
