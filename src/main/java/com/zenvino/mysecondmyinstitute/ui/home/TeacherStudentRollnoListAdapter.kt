/*
 * Shows students' roll numbers in a RecyclerView for feedback and passes a tapped row's photo to
 * the owning TeacherFeedbackStudentListFragment. The three-argument constructor supplies the list,
 * an inflater from the context and the fragment. onCreateViewHolder inflates
 * feedbackstulistrowitem rows, and onBindViewHolder fills the roll number and sets the click
 * handler.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetStudentListForFeedbackResponse

import java.util.ArrayList

class TeacherStudentRollnoListAdapter : RecyclerView.Adapter<TeacherStudentRollnoListAdapter.MyAttRowHolder> {
    var contex: Context? = null
    var mylist: ArrayList<GetStudentListForFeedbackResponse>? = null
    var inflater: LayoutInflater? = null
    lateinit var fragment: TeacherFeedbackStudentListFragment

    /**
     * This leaves mylist and inflater null and fragment unset. Creating, counting or tapping rows
     * needs the values from the three-argument constructor.
     */
    constructor()

    constructor(
        context: Context,
        mylist: ArrayList<GetStudentListForFeedbackResponse>,
        fragment: TeacherFeedbackStudentListFragment
    ) : this() {
        this.contex = context
        this.mylist = mylist
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        this.fragment = fragment
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherStudentRollnoListAdapter.MyAttRowHolder {
        var myview = inflater?.inflate(R.layout.feedbackstulistrowitem, parent, false)
        return MyAttRowHolder(myview!!)
    }

    override fun getItemCount(): Int {
        return mylist!!.size
    }

    override fun onBindViewHolder(holder: MyAttRowHolder, position: Int) {
        holder.lblrollno = holder.itemView.findViewById(R.id.lblstudentrollno)

        // Prefixing an empty string turns the roll number into text, so 7 shows as "7".
        holder.lblrollno!!.text = "" + mylist!!.get(position).rollNo

        // Each bind replaces the row's listener, so a reused row reports the position it was last
        // bound to, along with that item's photo.
        holder.itemView.setOnClickListener(object : View.OnClickListener {

            override fun onClick(view: View?) {
                fragment.setstudentimage(mylist!!.get(position).photo, position)
            }
        })
    }


    class MyAttRowHolder : RecyclerView.ViewHolder {

        var lblrollno: TextView? = null

        constructor(itemView: View) : super(itemView)
    }

}
