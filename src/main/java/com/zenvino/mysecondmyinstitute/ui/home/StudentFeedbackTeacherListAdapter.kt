/*
 * Lists teachers, taken from the empList of the first GetSubjectFeedbackDetailsResponse, as rows
 * with a name and a rating bar. While binding, it also drives shared state in
 * StudentFeedbackDetailFragment. A rating of -1 makes the row editable, sets isgivefeedback and
 * shows the save button. This code only ever sets that static flag to true, so once one row needs
 * feedback, rated rows bound afterwards keep the button visible.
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

/**
 * Only the secondary constructor fills mylist, contxt and inflater; building through the primary
 * constructor alone leaves them uninitialised.
 */
class StudentFeedbackTeacherListAdapter(cxt:Context): RecyclerView.Adapter<StudentFeedbackTeacherListAdapter.Holder>()
{
    lateinit var mylist:ArrayList<GetSubjectFeedbackDetailsResponse>
    lateinit var  contxt:Context
    lateinit var inflater: LayoutInflater


    constructor(cxt:Context,mydatalist:ArrayList<GetSubjectFeedbackDetailsResponse>) : this(cxt){
        this.mylist=mydatalist
        this.contxt=cxt

        // The inflater is fetched once here and reused for every row.
        inflater= contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }





    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder
    {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val rowview=inflater.inflate(R.layout.studentfeedbackdetailrowitem,parent,false)
        return  Holder(rowview)
    }



    override fun getItemCount(): Int {

        // The row count comes only from the first element's empList, so mylist must hold at least
        // one element.
        return  mylist[0].empList.size
    }

    override fun onBindViewHolder(hdl: Holder, position: Int) {
        hdl.txtdetail.text=""+mylist[0].empList.get(position).employeeName

        // A rating of -1 means no feedback has been given for this teacher yet
        if (mylist[0].empList.get(position).rating == -1)
        {
            StudentFeedbackDetailFragment.isgivefeedback=true
            hdl.rbstudent.setIsIndicator(false) // user can set rating
            StudentFeedbackDetailFragment.btnsavefeedback.visibility = View.VISIBLE
        } else {
            // A rated row leaves the button visible if an earlier unrated row has already set the
            // flag.
            if(StudentFeedbackDetailFragment.isgivefeedback)
            {
                StudentFeedbackDetailFragment.btnsavefeedback.visibility = View.VISIBLE
            }else
            {
                StudentFeedbackDetailFragment.btnsavefeedback.visibility = View.GONE
            }
            hdl.rbstudent.setIsIndicator(true) //user can't edit rating
        }

    }




    /**
     * Each item's id equals its position.
     */
    override  fun   getItemId(position:Int):Long
    {
        return  position.toLong()
    }

    /**
     * Looks up both row views once per inflated row so binding does not search the layout again.
     */
    class Holder(rowview: View): RecyclerView.ViewHolder(rowview)
    {

        var txtdetail:TextView
        var rbstudent:RatingBar
        init {
            txtdetail=rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdetail) as TextView
            rbstudent=rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.rbstudent) as RatingBar


        }

    }
}
