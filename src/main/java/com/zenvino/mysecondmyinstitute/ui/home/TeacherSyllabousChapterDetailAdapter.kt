/*
 * BaseAdapter that shows a list of strings, one per row, in a ListView or spinner. Each call to
 * getView inflates a new row and sets its text from the string at that position. The drop-down
 * view goes through the base class, which uses that same getView.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R

class TeacherSyllabousChapterDetailAdapter : BaseAdapter {

    lateinit var inflater: LayoutInflater
    var mysubjectlist:ArrayList<String> = ArrayList<String>()
    var keyType: String = ""
    var cxt: Context
    /**
     * This constructor leaves inflater unset and the list empty, so getCount is 0 and getView
     * would throw if it were called.
     */
    constructor(context: Context) {
        cxt = context
    }
    constructor(context: Context, mname: ArrayList<String>, type: String) {
        cxt = context
        mysubjectlist = mname;
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // keyType is stored here but is not read anywhere in this adapter.
        keyType = type;
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // convertView is ignored, so each call inflates a new row instead of reusing a
        // scrolled-off one.
        var view:View = inflater.inflate(R.layout.studentsubjectrowitem,null)
        var hdl:Holder = Holder()
        // the row's text view id comes from the other app module's resources
        hdl.txtchapter = view.findViewById<TextView>(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        hdl.txtchapter!!.text = mysubjectlist[position]
        return view
    }

    override fun getItem(position: Int): Any {
        return mysubjectlist[position]
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // BaseAdapter's version hands this to getView, so drop-down rows look the same as the
        // selected view.
        var view = super.getDropDownView(position, convertView, parent)

        return view
    }

    override fun getCount(): Int {
        return mysubjectlist.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * A new Holder is made for each row and not stored as the view's tag, so it only serves the
     * current getView call.
     */
    class Holder {
        var txtchapter: TextView? = null
    }


}
