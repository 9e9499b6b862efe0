/*
 * Lists employee names in a RecyclerView. Tapping a name replaces the fragment in the main
 * container with CoordEmpLeaveListFragment for that employee. The secondary constructor must be
 * used, because it sets the list, context and inflater that the other methods rely on.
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
import com.zenvino.mysecondmyinstitute.ui.AssistantTestListResponse
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse

class CoordEmployeeListAdapter(cxt: Context): RecyclerView.Adapter<CoordEmployeeListAdapter.Holder>(){

    lateinit var mylist:ArrayList<AssistantTestListResponse>
    lateinit var mysubjectlist:ArrayList<CoordEmployeeListResponse>
    lateinit var contxt:Context
    lateinit var inflater:LayoutInflater
    /**
     * Keeps the caller's list by reference and takes the inflater from the given context.
     */
    constructor(cxt: Context,mydatalist:ArrayList<CoordEmployeeListResponse>):this(cxt)
    {
        mysubjectlist = mydatalist
        contxt = cxt
        inflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    class Holder(rowview: View):RecyclerView.ViewHolder(rowview) {
        var txtname: TextView
        init {
            txtname = rowview.findViewById(R.id.txtname)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = inflater.inflate(R.layout.coordemplistrowitem,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        // One row per employee in mysubjectlist.
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.txtname.setText("" +mysubjectlist[position].employeeName)

        // The employee is read from the list when tapped, and contxt must be a MainActivity or the
        // cast throws.
        holder.txtname.setOnClickListener { val mysubject = mysubjectlist[position]
            val myleave = CoordEmpLeaveListFragment(mysubject)
            val manager =(contxt as (MainActivity)).supportFragmentManager
            manager.beginTransaction().replace(R.id.mycontainer,myleave).commit()
        }
       // An empty handler on the whole row leaves the name text as the only part that opens the
       // leave list.
       holder.itemView.setOnClickListener { }
    }


    /**
     * Ids are positions, so they are not stable if the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }



}
