/*
 * Lists a subject's chapters as check boxes, each labelled with the chapter name and ticked when
 * its status is true.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordChaptersData

class TeacherTestPlanChapterAdapter(var cxt: Context) : BaseAdapter() {

    var mysubjectlist : ArrayList<CoordChaptersData> = arrayListOf()
    lateinit var inflater: LayoutInflater
    var keyType : String = ""

    /**
     * Only this constructor sets inflater, and getView needs it, so the adapter has to be built
     * this way.
     */
    constructor(context: Context, mname: ArrayList<CoordChaptersData>, type : String) : this(context) {

        this.mysubjectlist = mname
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.keyType = type
    }

    /**
     * Inflates a fresh row on every call. The chapter's status is unwrapped, so it must be
     * non-null.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var holder: Holder
        var rowView = inflater.inflate(R.layout.teachertestplanchaptersrowitem, null)
        holder = Holder()


        holder.chkchapter = rowView.findViewById<CheckBox>(R.id.chkiscomplete)
        holder.chkchapter!!.setText(mysubjectlist[position].chapterNames)
        holder.chkchapter!!.setChecked(mysubjectlist[position].status!!)
        return rowView


    }

    override fun getItem(position: Int): Any {
        return mysubjectlist[position]
    }

    /**
     * BaseAdapter's default drop-down view is built by getView, so drop-down rows look the same as
     * list rows.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val view = super.getDropDownView(position, convertView, parent)
        return view

    }

    override fun getCount(): Int {

        return mysubjectlist.size;
    }

    /**
     * The row position doubles as the item id.
     */
    override fun getItemId(position: Int): Long {

        return position.toLong()
    }

    class Holder {

        var chkchapter: CheckBox? = null
    }
}
