/*
 * Supplies rows for an AdapterView from a list of CoordStandards, showing each item's standardName
 * in one TextView per row. Only the secondary constructor sets the lateinit inflater that getView
 * reads, so that constructor must be used. The primary constructor alone leaves the list empty.
 * Each row's position doubles as its item id.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordStandards

import java.util.ArrayList

class CoordStandardListAdapter(var cxt: Context) : BaseAdapter() {


    lateinit var inflater: LayoutInflater

    var mysubjectlist: ArrayList<CoordStandards> = ArrayList()

    var keyType = ""

    /**
     * The list is kept by reference, not copied, so edits the caller makes to it show up once the
     * adapter view refreshes.
     */
    constructor(context: Context, mname: ArrayList<CoordStandards>, type: String) : this(context) {

        this.mysubjectlist = mname

        this.inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater



        this.keyType = type

    }

    override fun getView(p0: Int, convertview1: View?, parent: ViewGroup?): View {

        // A new row is inflated on every call with no parent, so each row gets fresh views and the
        // recycled view passed in is not used.
        var convertview: View = inflater.inflate(com.zenvino.mysecondmyinstitute.R.layout.coordmediumrowitem, null)

        var holder = Holder()

        holder.txtsubject = convertview!!.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject) as TextView


            holder.txtsubject!!.text = mysubjectlist[p0].standardName



        return convertview
    }

    /**
     * Returns the CoordStandards object at that position; an index outside 0 until getCount
     * throws.
     */
    override fun getItem(position: Int): Any {

        return mysubjectlist[position]
    }

    /**
     * BaseAdapter's default builds drop-down rows through getView, so spinner entries look the
     * same as the closed rows.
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
     * The id is just the position, e.g. the third row gets id 2.
     */
    override fun getItemId(position: Int): Long {

        return position.toLong()
    }

    class Holder {


        var txtsubject: TextView? = null

    }
}
