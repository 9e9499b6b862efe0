/*
 * Feeds a ListView with one row per TeachersSubjects entry, showing standard, subject, a
 * three-letter medium and class. Only the secondary constructor sets both the list and the
 * inflater, so getView needs an adapter built through it.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

class TeacherDashboardAdapter(var cxt: Context): BaseAdapter(){
    var mystudentlist: ArrayList<TeachersSubjects> = ArrayList()
    lateinit var inflater: LayoutInflater

    /**
     * The list is held by reference, not copied, so later changes to it appear after
     * notifyDataSetChanged.
     */
    constructor(context: Context, mname: ArrayList<TeachersSubjects>) : this(context) {
        mystudentlist = mname
        inflater= context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call and a new Holder is filled for it.
        val v: View = inflater.inflate(R.layout.teacherdashboardrowitem,null)
        var holder= Holder()
        holder.txtstandard=v.findViewById(R.id.txtstandard)
        holder.txtsubject=v.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        holder.txtmedium=v.findViewById(R.id.txtmedium)
        holder.txtclass=v.findViewById(R.id.txtclass)
        // Only the first three characters of the medium name are shown, for example "English"
        // becomes "Eng"; a name shorter than three characters makes substring throw.
        holder.txtmedium!!.setText(mystudentlist.get(position).mediumName!!.substring(0, 3))
        holder.txtstandard!!.setText(mystudentlist.get(position).standardName)
        holder.txtclass!!.setText(mystudentlist.get(position).className)
        holder.txtsubject!!.setText(mystudentlist.get(position).subjectName)

        return v
    }

    override fun getItem(p0: Int): Any {
        return mystudentlist.get(p0)
    }

    override fun getItemId(p0: Int): Long {
        // The id is just the position, so ids are not tied to any particular subject.
        return p0.toLong()
    }

    override fun getCount(): Int {
        return mystudentlist.size
    }
    class Holder(){
        var txtstandard: TextView?=null
        var txtsubject: TextView?=null
        var txtmedium: TextView?=null
        var txtclass: TextView?=null


    }
}
