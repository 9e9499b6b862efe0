/*
 * Feeds an AdapterView from a list of CoordSubjects, showing each subject's subjectName in a
 * single TextView per coordmediumrowitem row. Only the secondary constructor sets the lateinit
 * inflater that getView uses. Showing an adapter built with the primary constructor alone
 * therefore fails with an uninitialized property error. Row ids equal positions.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordSubjects

import java.util.ArrayList

class CoordSubjectListAdapter(var cxt: Context) : BaseAdapter() {


    lateinit var inflater: LayoutInflater

    var mysubjectlist: ArrayList<CoordSubjects> = ArrayList()

    var keyType = ""

    /**
     * The list passed in is kept by reference, so later edits by the caller change what getCount
     * and getView report.
     */
    constructor(context: Context, mname: ArrayList<CoordSubjects>, type: String) : this(context) {

        this.mysubjectlist = mname

        this.inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater



        this.keyType = type

    }

    override fun getView(p0: Int, convertview1: View?, parent: ViewGroup?): View {

        // Each call builds a new row without a parent; convertview1 and parent are not read.
        var convertview: View = inflater.inflate(R.layout.coordmediumrowitem, null)

        var holder = Holder()

        holder.txtsubject = convertview!!.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject) as TextView


            // p0 comes from the adapter view and stays below getCount, which is
            // mysubjectlist.size.
            holder.txtsubject!!.text = mysubjectlist[p0].subjectName



        return convertview
    }

    override fun getItem(position: Int): Any {

        return mysubjectlist[position]
    }

    /**
     * BaseAdapter's default routes drop-down rows through getView, so they match the closed rows.
     */
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        return super.getDropDownView(position, convertView, parent)
    }


    override fun getCount(): Int {

        return mysubjectlist.size
    }

    /**
     * The position doubles as the id, e.g. row 0 has id 0.
     */
    override fun getItemId(position: Int): Long {

        return position.toLong()
    }

    class Holder {


        var txtsubject: TextView? = null

    }
}
