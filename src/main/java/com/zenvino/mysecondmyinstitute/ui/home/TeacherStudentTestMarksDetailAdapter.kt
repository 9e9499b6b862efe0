/*
 * RecyclerView adapter that lists each student's result for one test, with name, roll number,
 * marks and a percentage worked out against the test's total marks. Only the secondary constructor
 * fills the lateinit list and inflater, so an instance made with the primary constructor alone
 * fails on its first getItemCount or onCreateViewHolder call. Rows are inflated once per holder
 * and refilled in onBindViewHolder as RecyclerView recycles them.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.StudentMarksData

class TeacherStudentTestMarksDetailAdapter(var cxt: Context) : RecyclerView.Adapter<TeacherStudentTestMarksDetailAdapter.HomeworkHolder>() {
    lateinit var mysubjectlist:ArrayList<StudentMarksData>
    lateinit var inflater: LayoutInflater

    /**
     * Divisor for every percentage; stays -1 unless the secondary constructor sets it.
     */
    var totalmarks=-1
    constructor(context: Context,myalist:ArrayList<StudentMarksData> ,totmarks:Int ):this(context){
        this.mysubjectlist = myalist
        this.inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.totalmarks=totmarks

    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {
        var view:View=inflater.inflate(R.layout.teacherstudentmarksdetailrowitem,parent,false)
        return HomeworkHolder(view)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {
        holder.txtname.setText("${mysubjectlist.get(position).studentName}")
        // A null roll number gets an empty string, so the row never shows the text "null".
        if(mysubjectlist.get(position).rollNo==null){
            holder.txtrollno.setText("")

        }else{
            holder.txtrollno.setText("${mysubjectlist.get(position).rollNo}" )


        }
        // Absent students show "Ab." in red, with "-" in place of a percentage.
        if (mysubjectlist.get(position).isAbsent==true){
            holder.txtmarks.setText("Ab.")
            holder.txtmarks.setTextColor(Color.RED)
           holder.txtpercentage.setText("-")
        }else{
            // Holders are reused, so the colour is set back to black here; otherwise a row that
            // once showed an absent student would keep red text.
            holder.txtmarks.setTextColor(Color.BLACK)

            holder.txtmarks.setText("${mysubjectlist.get(position).marks}")
            // For example, 45 marks out of a total of 60 gives 45 × 100 / 60 = 75.0, which the
            // next line formats as "75.00".
            var marksperc=mysubjectlist.get(position).marks.toDouble().times(100.0).div(totalmarks.toDouble())
            holder.txtpercentage?.setText(""+String.format("%.2f",marksperc))

        }

    }

    class HomeworkHolder(rowview: View) : RecyclerView.ViewHolder(rowview) {
        var txtmarks: TextView
        var txtpercentage: TextView
        var txtname: TextView
        var txtrollno: TextView

        init {
            txtmarks=rowview.findViewById(R.id.txtmarks)
            txtpercentage=rowview.findViewById(R.id.txtpercentage)
            txtname=rowview.findViewById(R.id.txtname)
            txtrollno=rowview.findViewById(R.id.txtrollno)
        }
    }

}
