/*
 * Backs a drop-down list of TeachersSubjects with ArrayAdapter, showing each item's standardName.
 * The closed view uses the studentsubjectrowitem layout and the open list uses
 * dropstudentsubjectrowitem. Both fill the txtsubject text by position from mysubjectlist.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import java.util.ArrayList

class TeacherStandardArrayAdapter : ArrayAdapter<TeachersSubjects> {

    // Not set here; callers must assign it before views are requested
    lateinit var inflater: LayoutInflater

    /**
     * This is the same list handed to the base class. If the field is reassigned, getCount and the
     * row text follow the new list, but getItem still reads the original one.
     */
    var mysubjectlist: ArrayList<TeachersSubjects>
    var cxt:Context

    constructor(cxt: Context, mysubjectlist: ArrayList<TeachersSubjects>) : super(cxt, R.layout.studentsubjectrowitem, mysubjectlist) {
        this.cxt = cxt
        this.mysubjectlist = mysubjectlist

    }


    override fun getItem(position: Int): TeachersSubjects? {
        return super.getItem(position)
    }

    override fun getCount(): Int {
        return mysubjectlist.size
    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on each call, so convertView is never reused.
        val convertview = inflater.inflate(R.layout.studentsubjectrowitem, null)

        val holder = Holder()

        holder.txtsubject = convertview.findViewById(R.id.txtsubject)
        holder.txtsubject!!.text = mysubjectlist.get(position).standardName

        return convertview
    }


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // Rows in the open list use their own layout but the same txtsubject id.
        val convertview = inflater.inflate(R.layout.dropstudentsubjectrowitem, null)
        val holder = Holder()
        holder.txtsubject = convertview.findViewById(R.id.txtsubject)
        holder.txtsubject!!.text = mysubjectlist.get(position).standardName
        return convertview
    }


    class Holder {
        var txtsubject: TextView? = null

    }
}
