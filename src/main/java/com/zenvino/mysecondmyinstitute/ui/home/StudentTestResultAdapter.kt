/*
 * Displays test results in a RecyclerView, one row per GetTestsResultResponse. The secondary
 * constructor stores the list, context and inflater. With only the primary constructor these
 * lateinit fields stay unset, and getItemCount throws. onBindViewHolder shows each row in one of
 * two forms: a scored row with marks and percentage, or an absent row that hides them and shows a
 * remark. Holders are recycled, so each branch sets the visibility and text of every view it
 * changes.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetTestsResultResponse

class StudentTestResultAdapter constructor(cxt:Context):RecyclerView.Adapter<StudentTestResultAdapter.Holder>() {

    lateinit var mylist :ArrayList<GetTestsResultResponse>
    lateinit var contxt:Context
    lateinit var inflater:LayoutInflater

    /**
     * The primary constructor does not keep cxt, so the context is stored only here.
     */
    constructor(cxt:Context,mydatalist:ArrayList<GetTestsResultResponse>) : this(cxt) {
        mylist = mydatalist
        contxt = cxt
        inflater= contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
      // Passing parent with attachToRoot false applies the parent's layout params without adding
      // the view, because RecyclerView attaches rows itself.
      var view = inflater.inflate(R.layout.testdetailrowitem,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
       return mylist.size
    }

    override fun onBindViewHolder(hdl: Holder, position: Int) {
          // Any value other than false, including null if the field allows it, takes the absent
          // branch.
          if(mylist[position].absent==false) {
              hdl.txtdate.setText("" + mylist[position].date)
              hdl.txtmarks.setVisibility(View.VISIBLE)
              hdl.txtper.setVisibility(View.VISIBLE)
              // For example, marks 18 and totalMarks 25 give "18/25".
              hdl.txtmarks.setText("" + mylist[position].marks + "/" + mylist[position].totalMarks)
              // Rounds to two decimals in the default locale, so 72.0 becomes "72.00" and the row
              // shows "72.00 %".
              val s = String.format("%.2f", mylist[position].percentages)
              hdl.txtper.setText("" + s + " %")
              hdl.txtdetail.setText("" + mylist[position].subjectName)
              // Hiding and clearing the remark stops a recycled row that once showed "Absent" from
              // keeping it.
              hdl.txtremarks.setVisibility(View.GONE)
              hdl.txtremarks.setText("")
          }else{
              hdl.txtdate.setText(mylist[position].date)
              hdl.txtmarks.setVisibility(View.GONE)
              hdl.txtper.setVisibility(View.GONE)
              // The placeholders replace any old scores, even though these views are hidden.
              hdl.txtmarks.setText("--")
              hdl.txtper.setText("--")
              hdl.txtdetail.setText(mylist[position].subjectName)
              hdl.txtremarks.setVisibility(View.VISIBLE)
              hdl.txtremarks.setText("Absent")
          }
    }

    override fun getItemId(position: Int): Long {
       return position.toLong()
    }

    class Holder(rowview: View):RecyclerView.ViewHolder(rowview) {

        /**
         * Each view is looked up once per holder, and the cast throws if an id belongs to a view
         * that is not a TextView.
         */
        var txtmarks = rowview.findViewById<View>(R.id.txtmarks) as TextView
        var txtper = rowview.findViewById<View>(R.id.txtper) as TextView
        var txtdate = rowview.findViewById<View>(zenvino.com.sarthividhayasankul.R.id.txtdate) as TextView
        var txtdetail = rowview.findViewById<View>(zenvino.com.sarthividhayasankul.R.id.txtdetail) as TextView
        var txtremarks = rowview.findViewById<View>(R.id.txtremarks) as TextView
    }

}
