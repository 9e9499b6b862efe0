/*
 * Lists each student's result for one test as name, roll number, marks and percentage of the test
 * total. The three-argument constructor supplies the list, the total and the inflater that the
 * RecyclerView callbacks then use for each recycled HomeworkHolder.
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
import com.zenvino.mysecondmyinstitute.ui.StudentMarks

import java.util.ArrayList

class CoordinatorStudentTestMarksDetailAdapter(var cxt: Context) : RecyclerView.Adapter<CoordinatorStudentTestMarksDetailAdapter.HomeworkHolder>() {

    lateinit var mysubjectlist: ArrayList<StudentMarks>
    lateinit var inflater: LayoutInflater
    /**
     * Divisor for every percentage; it stays -1 unless the three-argument constructor sets it.
     */
    var totalmarks=-1
    /**
     * The list and inflater are set only here, so the adapter must be built with this constructor.
     */
    constructor(context: Context, myalist: ArrayList<StudentMarks>,totmarks:Int) : this(context) {
        mysubjectlist = myalist
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        totalmarks=totmarks
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {
        val view=inflater.inflate(R.layout.teacherstudentmarksdetailrowitem, parent, false)
        return HomeworkHolder(view)    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {
        holder.txtname.setText("" + mysubjectlist[position].studentName)
        holder.txtrollno.setText("" + mysubjectlist[position].rollNo)
        // Absent students get a red "Ab." and a dash in place of marks and percentage.
        if(mysubjectlist[position].absent){
            holder.txtmarks.setText("Ab.")
            holder.txtmarks.setTextColor(Color.RED)
            holder.txtpercentage.setText("-")

        }else{
            // The colour is reset on each bind because holders are reused; a row last used for an
            // absent student would otherwise stay red.
            holder.txtmarks.setTextColor(Color.BLACK)
            holder.txtmarks.setText("" + mysubjectlist[position].marks)
            // Marks over total times 100 with two decimals: 45 marks of 60 gives 75.00.
            holder.txtpercentage.setText("" + String.format("%.2f",100.0 * mysubjectlist[position].marks.toDouble()/totalmarks.toDouble()))
        }
    }

    class HomeworkHolder(rowview: View) : RecyclerView.ViewHolder(rowview) {
        var txtname = rowview.findViewById(R.id.txtname) as TextView
        var txtrollno = rowview.findViewById(R.id.txtrollno) as TextView
        var txtmarks = rowview.findViewById(R.id.txtmarks) as TextView
        var txtpercentage = rowview.findViewById(R.id.txtpercentage) as TextView


    }
}
