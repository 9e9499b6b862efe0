/*
 * Shows attendance summaries in a RecyclerView, one row per entry with its medium, class,
 * standard, date and present and absent totals. Tapping a row packs that entry's ids, names and
 * date into a Bundle and swaps the hosting MainActivity's container to a TeacherShowAttendance
 * fragment. The list and the inflater are set only by the two-argument constructor, so both must
 * exist before the RecyclerView first asks for a count or a row.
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

class TeacherAttendanceListAdapter: RecyclerView.Adapter<TeacherAttendanceListAdapter.HomeworkHolder> {
    var cxt: Context
    lateinit var mysubjectlist: ArrayList<AssistantAttendanceListResponse>
    lateinit var inflater: LayoutInflater

    constructor(context: Context, myalist: ArrayList<AssistantAttendanceListResponse>) : super() {
        cxt = context
        mysubjectlist = myalist
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Leaves mysubjectlist and inflater unassigned, so a caller using this form must set both
     * before the adapter is attached.
     */
    constructor(context: Context) : super() {
        cxt = context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {
        // Passing false for attachToRoot lets the parent's layout params apply while leaving it to
        // the RecyclerView to add the row.
        val view: View =
            inflater.inflate(R.layout.assistantattendancerowitem, parent, false)
        val viewHolder = HomeworkHolder(view)
        return viewHolder
    }

    override fun getItemCount(): Int = mysubjectlist.size

    /**
     * Each field is turned into text through a string template, so a null value shows as the word
     * "null" rather than failing.
     */
    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {
        holder.txtmedium.text="${mysubjectlist.get(position).mediumName}"
        holder.txtclass.text="${mysubjectlist.get(position).className}"
        holder.txtstandard.text="${mysubjectlist.get(position).standardName}"
        holder.txtattdate.text="${mysubjectlist.get(position).attDate}"
        holder.txttotalpresent.text="${mysubjectlist.get(position).totalPresent}"
        holder.txttotalabsent.text="${mysubjectlist.get(position).totalAbsent}"
        // The listener reads the entry at the position captured when this row was bound.
        holder.itemView.setOnClickListener {
            val attendance = TeacherShowAttendance()
            val bundle = Bundle()
            bundle.putInt("stdid", mysubjectlist.get(position).standardId)
            bundle.putInt("divid", mysubjectlist.get(position).classId)
            bundle.putString("StandardName",mysubjectlist.get(position).standardName)
            bundle.putString("MediumdName",mysubjectlist.get(position).mediumName)
            bundle.putString("ClassName",mysubjectlist.get(position).className)
            bundle.putInt("btnid", 1)
            bundle.putInt("attid",mysubjectlist.get(position).id)
            bundle.putString("attdate",mysubjectlist.get(position).attDate)
            // The arguments must be set before the transaction commits, and cxt must be a
            // MainActivity for the cast to work; the replace is not added to the back stack.
            attendance.setArguments(bundle)
            (cxt as MainActivity).getSupportFragmentManager().beginTransaction().
            replace(R.id.mycontainer,attendance).commit()
        }
    }

    /**
     * Looks up the six TextViews once per inflated row, so rebinding a recycled row does not
     * search its view tree again.
     */
    class HomeworkHolder(rowview: View): RecyclerView.ViewHolder(rowview){
        lateinit var  txtattdate : TextView
        lateinit var txttotalpresent : TextView
        lateinit var txttotalabsent : TextView
        lateinit var txtstandard : TextView
        lateinit var txtclass : TextView
        lateinit var txtmedium : TextView

        init {
            txtattdate=rowview.findViewById(R.id.txtattdate)
            txttotalpresent=rowview.findViewById(R.id.txttotalpresent)
            txttotalabsent=rowview.findViewById(R.id.txttotalabsent)
            txtstandard=rowview.findViewById(R.id.txtstandard)
            txtclass=rowview.findViewById(R.id.txtclass)
            txtmedium=rowview.findViewById(R.id.txtmedium)


        }
    }
}
