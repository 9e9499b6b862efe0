/*
 * Shows rating detail rows, each with a feedback name and a feedback date taken as-is from
 * GetTeacherFeedbackRatingDetailsResponse. Like the subject adapter, it relies on its two-argument
 * constructor to set inflater and the list. Rows are inflated from rating_details and have no
 * click handling.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetTeacherFeedbackRatingDetailsResponse

class TeacherRatingSubjectDetails_Adapter(var act: FragmentActivity) : RecyclerView.Adapter<TeacherRatingSubjectDetails_Adapter.Holder>() {

    lateinit var inflater: LayoutInflater

    /**
     * Shares the caller's list, so later changes to it show up only after the adapter is notified.
     */
    var mysubjectlist: ArrayList<GetTeacherFeedbackRatingDetailsResponse> = ArrayList()


    constructor(activity: FragmentActivity, mname: ArrayList<GetTeacherFeedbackRatingDetailsResponse>) : this(activity) {
        this.act = activity
        mysubjectlist = mname
        inflater = act.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }


    /**
     * Looks up both text views once per inflated row, so binding can reuse them without searching
     * again.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtsubject: TextView?
        var txtratingdate: TextView?

        init {
            this.txtsubject = itemView.findViewById(R.id.txtteachratingd_name) as TextView?
            this.txtratingdate = itemView.findViewById(R.id.txtteachratingd_date) as TextView?

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        var view: View = inflater.inflate(R.layout.rating_details, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size

    }

    /**
     * The id mirrors the position, so row 0 gets id 0.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    /**
     * Copies feedbackName and feedbackDate without formatting, so the date appears exactly as the
     * response gives it.
     */
    override fun onBindViewHolder(hdl: Holder, position: Int) {

        hdl.txtsubject!!.text = mysubjectlist.get(position).feedbackName
        hdl.txtratingdate!!.text = mysubjectlist.get(position).feedbackDate

    }
}
