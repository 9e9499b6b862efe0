/*
 * Shows one row per employee of the first feedback response, with the employee's name and a rating
 * bar. Rows whose rating is -1 make the bar editable. Binding also shows or hides the save button
 * through StudentFeedbackDetailFragment's static isgivefeedback flag and btnsavefeedback view, so
 * the button's state depends on the order in which rows are bound.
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
import com.zenvino.mysecondmyinstitute.ui.GetSubjectFeedbackDetailsResponse

class StudentFeedbackDetailsAdapter(cxt: Context) : RecyclerView.Adapter<StudentFeedbackDetailsAdapter.Holder>()
{
    /**
     * Only this constructor sets the lateinit fields, so the adapter must be built with it, and
     * the list must hold at least one element.
     */
    constructor(cxt : Context, mydatalist: ArrayList<GetSubjectFeedbackDetailsResponse>) : this(cxt)
    {
        mylist = mydatalist
        contxt = cxt
        inflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    lateinit var mylist: ArrayList<GetSubjectFeedbackDetailsResponse>
    lateinit var contxt : Context
    lateinit var inflater : LayoutInflater
    class Holder(rowview : View) : RecyclerView.ViewHolder(rowview)
    {
        var txtdetail: TextView
        var rbstudent: RatingBar

        init {
            txtdetail = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdetail)
            rbstudent = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.rbstudent)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder
    {
       var view=inflater.inflate(R.layout.studentfeedbackdetailrowitem,parent,false)
       return Holder(view)
    }

    override fun getItemCount(): Int {
        // The row count comes only from mylist[0]; any further responses in the list are never
        // shown.
        return  mylist[0].empList.size
    }


    override fun onBindViewHolder(hdl: Holder, position: Int)
    {
        hdl.txtdetail.text="${(mylist[0].empList[position]).employeeName}"
        // A rating of -1 means no feedback has been given yet for this employee
        if ((mylist[0].empList[position]).rating==-1)
        {
            // Once set, the flag stays true for every later bind. With ratings [4, -1, 3], binding
            // row 0 may hide the button, row 1 shows it, and row 2 then keeps it visible.
            StudentFeedbackDetailFragment.isgivefeedback = true
            hdl.rbstudent.setIsIndicator(false)
            StudentFeedbackDetailFragment.btnsavefeedback.visibility=View.VISIBLE
        }

        else
        {
            if(StudentFeedbackDetailFragment.isgivefeedback)
                StudentFeedbackDetailFragment.btnsavefeedback.visibility=View.VISIBLE
            else
                StudentFeedbackDetailFragment.btnsavefeedback.visibility=View.GONE
            // Rated rows get a read-only bar.
            hdl.rbstudent.setIsIndicator(true)
        }
    }

    override fun getItemId(position: Int): Long {
        // Ids match positions, so an item's id changes if rows shift.
        return (position).toLong()
    }

}
