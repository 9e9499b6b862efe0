/*
 * Shows CoordEmployeeListResponse items by employeeName, one TextView row each. The two-argument
 * constructor first delegates to the one-argument one to keep the context, then stores the list
 * and gets the inflater. Count, item and id are all derived from positions in that list.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse
import java.util.ArrayList

class CoordinatorEmpNameListAdapter: BaseAdapter {
    var cxt: Context
    var myMediumlist = ArrayList<CoordEmployeeListResponse>()
    /**
     * Set only by the two-argument constructor; with the one-argument constructor alone, getView
     * would throw on this field.
     */
    lateinit var inflater: LayoutInflater
    constructor(context: Context, mname: ArrayList<CoordEmployeeListResponse>): this(context) {
        myMediumlist = mname
        inflater = context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

    }
    class Holder {
        var txtsubject: TextView? = null

    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?
    ): View {
        // Inflates a new row on every call and ignores convertView, so the Holder serves only this
        // call.
        var myview = inflater.inflate(R.layout.studentsubjectrowitem, null)
        var holder = Holder()
        holder.txtsubject = myview.findViewById<TextView>(zenvino.com.sarthividhayasankul.R.id.txtsubject)

        holder.txtsubject!!.text = myMediumlist.get(position).employeeName

        return myview
    }

    override fun getItem(position: Int): Any? {
        return myMediumlist.get(position)
    }

    constructor(context: Context) : super() {
        cxt = context
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View? {
        // Defers to BaseAdapter, whose default builds the drop-down row through getView.
        val view = super.getDropDownView(position, convertView, parent)

        return view
    }

    override fun getCount(): Int {
        return myMediumlist.size
    }

    override fun getItemId(position: Int): Long {
        // The id equals the position, so an item's id shifts whenever the list changes.
        return position.toLong()
    }
}
