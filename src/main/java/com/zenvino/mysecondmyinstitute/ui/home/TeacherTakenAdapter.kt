/*
 * Adapts a list of strings to list rows. Each row is an inflated studentsubjectrowitem whose text
 * is set to the string at that position. The two-argument constructor stores the list and obtains
 * the LayoutInflater that getView needs. The one-argument primary constructor leaves inflater
 * unset, so getView would fail on an adapter built that way.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenvino.mysecondmyinstitute.R

class TeacherTakenAdapter(var cxt: Context): BaseAdapter(){

    var mysubjectlist=ArrayList<String>()
    lateinit var inflater:LayoutInflater


    constructor(context: Context,mname:ArrayList<String>):this(context) {
        mysubjectlist=mname
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A new row is inflated on every call. convertView is not reused and the Holder is not
        // stored on the view.
        var v=inflater!!.inflate(R.layout.studentsubjectrowitem, null)
        var vholder:Holder= Holder()
        vholder.txtsubject=v!!.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        vholder.txtsubject!!.setText(mysubjectlist.get(position))
        return v
    }

    override fun getItem(position: Int): Any {
        return mysubjectlist.get(position)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = super.getDropDownView(position, convertView, parent)
        return view
    }

    /**
     * The position doubles as the item id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mysubjectlist.size
    }

    class Holder{
        var txtsubject: TextView?=null
    }

}
