/*
 * RecyclerView adapter listing future tests, with each row showing subject, standard and medium,
 * the date, the test type and total marks. The host fragment's type controls two things: a
 * CoordTestPlan host also shows a checkbox for whether a plan exists. A tap opens a coordinator,
 * student or teacher detail fragment in mycontainer. As with the other adapter, the secondary
 * constructor must be used so the list and inflater are set.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestResponse

import java.util.ArrayList

class TeacherTestPlanTestListAdapter(var cxt: Context) : androidx.recyclerview.widget.RecyclerView.Adapter<TeacherTestPlanTestListAdapter.HomeworkHolder>()
{
    lateinit var inflater: LayoutInflater
    lateinit var mysubjectlist: ArrayList<TeacherFutureTestResponse>
    var me: Fragment? = null

    /**
     * The fragment must be attached, or context!! throws; cxt is later cast to MainActivity when a
     * student or teacher host handles a tap.
     */
    constructor(fment: Fragment, myalist: ArrayList<TeacherFutureTestResponse>) : this(fment.context!!)
    {
        mysubjectlist = myalist
        me = fment
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {
        val rowview = inflater.inflate(R.layout.teachertestplantestlistrowitem, parent, false)
        return HomeworkHolder(rowview)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: TeacherTestPlanTestListAdapter.HomeworkHolder, position: Int) {

        // For example, subject "Math", standard "8" and medium "English" is shown as
        // "Math-8(English)".
        holder.txtmixedsubject.setText(mysubjectlist.get(position).subjectName + "-" + mysubjectlist.get(position).standardName + "(" + mysubjectlist.get(position).mediumName + ")")
        holder.txtgivendate.setText(mysubjectlist.get(position).date)
        // Reads like "Unit  Marks:50", with the test type name followed by the total.
        holder.txttotalmarks.setText("" + mysubjectlist.get(position).testTypeName + "  Marks:" + mysubjectlist.get(position).totalMarks)
        // Visibility is reset on every bind because holders are reused across positions.
        holder.txttotalmarks.setVisibility(View.VISIBLE)
        holder.txtremarks.setVisibility(View.GONE)

        if(me is CoordTestPlan)
        {
            holder.chkhasdata!!.setVisibility(View.VISIBLE)
            // A null PlanAdded on an item makes this assertion throw while the coordinator list is
            // bound.
            holder.chkhasdata!!.setChecked(mysubjectlist.get(position).PlanAdded!!)
        }
        else
        {
            holder.chkhasdata!!.setVisibility(View.GONE)
        }

        // The listener is replaced on each bind and keeps the position it was bound with.
        holder.itemView.setOnClickListener(object : View.OnClickListener
        {
            override fun onClick(v: View?)
            {

                if(me is CoordTestPlan)
                {
                    // The coordinator path uses the host fragment's own fragment manager, while
                    // the other two paths use the activity's support fragment manager.
                    var fm = CoordTestPlanDetail(mysubjectlist.get(position) )
                    var ftr = me!!.getFragmentManager()!!.beginTransaction()
                    ftr.replace(R.id.mycontainer, fm).commit()
                }
                else if(me is StudentTestPlan)
                {
                    var fm = StudTestPlanDetail(mysubjectlist.get(position))
                    var ftr = (cxt as MainActivity).getSupportFragmentManager().beginTransaction()
                    ftr.replace(R.id.mycontainer, fm).commit()
                }
                else
                {
                    // Any host that is neither CoordTestPlan nor StudentTestPlan falls through to
                    // the teacher detail screen.
                    var fm = TeacherTestPlanDetail(mysubjectlist.get(position))
                    var ftr = (cxt as MainActivity).getSupportFragmentManager().beginTransaction()
                    ftr.replace(R.id.mycontainer, fm).commit()
                }
            }
        })
    }

    /**
     * Looks up the row's views once per inflated row so that binding only sets their values.
     */
    class HomeworkHolder(rowview: View) : RecyclerView.ViewHolder(rowview)
    {
        var txtmixedsubject: TextView
        var txtgivendate: TextView
        var txttotalmarks: TextView
        var txtremarks: TextView
        /**
         * Kept nullable, but onBindViewHolder asserts it non-null, so the row layout must contain
         * chkhasdata.
         */
        var chkhasdata: CheckBox?

        init
        {
            txtmixedsubject = rowview.findViewById<TextView>(R.id.txttssubject) as TextView
            txtgivendate = rowview.findViewById<TextView>(R.id.txtgivendate) as TextView
            txttotalmarks = rowview.findViewById<TextView>(R.id.txttotalmarks) as TextView
            txtremarks = rowview.findViewById<TextView>(R.id.txtremarks) as TextView
            chkhasdata = rowview.findViewById<CheckBox>(R.id.chkhasdata)
        }
    }

}
