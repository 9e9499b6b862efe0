/*
 * Shows a list of test records as RecyclerView rows, one AssistantTestListResponse per row. The
 * two-argument constructor stores the list and context and gets the inflater, and the count,
 * inflation and binding all read those fields. Each bind copies one record's fields into the
 * Holder views, shows or hides the subject and standard group based on a flag on
 * AssistantTestList, and sets a click that opens an edit screen for that record.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantTestListResponse

class AssistantTestListAdapter(cxt: Context) : RecyclerView.Adapter<AssistantTestListAdapter.Holder>() {
    lateinit var mylist:ArrayList<AssistantTestListResponse>
    lateinit var contxt: Context


    lateinit var mysubjectlist:ArrayList<AssistantTestListResponse>
    lateinit var inflater: LayoutInflater


    /**
     * Sets the lateinit fields that the one-argument constructor leaves unset, so the first call
     * to getItemCount or onCreateViewHolder fails unless the adapter is built through this
     * constructor.
     */
    constructor (cxt: Context, mydatalist:ArrayList<AssistantTestListResponse>):this(cxt) {
        this.mysubjectlist=mydatalist
        this.contxt = cxt
        inflater = contxt
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssistantTestListAdapter.Holder {
        val view = inflater.inflate(R.layout.assistanttestlistrowitem, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: AssistantTestListAdapter.Holder, position: Int) {
        holder.txtsubject.setText(""+mysubjectlist.get(position).subjectName)

        holder.txtremarks.setText(""+mysubjectlist.get(position).remarks)

        holder.txtstandard.setText(""+mysubjectlist.get(position).standardName)
        holder.txtgivendate.setText(""+mysubjectlist.get(position).testDate)
        holder.txttotalmarks.setText(""+mysubjectlist.get(position).totalMarks)
        holder.txtpaperstyle.setText(""+mysubjectlist.get(position).paperStyle)
        holder.txttesttype.setText(""+mysubjectlist.get(position).testTypeName)


        // The flag is read on each bind, so a change appears only in rows bound afterwards;
        // linsubstd must exist in the row layout or the non-null assertion throws.
        if (AssistantTestList.isallsub)
        {
            holder.linsubstd!!.visibility= View.VISIBLE
        }
        else
        {
            holder.linsubstd!!.visibility= View.GONE
        }

        // The context must be a MainActivity; a click replaces the content of mycontainer with the
        // edit screen for the record at the position captured when this row was bound.
        holder.itemView.setOnClickListener{
            (contxt as MainActivity).supportFragmentManager.beginTransaction().replace(R.id.mycontainer,
                AssistantAddOrUpdateTestMarks(mysubjectlist.get(position))).commit()

        }




    }

    /**
     * Ids equal positions, so a record's id changes whenever rows before it are inserted or
     * removed.
     */
    override fun getItemId(position: Int): Long {

        return position.toLong()
    }



    class Holder(rowview: View) : RecyclerView.ViewHolder(rowview) {
        public var txtsubject: TextView
        public var txttotalmarks: TextView
        public var txtgivendate: TextView
        public var txtremarks: TextView
        public var txtstandard: TextView
        public var linsubstd: LinearLayout?
        public var txttesttype: TextView
        public var txtpaperstyle: TextView




        init {
            // txtsubject is resolved through the sarthividhayasankul resource class
            txtsubject = rowview.findViewById<View>(zenvino.com.sarthividhayasankul.R.id.txtsubject) as TextView
            txttotalmarks = rowview.findViewById<View>(R.id.txttotalmarks) as TextView
            txtgivendate=rowview.findViewById<View>(R.id.txtgivendate) as TextView
            txtremarks=rowview.findViewById<View>(R.id.txtremarks) as TextView
            txtstandard=rowview.findViewById<View>(R.id.txtstandard) as TextView
            txtpaperstyle=rowview.findViewById<View>(R.id.txtpaperstyle) as TextView
            // Unlike the TextViews, this view is kept nullable and is not cast; onBindViewHolder
            // asserts that it is present.
            linsubstd=rowview.findViewById(R.id.linsubstd)
            txttesttype=rowview.findViewById<View>(R.id.txttesttype) as TextView


        }	}
}
