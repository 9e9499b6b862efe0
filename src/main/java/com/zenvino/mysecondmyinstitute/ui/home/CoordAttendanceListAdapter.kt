/*
 * Shows attendance summary records as RecyclerView rows and opens a detail screen when a row is
 * tapped. The two-argument constructor stores the list and gets an inflater. Each HomeworkHolder
 * caches one row's TextViews, and onBindViewHolder fills them. A tap packs the record's ids and
 * names into a Bundle for a CoordShowAttendance fragment, which then replaces the activity's
 * container.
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

class CoordAttendanceListAdapter(var cxt: Context) : RecyclerView.Adapter<CoordAttendanceListAdapter.HomeworkHolder>() {
    lateinit var mysubjectlist : ArrayList<AssistantAttendanceListResponse>
    lateinit var inflater : LayoutInflater

    /**
     * Only this constructor sets mysubjectlist and inflater. An adapter built from the context
     * alone throws UninitializedPropertyAccessException on its first getItemCount or
     * onCreateViewHolder.
     */
    constructor(context: Context, myalist : ArrayList<AssistantAttendanceListResponse>) : this(context) {
        mysubjectlist = myalist
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {
        var view = inflater.inflate(R.layout.assistantattendancerowitem,parent,false)
        return HomeworkHolder(view)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {

        // Concatenating with a string turns non-text fields such as the present and absent counts
        // into text. A null field appears as the word null.
        holder.txtmedium.text = "" + mysubjectlist[position].mediumName
        holder.txtclass.text = "" + mysubjectlist[position].className
        holder.txtstandard.text = "" + mysubjectlist[position].standardName
        holder.txtattdate.text = "" + mysubjectlist[position].attDate
        holder.txttotalpresent.text = "" + mysubjectlist[position].totalPresent
        holder.txttotalabsent.text = "" + mysubjectlist[position].totalAbsent

        holder.itemView.setOnClickListener {

            // The position is captured when the row is bound, so a tap reads whichever record held
            // that index at bind time.
            var myfragment = CoordShowAttendance()
            var mBundle = Bundle()
            // The !! requires the ids to be set. A record whose standardId, classId or id is null
            // makes the tap throw NullPointerException.
            mBundle.putInt("stdid",mysubjectlist[position].standardId!!)
            mBundle.putInt("divid",mysubjectlist[position].classId!!)
            mBundle.putString("StandardName",mysubjectlist[position].standardName)
            mBundle.putString("MediumdName",mysubjectlist[position].mediumName)
            mBundle.putString("ClassName",mysubjectlist[position].className)
            mBundle.putInt("btnid",1)
            mBundle.putInt("attid",mysubjectlist[position].id!!)
            mBundle.putString("attdate",mysubjectlist[position].attDate)
            myfragment.arguments = mBundle

            // The cast requires the adapter's context to be a MainActivity. Any other context
            // throws ClassCastException on tap.
            var activity = cxt as MainActivity
            var mfm = activity.supportFragmentManager
            var fmtransation = mfm.beginTransaction()
            // No back-stack entry is added, so pressing back does not bring this list back.
            fmtransation.replace(R.id.mycontainer,myfragment)
            fmtransation.commit()


        }

    }

    class HomeworkHolder : RecyclerView.ViewHolder {
        lateinit var txtmedium : TextView
        lateinit var txtstandard : TextView
        lateinit var txtclass : TextView
        lateinit var txtattdate : TextView
        lateinit var txttotalpresent : TextView
        lateinit var txttotalabsent : TextView

        constructor(rowview: View) : super(rowview){
            txtattdate = rowview.findViewById(R.id.txtattdate)
            txttotalpresent = rowview.findViewById(R.id.txttotalpresent)
            txttotalabsent = rowview.findViewById(R.id.txttotalabsent)
            txtstandard = rowview.findViewById(R.id.txtstandard)
            txtclass = rowview.findViewById(R.id.txtclass)
            txtmedium = rowview.findViewById(R.id.txtmedium)


        }
    }
}
