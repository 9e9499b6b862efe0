/*
 * Supplies a list of strings to an AdapterView, one row per string. The three-argument constructor
 * stores the list, a LayoutInflater and a type label. getView inflates studentsubjectrowitem and
 * writes the string at that position into its TextView. getDropDownView defers to BaseAdapter,
 * which renders drop-down rows through getView.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R

import java.util.ArrayList

class TeacherFeedbackStringAdapter : BaseAdapter {
    var cxt:Context
    var mysubjectlist= arrayListOf<String>()
    lateinit var inflater: LayoutInflater
    var keyType=""

    constructor(cxt: Context) : super() {
        this.cxt = cxt
    }

    constructor(context: Context, mname: ArrayList<String>,type:String) : this(context) {
        this.mysubjectlist = mname
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        keyType=type
    }

    class Holder {
        var txtsubject: TextView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call, and convertView is never reused.
        val myview: View = inflater.inflate(R.layout.studentsubjectrowitem, null)
        val h = Holder()
        h.txtsubject= myview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject) as TextView?
        h.txtsubject!!.setText(mysubjectlist[position])
        return myview
    }

    override fun getItem(position: Int): Any {
        return mysubjectlist[position]
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {

        var view=super.getDropDownView(position, convertView, parent)

        return view
    }

    override fun getCount(): Int {
      return  mysubjectlist.size
    }

    /**
     * Ids equal positions, so the row at position 3 has id 3.
     */
    override fun getItemId(position: Int): Long {
        return  position.toLong()
    }

}
