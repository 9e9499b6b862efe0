/*
 * Shows a list of discipline records in a RecyclerView, one row per record, with its date, giver
 * and remarks. Only the two-argument constructor fills the list, context and inflater that the row
 * creation, counting and binding steps read, so the adapter must be built through it.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetDisciplineDetailResponse

class StudentDisciplineAdapter(cxt: Context) : RecyclerView.Adapter<StudentDisciplineAdapter.Holder>() {

    lateinit var contxt: Context
    lateinit var inflater: LayoutInflater
    lateinit var mylist: ArrayList<GetDisciplineDetailResponse>

    constructor(
        cxt: Context,
        mydatalist: ArrayList<GetDisciplineDetailResponse>
    ) : this(cxt) {
        // The caller's list is kept by reference, so edits to it show once the adapter is
        // notified.
        mylist = mydatalist
        contxt = cxt
        inflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // The parent supplies layout params, and attachToRoot is false because RecyclerView
        // attaches the row itself.
        var view: View = inflater.inflate(R.layout.disciplinerowitem, parent, false);
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mylist.size;
    }

    override fun onBindViewHolder(hdl: Holder, position: Int) {
        hdl.txtdate.text = mylist.get(position).ddate
        hdl.txtgivenby.text = mylist.get(position).givenBy
        hdl.txtdetail.text = mylist.get(position).remarks

    }

    /**
     * Finds the three TextViews once per row, so binding only sets their text.
     */
    class Holder(rowview: View) : RecyclerView.ViewHolder(rowview) {

        var txtgivenby: TextView
        var txtdate: TextView
        // txtdate and txtdetail are looked up through the app module's R class
        var txtdetail = rowview.findViewById<TextView>(zenvino.com.sarthividhayasankul.R.id.txtdetail)

        init {
            txtgivenby = rowview.findViewById<View>(R.id.txtgivenby) as TextView
            txtdate = rowview.findViewById<View>(zenvino.com.sarthividhayasankul.R.id.txtdate) as TextView
        }
    }

    /**
     * The id is the position itself, so position 3 gives id 3.
     */
    override fun getItemId(p0: Int): Long {
        return p0.toLong()
    }
}
