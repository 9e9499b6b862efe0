/*
 * Feeds a list of strings into an AdapterView such as a spinner or list, one row per string. Each
 * row is inflated from the studentsubjectrowitem layout, and its txtsubject view shows the string
 * at that position. Dropdown rows go through the same getView via BaseAdapter.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R

class CoordLeaveTypeAdapter(var cxt: Context) : BaseAdapter() {
    lateinit var inflater: LayoutInflater
    var keyType: String = ""
    var mysubjectlist = ArrayList<String>()

    /**
     * Only this constructor assigns inflater, so create the adapter through it before getView
     * runs. The list is kept by reference, not copied.
     */
    constructor(context: Context, mname: ArrayList<String>) : this(context) {
        this.mysubjectlist = mname
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: Holder
        var vi: View? = convertView
        vi = inflater.inflate(R.layout.studentsubjectrowitem, null)
        holder = Holder()


        holder.txtsubject = vi.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)

        holder.txtsubject!!.setText(mysubjectlist[position])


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
        return super.getDropDownView(position, convertView, parent)
    }

    override fun getItemId(position: Int): Long {
        // Ids are just positions, so row 2 has id 2.
        return position.toLong()
    }

    override fun getCount(): Int {
        return mysubjectlist.size
    }

    class Holder {

        var txtsubject: TextView? = null
    }

}
