/*
 * Builds attendance rows from adminattrowitem, and a tap on any row replaces R.id.mycontainer in
 * MainActivity with a fresh AdminTakeAttendance. Only the two-argument constructor sets the
 * context, list and inflater. Rows can only be created after that constructor has run, because
 * onCreateViewHolder unwraps the inflater with !!.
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

import java.util.ArrayList

class AdminAttendanceListAdapter():RecyclerView.Adapter<AdminAttendanceListAdapter.MyAttRowHolder>() {

    var contex: Context?= null
    var mylist:ArrayList<AttendanceRowItem>?= null
    var inflater: LayoutInflater?= null

    constructor( context:Context, mylist:ArrayList<AttendanceRowItem>):this(){
        contex= context
        this.mylist=mylist
        // The inflater comes from the given context's system service, so rows inflate with that
        // context's theme.
        this.inflater= context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    class MyAttRowHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var txtdate :TextView?= null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdminAttendanceListAdapter.MyAttRowHolder {
        return MyAttRowHolder(inflater?.inflate(R.layout.adminattrowitem,parent,false)!!)
    }

    override fun getItemCount(): Int {
        // The count is a constant and does not read mylist, so 25 rows are shown whatever the list
        // holds.
        return 25
    }

    override fun onBindViewHolder(holder: MyAttRowHolder, position: Int) {
        // The stored context is cast to MainActivity, so the adapter must be built with that
        // activity. This replacement is committed without addToBackStack.
        holder.itemView.setOnClickListener {
            (contex as MainActivity).supportFragmentManager.beginTransaction().replace(R.id.mycontainer,AdminTakeAttendance.newInstance())
                .commit()
        }
    }
}
