/*
 * Binds subjects to rows that show each subject name, and tapping a name opens a
 * TeacherRatingDetailFragment built with the "Subject" label and that subject's id. The
 * two-argument constructor is the only place that sets inflater and the list, which
 * onCreateViewHolder and getItemCount both read.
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

class TeacherRatingSubjectAdapter(var act: FragmentActivity) : RecyclerView.Adapter<TeacherRatingSubjectAdapter.Holder>() {

    lateinit var inflater: LayoutInflater

    var mysubjectlist: ArrayList<GetSubjectForRatingResponse> = ArrayList()


    /**
     * Calls the primary constructor first, then keeps the caller's list by reference and takes the
     * system LayoutInflater from the activity.
     */
    constructor(activity: FragmentActivity, mname: ArrayList<GetSubjectForRatingResponse>) : this(activity) {
        this.act = activity
        mysubjectlist=mname
        inflater = act.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }


    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtsubject: TextView?

        init {
            this.txtsubject = itemView.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject) as TextView?

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        var view: View = inflater.inflate(R.layout.studentsubjectrowitem, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size

    }

    /**
     * The id equals the position, so the third row gets id 2.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


    override fun onBindViewHolder(hdl: Holder, position: Int) {

        hdl.txtsubject!!.text = mysubjectlist.get(position).subjectName
        hdl.txtsubject!!.setOnClickListener{

            // The click reads the position captured at bind time, so it opens the subject that was
            // bound to this row.
            Constants.navFrag(TeacherRatingDetailFragment("Subject",mysubjectlist.get(position).subjectId), act)
        }
    }
}
