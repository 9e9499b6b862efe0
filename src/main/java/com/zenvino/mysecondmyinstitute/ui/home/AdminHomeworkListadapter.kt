/*
 * Shows a list of homework rows that carry no bound data of their own, and tapping any row swaps
 * the MainActivity container for a fresh AdminCreateHomeWork screen. Use the secondary
 * constructor: it alone fills the row list and the inflater that getItemCount and
 * onCreateViewHolder read.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R

class AdminHomeworkListadapter(var cxt: Context) : RecyclerView.Adapter<AdminHomeworkListadapter.HomeworkHolder>() {
    class HomeworkHolder(row: View) : RecyclerView.ViewHolder(row) {

    }

    lateinit var inflater: LayoutInflater
    lateinit var mysubjectlist: ArrayList<HomeworkDetailRowItem>

    /**
     * Stores the list and gets the inflater from the system service of the passed context, which
     * the primary constructor also keeps as cxt.
     */
    constructor(context: Context, myalist: ArrayList<HomeworkDetailRowItem>) : this(context) {
        mysubjectlist = myalist
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {

        val rowview: View = inflater.inflate(R.layout.adminhomeworkrowitem, parent, false)
        return HomeworkHolder(rowview)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size

    }

    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {

        holder.itemView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {

                // A new fragment is built on each tap and replaces whatever fills mycontainer,
                // with no back stack entry added.
                var frag1: AdminCreateHomeWork = AdminCreateHomeWork()
                (cxt as MainActivity).supportFragmentManager.beginTransaction().replace(
                    R.id.mycontainer,
                    frag1
                ).commit()
            }

        })
    }
}
