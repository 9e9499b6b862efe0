/*
 * Binds a list of subject responses to rows of a list or spinner widget, showing each entry's
 * subdetail text in its own row. The two-argument constructor stores the list and gets the layout
 * inflater from the context, and getView needs that inflater for every row. Positions double as
 * item ids, and the drop-down row is left to the BaseAdapter default.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetSubjectsResponse

class StudentSubjectListAdapter constructor(var cxt: Context):BaseAdapter() {
    lateinit var inflater:LayoutInflater
    /**
     * Starts empty, so an adapter built with only the context reports a count of zero.
     */
    var mysubjectlist:ArrayList<GetSubjectsResponse> =arrayListOf()

    /**
     * Use this constructor: it is the only one that sets inflater, and getView throws if inflater
     * was never set.
     */
    constructor(context: Context,mname: ArrayList<GetSubjectsResponse>  ) :this(context)
    {
        mysubjectlist = mname

        inflater= context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
    override fun getCount(): Int {
        return mysubjectlist.size
    }
    class Holder{
        var txtsubject: TextView?=null

    }
    override fun getItem(position: Int): Any {
        return mysubjectlist[position]
    }

    override fun getItemId(position: Int): Long {
        // The id is just the index, so ids are not stable across list changes: position 3 always
        // has id 3.
        return position.toLong()
    }
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?):View {
        val view: View = super.getDropDownView(position, convertView, parent)

        return view
    }


    /**
     * Inflates a new row on every call instead of reusing convertView, then writes the subdetail
     * of the item at this position into the row's text view.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?):View {
        var self:Holder=Holder()
        val view:View
        view=inflater.inflate(R.layout.studentsubjectrowitem,null)
        self.txtsubject =view?.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        self.txtsubject!!.text=mysubjectlist[position].subdetail

        return view

    }

}
