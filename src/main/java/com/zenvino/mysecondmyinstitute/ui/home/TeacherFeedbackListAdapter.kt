/*
 * Binds a list of teacher feedback responses into RecyclerView rows and turns a tap on a row into
 * navigation. The two-argument constructor stores the list and gets a LayoutInflater from the
 * context. onCreateViewHolder inflates a row, which MyHolder resolves into three TextViews, and
 * onBindViewHolder fills them from the item at that position. A tap replaces the contents of
 * R.id.mycontainer with TeacherFeedbackStudentListFragment for the tapped item, so the context
 * given must be a MainActivity.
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
import com.zenvino.mysecondmyinstitute.ui.GetTeacherFeedbacklistResponse

import java.util.ArrayList

class TeacherFeedbackListAdapter:RecyclerView.Adapter<TeacherFeedbackListAdapter.MyHolder> {
    var mytestlist: List<GetTeacherFeedbacklistResponse> = arrayListOf()
    /**
     * Only the two-argument constructor sets this, and onCreateViewHolder reads it, so an adapter
     * built with the one-argument constructor throws on its first row.
     */
    lateinit var inflater: LayoutInflater
    var context: Context
    val cxt: Context

    constructor(cxt:Context):super(){
        this.cxt=cxt
        this.context=cxt
    }
    constructor(mycontext: Context, mytlist: ArrayList<GetTeacherFeedbacklistResponse>) : this(mycontext) {
        this.mytestlist = mytlist
        this.inflater = mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view: View = inflater.inflate(R.layout.listofteacherfeedbackrowitem, parent, false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
        return mytestlist.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val response = mytestlist[position]
        holder.txtfeedbacktype.setText(response.feedbackType)
        holder.txttesttitle.setText(response.endDate)
        // The match is exact and case-sensitive: type "Subject" shows subjectName, while "subject"
        // or any other type shows feedbackTitle.
        if (response.feedbackType.equals("Subject")) {
            holder.txtfeedbacksubtitle.setText(response.subjectName)
        }
        else{
            holder.txtfeedbacksubtitle.setText(response.feedbackTitle)
        }
       // The cast throws ClassCastException unless cxt is a MainActivity, and replace removes
       // whatever fragment the container held before.
       holder.itemView.setOnClickListener {
           (cxt as MainActivity).supportFragmentManager
               .beginTransaction()
               .replace(R.id.mycontainer,
                TeacherFeedbackStudentListFragment.newInstance(mytestlist[position])).commit()
       }
    }

    class MyHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        var txtfeedbacktype: TextView
        var txttesttitle: TextView
        var txtfeedbacksubtitle: TextView


        init {
            txtfeedbacktype = itemview.findViewById(R.id.txtfeedbacktypet)
            txttesttitle = itemview.findViewById(R.id.txtfeedbackdatet)
            txtfeedbacksubtitle = itemview.findViewById(R.id.txtteachertitle)

        }
    }

}
