/*
 * Shows feedback ratings in a RecyclerView. Each GetFeedbackRatingDetailsResponse becomes a row
 * from studentcustomfeedbackrowitem, with the giver, the feedback name, the date and a read-only
 * RatingBar. The two-argument constructor supplies the list and the inflater, and
 * onCreateViewHolder needs that inflater. The row count follows the list size, and positions serve
 * as item ids.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetFeedbackRatingDetailsResponse

class StudentCustomFeedBackListAdapter: RecyclerView.Adapter<StudentCustomFeedBackListAdapter.Holder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 under the no-argument constructor.
     */
    var mylist1 = ArrayList<GetFeedbackRatingDetailsResponse>()
    /**
     * Stays null unless the two-argument constructor ran; in that case the !! in
     * onCreateViewHolder throws NullPointerException.
     */
    var inflater: LayoutInflater? = null
    var sid: Int = 0


    constructor() {

    }

    class Holder(rowview: View):RecyclerView.ViewHolder(rowview){

    var txtgivenby: TextView
    var txtfeedbackname:TextView
    var txtdate: TextView
    var rt: RatingBar

    init{
        txtgivenby  = rowview.findViewById(R.id.txtgivenby)
        txtdate  = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdate)
        txtfeedbackname  = rowview.findViewById(R.id.txtfeedbackname)
       rt = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.rbstudent)

    }
}

    override fun getItemCount(): Int {
        return mylist1.size
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {

        // With a null root, the row's root layout params are not generated; the RecyclerView
        // supplies defaults when it attaches the row.
        val rowview = inflater!!.inflate(R.layout.studentcustomfeedbackrowitem, null, false)
        val hld = Holder(rowview)
        return hld
    }

    constructor(mylist: ArrayList<GetFeedbackRatingDetailsResponse>, context: Context) : this() {
        // Holds the caller's list itself, not a copy.
        mylist1 = mylist
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onBindViewHolder(hdl: Holder, position: Int) {
        // Any exception during binding is caught and dropped. Fields set before the failure stay
        // set, and the rest keep their earlier values.
        try {
            val data = mylist1[position]
            // Prefixing "" turns a null field into the text "null" instead of failing.
            hdl.txtgivenby.text = "" + data.givenBy
            hdl.txtfeedbackname.text = "" + data.feedbackName
            hdl.txtdate.text = "" +data.givenDate
            // Disabling the bar stops touches from changing it, so it only displays the value; for
            // example, a rating of 4 shows as 4.0f.
            hdl.rt.isEnabled = false
            hdl.rt.rating = data.rating.toFloat()


        }catch (e:Exception){

        }


    }


}
