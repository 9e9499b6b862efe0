/*
 * Lists feedback entries by title and end date. Tapping a row replaces the content of
 * R.id.mycontainer with a StudentFeedbackDetailFragment for that entry.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetFeedbacklistResponse

class StudentFeedbackListAdapter(val cxt :Context):RecyclerView.Adapter<StudentFeedbackListAdapter.MyHolder>()
{
    var mytestlist: List<GetFeedbacklistResponse> = ArrayList()
    var context=cxt
    lateinit var inflater: LayoutInflater

    /**
     * The inflater is set only here, so onCreateViewHolder needs this constructor.
     */
    constructor(mycontext: Context, mytlist: ArrayList<GetFeedbacklistResponse>) : this(mycontext)
    {
        mytestlist= mytlist
        inflater=mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    class MyHolder(itemview: View) : RecyclerView.ViewHolder(itemview)
    {
        var txtfeedbacktype: TextView
        var txttesttitle: TextView

        init {
            txtfeedbacktype=itemview.findViewById(R.id.txtfeedbacktype)
            // The txtfeedbackdate view is held as txttesttitle and receives endDate.
            txttesttitle=itemview.findViewById(R.id.txtfeedbackdate)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder
    {
        var view=inflater.inflate(R.layout.listoffeedbackrowitem,parent,false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {

        return mytestlist.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int)
    {
        holder.txtfeedbacktype.setText(mytestlist.get(position).feedbackTitle)
        holder.txttesttitle.setText(mytestlist.get(position).endDate)

        // The position is captured at bind time. The cast requires cxt to be a MainActivity, or
        // the click throws.
        holder.itemView.setOnClickListener{
           (cxt as MainActivity).supportFragmentManager.beginTransaction().replace(R.id.mycontainer,
                   StudentFeedbackDetailFragment(mytestlist[position])).commit()
        }
    }
}
