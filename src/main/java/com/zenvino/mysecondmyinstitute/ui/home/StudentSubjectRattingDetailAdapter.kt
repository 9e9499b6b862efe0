/*
 * Displays feedback ratings in a RecyclerView, one row per GetFeedbackRatingDetailsResponse
 * showing who gave it, the subject name, the date and a read-only star rating. The two-argument
 * constructor stores the list and gets a LayoutInflater from the given Context, and
 * onCreateViewHolder relies on that inflater. Holder looks up the row's views once, so binding
 * only writes values into them.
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

class StudentSubjectRattingDetailAdapter:RecyclerView.Adapter<StudentSubjectRattingDetailAdapter.Holder> {


    var mylist1:ArrayList<GetFeedbackRatingDetailsResponse> = ArrayList<GetFeedbackRatingDetailsResponse>()
    var inflater: LayoutInflater? = null
    var sid:Int=0

    /**
     * With this constructor the list stays empty, so getItemCount is 0 and onCreateViewHolder,
     * which needs the inflater, is never called.
     */
    constructor() {}

    constructor(mylist:ArrayList<GetFeedbackRatingDetailsResponse>,context: Context) {
        this.mylist1 = mylist
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getItemCount(): Int {
        return mylist1.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        var view:View = inflater!!.inflate(R.layout.studentcustomfeedbackrowitem,null,false)
        return Holder(view)
    }

    override fun onBindViewHolder(hdl: Holder, position: Int) {
        // Any exception while binding is swallowed, and the row keeps whatever values were set
        // before it.
        try{
            var h = hdl
            var record = mylist1[position]
            // Concatenating with an empty string turns any value into text, so a null givenBy
            // shows as "null".
            h.txtgivenby.setText(""+record.givenBy)
            h.txtfeedbackname.setText(record.subjectName.toString())
            h.txtdate.setText(record.givenDate.toString())
            // Disabling the bar makes it display-only, so the user cannot change the stars.
            h.rt.setEnabled(false)
            h.rt.setRating(record.rating.toFloat())
        } catch (ex:Exception) {
        }
    }

    /**
     * Ids follow the row position, not the record, so the same record gets a new id if its
     * position changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class Holder(rowview: View):RecyclerView.ViewHolder(rowview) {
         var txtgivenby = rowview.findViewById<TextView>(R.id.txtgivenby)
          var rt = rowview.findViewById<RatingBar>(zenvino.com.sarthividhayasankul.R.id.rbstudent)
         var txtdate = rowview.findViewById<TextView>(zenvino.com.sarthividhayasankul.R.id.txtdate)
         var txtfeedbackname = rowview.findViewById<TextView>(R.id.txtfeedbackname)
    }


}
