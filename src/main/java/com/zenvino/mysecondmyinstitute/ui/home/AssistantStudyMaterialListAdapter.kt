/*
 * Shows a list of study-material entries in a RecyclerView, one row per element of datalist, with
 * its standard name, subject name and date. A tap on a row builds the arguments for an
 * AssistantStudyMaterialDetails fragment from that entry and swaps the fragment into the
 * mycontainer view of the hosting MainActivity. Rows are bound by looking up their labels on
 * itemView at each bind.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantStudyMaterialListResponse

class AssistantStudyMaterialListAdapter(
    private var datalist: ArrayList<AssistantStudyMaterialListResponse>,
    private val contex: Context
) : RecyclerView.Adapter<AssistantStudyMaterialListAdapter.MyViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.assistantstudymateriallistraw, parent, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        if (datalist.isEmpty())
            return 0
        else
            return datalist.size
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        holder.itemView.findViewById<TextView>(R.id.lblStudyStad).text = datalist[position].standardName
        holder.itemView.findViewById<TextView>(R.id.lblSubjectName).text = datalist[position].subjectName
        holder.itemView.findViewById<TextView>(R.id.lbldate).text = datalist[position].date
        // The listener keeps the position of this bind, so a row tapped later opens the entry that
        // was at that index when it was bound.
        holder.itemView.setOnClickListener {

            val details = AssistantStudyMaterialDetails()
            val bundle = Bundle()
            bundle.putInt("id", datalist[position].materialId)
            bundle.putInt("sid", datalist[position].standardId)
            bundle.putString("standardname", datalist[position].standardName)
            bundle.putString("subjectname", datalist[position].subjectName)
            bundle.putString("strdate", datalist[position].date)
            // The subject name is stored under both "subjectname" and "subject", so the details
            // fragment can read it by either key.
            bundle.putString("subject", datalist[position].subjectName)
            details.arguments = bundle

            (contex as MainActivity).supportFragmentManager
                .beginTransaction()
                .replace(R.id.mycontainer, details)
                .commit()
        }
    }

    class ViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {

        var lblStandName: TextView? = itemLayoutView.findViewById(zenvino.com.sarthividhayasankul.R.id.lblStudyStad)
        var lblSubjectName: TextView? = itemLayoutView.findViewById(zenvino.com.sarthividhayasankul.R.id.lblSubjectName)

        var lblstudydate: TextView? = itemLayoutView.findViewById(zenvino.com.sarthividhayasankul.R.id.lbldate)

    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
