/*
 * Turns a list of StudentCount entries into list rows, each showing medium, standard, class, girl
 * count, boy count and their sum. A ListView-style host calls getCount, getItem and getView, and
 * the adapter reads everything from the list passed to the two-argument constructor. Holder only
 * groups a row's views while that row is filled.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.StudentCount

class AssistantDashboardAdapter (var cxt: Context) : BaseAdapter() {
    // creating a variable for array list.
    var mystudentlist = ArrayList<StudentCount>()
    /**
     * Only the two-argument constructor sets this, so getView needs an adapter built through that
     * constructor.
     */
    lateinit var inflater: LayoutInflater
    // creating a constructor for our variables.

    constructor(context: Context, mname: ArrayList<StudentCount>) : this(context)  {
        // The list is stored as given, so changes made to it elsewhere show up here.
        this.mystudentlist = mname
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getItem(position: Int): Any {
        return mystudentlist.get(position)
    }

    override fun getCount(): Int {

        return mystudentlist.size;
    }

    /**
     * The id is just the position, so ids follow row order rather than the student data.
     */
    override fun getItemId(position: Int): Long {
        // returning the item id.
        return position.toLong()
    }


    /**
     * A new row is inflated on every call, and convertView is not reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = inflater.inflate(R.layout.assistantdashboardrowitem, null);
        val holder = Holder()
        holder.txtmedium = view.findViewById(R.id.txtmedium)
        holder.txtclass = view.findViewById(R.id.txtclass)
        holder.txtstandard = view.findViewById(R.id.txtstandard)
        holder.txtgirls = view.findViewById(R.id.txtgirls)
        holder.txtboys = view.findViewById(R.id.txtboys)
        holder.txttotal = view.findViewById(R.id.txttotal)
        // only the first three letters of the medium name are shown
        holder.txtmedium!!.text = mystudentlist.get(position).mediumName!!.substring(0, 3)
        holder.txtstandard!!.text = mystudentlist.get(position).standardName
        holder.txtclass!!.text = mystudentlist.get(position).className
        holder.txtgirls!!.text = mystudentlist.get(position).girlCountt.toString()
        holder.txtboys!!.text = mystudentlist.get(position).boyCount.toString()
        // The total is computed here rather than stored, e.g. 12 girls and 15 boys give "27".
        holder.txttotal!!.text = (mystudentlist.get(position).girlCountt + mystudentlist.get(position).boyCount).toString()

        return view
    }
    class Holder {
        var txtmedium: TextView?= null
        var txtstandard: TextView?= null
        var txtclass: TextView?= null
        var txtgirls: TextView?= null
        var txtboys: TextView?= null
        var txttotal: TextView?= null
    }
}
