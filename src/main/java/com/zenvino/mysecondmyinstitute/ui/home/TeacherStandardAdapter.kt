/*
 * Shows a list of TeachersSubjects as rows of standard names in a BaseAdapter-backed list. Each
 * getView call inflates a new studentsubjectrowitem row and writes the item's standardName into
 * its txtsubject text. The drop-down view reuses that same row through the base class.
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

import java.util.ArrayList

class TeacherStandardAdapter : BaseAdapter {

    /**
     * Only the two-argument constructor assigns this; with the one-argument constructor it must be
     * set before getView runs.
     */
    lateinit var inflater: LayoutInflater
    var mysubjectlist = ArrayList<TeachersSubjects>()
    var cxt:Context

   constructor(cxt:Context){
       this.cxt=cxt
    }

    constructor(context: Context, mname: ArrayList<TeachersSubjects>) : this(context) {
        this.mysubjectlist = mname
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return mysubjectlist.size
    }

    override fun getItem(position: Int): Any {
        return mysubjectlist.get(position)

    }

    /**
     * The id is just the position, so the row at position 3 has id 3.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is ignored, so a new row is inflated on every call.
        var convertview = inflater.inflate(R.layout.studentsubjectrowitem, null)


        var holder = Holder()


        holder.txtsubject = convertview.findViewById(R.id.txtsubject)


        holder.txtsubject!!.text = mysubjectlist.get(position).standardName

        return convertview
    }


    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var cons = super.getDropDownView(position, convertView, parent)
        return cons
    }

    class Holder {
        var txtsubject: TextView? = null

    }


}
