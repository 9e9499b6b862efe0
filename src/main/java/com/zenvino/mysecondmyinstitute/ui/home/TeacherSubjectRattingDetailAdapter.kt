/*
 * Binds a list of feedback entries to RecyclerView rows, showing each entry's name and date. The
 * two-argument constructor keeps the list and gets a LayoutInflater from the context. Holder looks
 * up both text views once per row view.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetTeacherFeedbackRatingDetailsResponse

/**
 * Only the two-argument constructor sets the inflater; an adapter made with the empty constructor
 * throws when creating rows.
 */
class TeacherSubjectRattingDetailAdapter: RecyclerView.Adapter<TeacherSubjectRattingDetailAdapter.Holder> {
    var sid: Int = 0
    var mylist1: ArrayList<GetTeacherFeedbackRatingDetailsResponse> = ArrayList<GetTeacherFeedbackRatingDetailsResponse>()
    var inflater: LayoutInflater? = null
    constructor() : super() {}
    constructor(
        mylist: ArrayList<GetTeacherFeedbackRatingDetailsResponse>,
        context: Context,
    ) : this() {
        // The caller's list is shared by reference, so later changes to it show up after a notify
        // call.
        mylist1 = mylist
        inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getItemCount(): Int {
        return mylist1.size
    }

    class Holder : RecyclerView.ViewHolder {
        var txtdate: TextView?
        var txtfeedbackname: TextView?
        constructor(rowview: View) : super(rowview) {
            txtdate = rowview.findViewById<TextView>(R.id.txtdate_details)
            txtfeedbackname = rowview.findViewById<TextView>(R.id.txtfeedbackname_details)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Because the root is null, RecyclerView gives the row default layout params and not the
        // ones from the row layout's root.
        val view = inflater!!.inflate(R.layout.teacher_customfeedbackrowitem, null, false)
        return Holder(view)
    }

    override fun onBindViewHolder(hdl: Holder, position: Int) {
        try {
            // Errors during binding are swallowed, so a recycled row can keep the text of its
            // earlier item.
            val obj = mylist1[position]
            hdl.txtfeedbackname!!.setText(obj.feedbackName.toString())
            hdl.txtdate!!.text=obj.feedbackDate.toString()
        } catch (ex: Exception) {
        }
    }

    /**
     * The position is returned as the id; RecyclerView uses ids only when stable ids are turned
     * on.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
