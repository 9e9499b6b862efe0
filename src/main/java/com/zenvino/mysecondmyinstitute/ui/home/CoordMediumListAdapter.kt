/*
 * Adapts a list of CoordGetStandardsResponse records for an AdapterView, showing each record's
 * mediumName in a row inflated from coordmediumrowitem. getItem returns the whole record, so a
 * selection listener can read any of its fields, while ids are plain positions.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordGetStandardsResponse

class CoordMediumListAdapter(var cxt: Context) : BaseAdapter() {
    lateinit var inflater: LayoutInflater
    var keyType: String = ""
    var mysubjectlist = ArrayList<CoordGetStandardsResponse>()

    /**
     * This constructor sets inflater, which getView needs, so build the adapter through it. The
     * type argument is kept in keyType, and the list is held by reference.
     */
    constructor(context: Context, mname: ArrayList<CoordGetStandardsResponse>,type:String) : this(context) {
        this.mysubjectlist = mname
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        keyType=type
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: Holder
        var vi: View? = convertView
        vi = inflater.inflate(R.layout.coordmediumrowitem, null)
        holder = Holder()


        holder.txtsubject = vi.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)

        holder.txtsubject!!.setText(mysubjectlist[position].mediumName)


        return vi
    }

    override fun getItem(position: Int): Any {
        return mysubjectlist[position]
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // BaseAdapter routes this call to getView, so the open dropdown shows the same row layout
        // as the closed view.
        return super.getDropDownView(position, convertView, parent)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mysubjectlist.size
    }

    class Holder {

        var txtsubject: TextView? = null
    }

}
