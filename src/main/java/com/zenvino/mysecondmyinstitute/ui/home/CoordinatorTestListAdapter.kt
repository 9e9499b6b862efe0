/*
 * Lists tests as rows showing subject, remarks, standard, date, total marks, paper style and test
 * type. The two-argument constructor sets the list and the inflater that onCreateViewHolder uses,
 * and onBindViewHolder fills each reused HomeworkHolder and attaches a click handler. Tapping a
 * row replaces the fragment in R.id.mycontainer with a CoordinatorTestMarksDetail built from that
 * row's test.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTestListResponse

import java.util.ArrayList

class CoordinatorTestListAdapter(var cxt: Context) :
    RecyclerView.Adapter<CoordinatorTestListAdapter.HomeworkHolder>() {

    lateinit var mysubjectlist: ArrayList<TeacherGetTestListResponse>
    lateinit var inflater: LayoutInflater

    /**
     * Only this constructor sets the lateinit list and inflater, so the adapter must be created
     * through it.
     */
    constructor(
        context: Context,
        myalist: ArrayList<TeacherGetTestListResponse>
    ) : this(context) {
        mysubjectlist = myalist
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {
        val view = inflater.inflate(R.layout.coordinatortestlistrowitem, parent, false)
        return HomeworkHolder(view)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {
        // Visibility is set on every bind so that a reused row always shows its total marks.
        holder.txttotalmarks.visibility = View.VISIBLE
        // Concatenating with an empty string turns each field into text for setText.
        holder.txtsubject.setText("" + mysubjectlist[position].subjectName)
        holder.txtremarks.setText("" + mysubjectlist[position].remarks)
        holder.txtstandard.setText("" + mysubjectlist[position].standardName)
        holder.txtgivendate.setText("" + mysubjectlist[position].dDate)
        holder.txttotalmarks.setText("" + mysubjectlist[position].totalMarks)
        holder.txtpaperstyle.setText("" + mysubjectlist[position].paperStyle)
        holder.txttesttype.setText("" + mysubjectlist[position].testTypeName)
        // The listener keeps the position from this bind and opens the detail for that list entry.
        holder.itemView.setOnClickListener {
            // The context must be a MainActivity or the cast fails, and the replace is committed
            // without adding it to the back stack.
            val testmarks=CoordinatorTestMarksDetail(mysubjectlist[position])
            (cxt as MainActivity).supportFragmentManager.beginTransaction().replace(R.id.mycontainer,testmarks).commit()
        }
    }

    class HomeworkHolder(rowview: View) : RecyclerView.ViewHolder(rowview) {
        var txttotalmarks = rowview.findViewById(R.id.txttotalmarks) as TextView
        var txtgivendate = rowview.findViewById(R.id.txtgivendate) as TextView
        var txtsubject = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject) as TextView
        var txtremarks = rowview.findViewById(R.id.txtremarks) as TextView
        var txtstandard = rowview.findViewById(R.id.txtstandard) as TextView
        var txtpaperstyle = rowview.findViewById(R.id.txtpaperstyle) as TextView
        var txttesttype = rowview.findViewById(R.id.txttesttype) as TextView

    }
}
