/*
 * Supplies the rows for a list or spinner adapter view, one row for each
 * AssistantGetTeacherResponse, and each row shows only employeeName. The three-argument
 * constructor stores the list and gets the inflater that getView needs. getCount, getItem and
 * getItemId all look up that same list by position.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTeacherResponse

class AssistantEmployeeAdapter : BaseAdapter {
    var cxt: Context
    lateinit var inflater: LayoutInflater
    var mysubjectlist: ArrayList<AssistantGetTeacherResponse> = ArrayList<AssistantGetTeacherResponse>()
    var keyType: String = "";

    constructor(cxt: Context) {
        this.cxt = cxt
    }

    constructor(context: Context, mname: ArrayList<AssistantGetTeacherResponse>, type: String) : this(context) {
        mysubjectlist = mname
        // The inflater is set only here, so getView works only on adapters built with this
        // constructor.
        inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        keyType = type
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call and convertView is never reused. Because the root is
        // null, the row's root layout parameters are not applied.
        val view = inflater!!.inflate(R.layout.assistantgetteacherrowitem, null)
        var holder = Holder()
        // The row's text view id comes from the other app module's resource class
        holder.txtteachername = view.findViewById(zenvino.com.sarthividhayasankul.R.id.txtteachername)

        holder.txtteachername!!.text = (mysubjectlist.get(position).employeeName)
        return view
    }

    class Holder() {
        var txtteachername: TextView? = null
    }

    override fun getItem(position: Int): Any? {
        return mysubjectlist.get(position)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // BaseAdapter builds its default drop-down view by calling getView, so the drop-down rows
        // look the same as the selected row.
        val view: View = super.getDropDownView(position, convertView, parent)

        return view
    }

    override fun getCount(): Int {
        return mysubjectlist.size
    }

    override fun getItemId(position: Int): Long {
        // The id is just the position, so it follows the position rather than the record.
        return position.toLong()
    }

}
