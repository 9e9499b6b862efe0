/*
 * Lists feedback types as rows and, on a tap, swaps the main container for a screen matching the
 * type. Rows whose type equals "Subject" in any letter case open TeacherSubjectListRatingFragment,
 * and all others open StudentCustomRatingDetailFragment. The secondary constructor is the one that
 * sets up the data and the inflater, so only it yields a usable adapter.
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
import com.zenvino.mysecondmyinstitute.ui.GetRatingListResponse

class TeacherRatingListAdapter(val cxt: Context): RecyclerView.Adapter<TeacherRatingListAdapter.MyHolder>() {

    var mytestlist: List<GetRatingListResponse>  = ArrayList()
    var context: Context = cxt
    /**
     * Assigned only by the secondary constructor; creating a row after using the primary
     * constructor alone would throw.
     */
    lateinit var inflater: LayoutInflater

    constructor(mycontext: Context, mytlist : ArrayList<GetRatingListResponse>) : this(mycontext) {
        this.mytestlist = mytlist
        this.inflater = mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        var root = inflater.inflate(R.layout.listofteacherfeedbackrowitem, parent, false)
        return MyHolder(root)
    }

    override fun getItemCount(): Int {
        return mytestlist.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {

        holder.txtfeedbacktype.text = mytestlist[position].feedbackType
        // Rows show only the feedback type, so the second text view is cleared and removed from
        // the layout.
        holder.txttesttitle.text = ""
        holder.txttesttitle.visibility=View.GONE
        holder.itemView.setOnClickListener {

            // The context must be a MainActivity for the cast to succeed; the replacement is
            // committed without addToBackStack.
            if (mytestlist[position].feedbackType.equals("Subject", ignoreCase = true)) {
                (cxt as MainActivity).supportFragmentManager.beginTransaction().replace(
                    R.id.mycontainer,
                    TeacherSubjectListRatingFragment(mytestlist[position].feedbackType)
                ).commit()
            }else
            {
                (cxt as MainActivity).supportFragmentManager.beginTransaction().replace(
                    R.id.mycontainer,
                    StudentCustomRatingDetailFragment(mytestlist[position].feedbackType)
                ).commit()
            }
        }
    }
    /**
     * Looks up both text views once per inflated row so binding can reuse them.
     */
    class MyHolder(itemview: View): RecyclerView.ViewHolder(itemview){
        var txtfeedbacktype: TextView = itemview.findViewById(R.id.txtfeedbacktypet)
        var txttesttitle: TextView = itemview.findViewById(R.id.txtfeedbackdatet)

    }
}
