/*
 * Supplies a RecyclerView with rows inflated from the testdetailrowitem layout. Each row is
 * wrapped in a Holder that looks up its five TextViews once, when the row is created. The
 * two-argument constructor must be used, because it fills the lateinit list, context and inflater
 * that onCreateViewHolder reads. The row count is a fixed ten, and positions double as item ids.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.R

class StudenTestListAdapter: RecyclerView.Adapter<StudenTestListAdapter.Holder> {

    /**
     * These three fields are set only by the two-argument constructor. Reading any of them after
     * the one-argument constructor alone throws UninitializedPropertyAccessException.
     */
    lateinit var mylist: ArrayList<TestDetailRowItem>
    lateinit var contxt: Context
    lateinit var inflater: LayoutInflater


    constructor(cxt: Context){
    }
    /**
     * Finds each TextView once per inflated row, so binding can reach the views without searching
     * the row again.
     */
    class Holder(rowview: View):RecyclerView.ViewHolder(rowview){


        var txtmarks: TextView
        var txtper:TextView
        var txtdate :TextView
        var txtdetail : TextView
        var txtremarks: TextView

        init{

            txtmarks  = rowview.findViewById(R.id.txtmarks) as TextView
            txtper = rowview.findViewById(R.id.txtper) as TextView
            txtdate = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdate) as TextView
            txtdetail = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdetail) as TextView
            txtremarks = rowview.findViewById(R.id.txtremarks) as TextView

        }
    }

    override fun getItemCount(): Int {
        // Fixed at ten whatever mylist holds, so the RecyclerView asks for positions 0 through 9.
        return 10
    }
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // With a null root, the layout params declared on the row's root element are not generated
        // at inflation. The RecyclerView gives the row default params when it attaches it.
        val rowview = inflater.inflate(R.layout.testdetailrowitem,null, false)
        val hld = Holder(rowview)
        return hld

    }

    /**
     * Runs the one-argument constructor first, then fills the lateinit fields. The inflater comes
     * from the context's LAYOUT_INFLATER_SERVICE.
     */
    constructor(cxt: Context, mydatalist: ArrayList<TestDetailRowItem>) : this(cxt) {
        mylist = mydatalist
        contxt = cxt
        inflater =  contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onBindViewHolder(hdl: Holder, position: Int) {
    }

}
