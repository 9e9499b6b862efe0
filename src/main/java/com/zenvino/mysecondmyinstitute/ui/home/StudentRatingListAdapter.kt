/*
 * Shows one row per GetRatingListResponse with its feedbackType, and on a tap replaces the
 * MainActivity container with a fragment picked by that type. The two-argument constructor first
 * runs the context-only constructor to set cxt and context, then stores the list and gets the
 * LayoutInflater that onCreateViewHolder needs. MyHolder looks up the two TextViews once per row
 * view so that binding only sets their text.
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

class StudentRatingListAdapter : RecyclerView.Adapter<StudentRatingListAdapter.MyHolder> {
    /**
     * Only the two-argument constructor sets this, so an adapter built with the context-only
     * constructor throws UninitializedPropertyAccessException when the first row is created.
     */
    lateinit var inflater: LayoutInflater;
    /**
     * Starts empty, so getItemCount returns 0 until a list is supplied.
     */
    var mytestlist: List<GetRatingListResponse> = ArrayList<GetRatingListResponse>();

    val cxt: Context;
    var context: Context;

    constructor(mycontext: Context, mytlist: ArrayList<GetRatingListResponse>) : this(mycontext) {
        this.mytestlist = mytlist;
        this.inflater = mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as  LayoutInflater;
    }

    constructor(cxt: Context) {
        this.cxt = cxt;
        this.context = cxt;
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        var mylayout: View? = null;
        // Passing parent with attachToRoot false applies the row layout's params without adding
        // the row; RecyclerView adds it itself.
        mylayout = inflater.inflate(R.layout.listoffeedbackrowitem, parent, false);
        return MyHolder(mylayout);
    }

    override fun getItemCount(): Int {
        return this.mytestlist.size;
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.txtfeedbacktype.text = mytestlist.get(position).feedbackType;
        // The second TextView is cleared and hidden, so each row shows only the feedback type.
        holder.txttesttitle.text = "";
        holder.txttesttitle.visibility = View.GONE;

        // "Subject" feedback opens the subject list, anything else opens the custom rating detail
        holder.itemView.setOnClickListener {
            var o = mytestlist.get(position);
            // The match ignores case, so "subject" and "SUBJECT" also open the subject list.
            if (o.feedbackType.equals("Subject",true)) {

                (cxt as MainActivity).supportFragmentManager.beginTransaction().replace(R.id.mycontainer, StudentSubjectListRatingFragment(mytestlist.get(position).feedbackType)).commit();
            }
            else {
                (cxt as MainActivity).supportFragmentManager.beginTransaction().replace(R.id.mycontainer, StudentCustomRatingDetailFragment(mytestlist.get(position).feedbackType)).commit();
            }

        }
    }

    class MyHolder: RecyclerView.ViewHolder {
        var txtfeedbacktype: TextView;
        var txttesttitle: TextView;

        constructor(itemview: View) : super(itemview) {
            txtfeedbacktype = itemview.findViewById(R.id.txtfeedbacktype);
            txttesttitle = itemview.findViewById(R.id.txtfeedbackdate);
        }
    }
}
