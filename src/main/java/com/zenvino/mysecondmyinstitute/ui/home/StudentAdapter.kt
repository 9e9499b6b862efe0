/*
 * Adapts a list of GetStudentListDataResponse items to an AdapterView, showing each item's
 * studentName in a row from the studentsubjectrowitem layout. The count and items come straight
 * from mysubjectlist, and positions serve as item ids. Only the two-argument constructor sets the
 * inflater that getView needs.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetStudentListDataResponse

class StudentAdapter: BaseAdapter {
    /**
     * The inflater is set only by the two-argument constructor. After the one-argument constructor
     * alone, getView throws UninitializedPropertyAccessException.
     */
    lateinit var cxt: Context
    lateinit var inflater: LayoutInflater
    lateinit var mysubjectlist: java.util.ArrayList<GetStudentListDataResponse>

    constructor(cxt: Context) {
        this.cxt = cxt
        // Starts empty, so getCount returns 0 until a list is supplied.
        mysubjectlist = ArrayList()
    }

    constructor(context: Context, mname: ArrayList<GetStudentListDataResponse>) : this(context) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show up on the
        // next redraw.
        mysubjectlist = mname
        inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // Every call inflates a new row; convertView is not used, and the Holder is not stored on
        // the row.
        val rowview = inflater.inflate(R.layout.studentsubjectrowitem, null)
        val holder: Holder = Holder()
        holder.txtsubject = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        // The position indexes mysubjectlist directly; for example, position 2 shows the third
        // entry's studentName.
        holder.txtsubject!!.setText(mysubjectlist.get(position).studentName)
        return rowview
    }

    class Holder {
        var txtsubject: TextView? = null

    }

    override fun getItem(position: Int): Any {
        return mysubjectlist.get(position)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // BaseAdapter's default here returns getView's row for the same position.
        val view: View = super.getDropDownView(position, convertView, parent)

        return view
    }
    override fun getCount(): Int {
        return mysubjectlist.size
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }



}
