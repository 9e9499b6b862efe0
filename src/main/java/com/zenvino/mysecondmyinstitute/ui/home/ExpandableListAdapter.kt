package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RatingBar
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.EmpList_Ratingnew

/**
 * Lists EmpList_Ratingnew rows, showing a subject title only at the start of each run of rows with
 * the same subject.
 */
class ExpandableListAdapter():BaseAdapter() {
    var mylist1 = ArrayList<EmpList_Ratingnew>() //data list to be shown
    var inflater: LayoutInflater? = null

    constructor(mylist:ArrayList<EmpList_Ratingnew>, context:Context):this(){
        mylist1 = mylist
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getCount(): Int {
        return mylist1.size
    }

    override fun getItem(position: Int): Any {
        return mylist1.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        //returning the layout
        val holder = inflater!!.inflate(R.layout.studentfeedbackdetailrowitem, null, false)
        try {
            val rate = holder.findViewById<RatingBar>(zenvino.com.sarthividhayasankul.R.id.rbstudent)
            val txtnm = holder.findViewById<TextView>(zenvino.com.sarthividhayasankul.R.id.txtdetail)
            val txtsurvey = holder.findViewById<TextView>(R.id.txtsubjectname)


            //get item from list single item
            val itm = mylist1.get(position)
            // A title shows only where the subject differs from the previous row, so rows of one
            // subject should be adjacent in mylist1.
            if (position > 0 && mylist1.get(position - 1).subjectId == itm.subjectId) {
                txtsurvey.visibility = View.GONE
            } else {
                txtsurvey.visibility = View.VISIBLE
            }
            txtsurvey.text = "" + itm.subjectName
            // A rating of -1 means not yet rated: the bar is editable and starts at 0. Any other
            // value is shown read-only.
            if(itm.rating==-1){
                rate.isEnabled=true
                rate.rating = 0f
            }
            else{
                rate.isEnabled=false
                rate.rating = itm.rating.toFloat()
            }


            // User changes are written back into the list item; the bar gives whole stars only.
            rate.onRatingBarChangeListener =
                object : RatingBar.OnRatingBarChangeListener {
                    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
                        var ob=mylist1.get(position)
                        ob!!.rating = rating.toInt()
                    }
                }
            txtnm.text = "" + itm!!.employeeName
        } catch (ex: Exception) {

        }

        return holder
    }
}
