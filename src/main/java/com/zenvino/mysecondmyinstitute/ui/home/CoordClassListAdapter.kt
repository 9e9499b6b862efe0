/*
 * Binds a list of CoordClasses to a spinner or list, showing each entry's className in one row.
 * The three-argument constructor stores the list, type key and inflater. getView, and through the
 * BaseAdapter default getDropDownView, use these to build rows on demand.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordClasses

class CoordClassListAdapter : BaseAdapter {
    lateinit var inflater: LayoutInflater
    var mysubjectlist = ArrayList<CoordClasses>()
    var keyType = ""
    /**
     * Set by both constructors, but getView does not read it.
     */
    var cxt:Context

    /**
     * Leaves inflater uninitialised, so getView works only on instances built through the
     * three-argument constructor.
     */
    constructor(context: Context) {
        cxt = context;
    }
    constructor(context: Context,  mname: ArrayList<CoordClasses>, type:String):this(context){
        mysubjectlist=mname
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.keyType=type
    }

    override fun getCount(): Int {
        return mysubjectlist.size
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
    /**
     * Inflates a new row on every call and ignores the recycled view p1. The Holder is not
     * attached to the row, so nothing is reused across calls.
     */
    override fun getView(position: Int, p1: View?, p2: ViewGroup?): View {
        val holder = Holder()
        val rowView: View = inflater.inflate(R.layout.studentsubjectrowitem, null)
        holder.txtsubject = rowView.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)

        holder.txtsubject!!.setText(mysubjectlist[position].className)

        return rowView
    }
    override fun getItem(position: Int): Any {
        return mysubjectlist[position]
    }
    /**
     * BaseAdapter's default returns getView, so dropdown rows look the same as the closed spinner
     * row.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return super.getDropDownView(position, convertView, parent)
    }

    class Holder {
        var txtsubject: TextView? = null
    }
}
