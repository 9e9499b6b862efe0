/*
 * Lists subject names for rating. Tapping a name calls Constants.navFrag with the stored activity
 * and a StudentRatingDetailFragment built from "Subject" and that row's subjectId. The
 * two-argument constructor stores the list and gets the LayoutInflater from the activity. The
 * activity-only constructor leaves the list empty and the inflater unset.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetSubjectForRatingResponse

class StudentRatingSubjectAdapter : RecyclerView.Adapter<StudentRatingSubjectAdapter.Holder> {
    /**
     * This is set only by the two-argument constructor, and onCreateViewHolder needs it.
     */
    lateinit var inflater: LayoutInflater;
    var mysubjectlist: ArrayList<GetSubjectForRatingResponse> = ArrayList<GetSubjectForRatingResponse>();
    var act: FragmentActivity;

    constructor(act: FragmentActivity) {
        this.act = act;
    }

    constructor(activity: FragmentActivity, mname: ArrayList<GetSubjectForRatingResponse>) : this(activity) {
        this.act = activity;
        this.mysubjectlist = mname;
        this.inflater = act.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        var mylayout: View? = null;
        // With no parent given, the row root's own layout attributes are not applied, and
        // RecyclerView assigns default layout params.
        mylayout = inflater.inflate(R.layout.studentsubjectrowitem, null);
        return Holder(mylayout);
    }

    override fun onBindViewHolder(hdl: Holder, position: Int) {
        hdl.txtsubject!!.setText(mysubjectlist.get(position).subjectName);
        // The listener sits on the subject TextView, so only taps on the text navigate.
        hdl.txtsubject!!.setOnClickListener { Constants.navFrag(StudentRatingDetailFragment("Subject",  mysubjectlist.get(position).subjectId), act ) };
    }

    override fun getItemCount(): Int {

        return mysubjectlist.size;
    }

    /**
     * The id equals the position, for example 3 for the fourth row.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong();
    }
    class Holder : RecyclerView.ViewHolder {
        var txtsubject: TextView?;

        constructor(itemView: View) : super(itemView) {
            txtsubject = itemView.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject);
        }
    }
}
