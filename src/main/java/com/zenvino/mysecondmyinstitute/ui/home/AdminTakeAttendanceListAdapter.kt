/*
 * Backs the attendance list, binding each row's checkbox to the isabsent flag of its
 * AttendanceRowItem. Tapping a row flips that flag and the checkbox together. Binding sets the box
 * from the flag, so a recycled view shows the current item's state. The two-argument constructor
 * supplies the context, list and inflater that the other methods rely on.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.R

class AdminTakeAttendanceListAdapter() : RecyclerView.Adapter<AdminTakeAttendanceListAdapter.MyAttRowHolder>() {
    var contex: Context? = null
    var inflater: LayoutInflater? = null
    var mylist:ArrayList<AttendanceRowItem>? = null
    constructor(context: Context, mylist:ArrayList<AttendanceRowItem>):this(){
        this.contex = context
        this.mylist = mylist
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyAttRowHolder {
        val view: View =  inflater?.inflate(R.layout.admintakeattendancerowitem, parent,false)!!

        return MyAttRowHolder(view)
    }

    override fun getItemCount(): Int {
        return mylist!!.size
    }

    override fun onBindViewHolder(holder: MyAttRowHolder, position: Int) {
        holder.itemView.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // An item whose isabsent is true becomes false and its box is unticked; any other
                // item becomes true and its box is ticked.
                if(mylist?.get(position)?.isabsent == true){
                    mylist?.get(position)?.isabsent = false
                    holder.itemView.findViewById<CheckBox>(R.id.chkselected).isChecked = false
                }
                else{
                    mylist?.get(position)?.isabsent = true
                    holder.itemView.findViewById<CheckBox>(R.id.chkselected).isChecked = true

                }

            }

        })
        // Runs on every bind and overwrites any tick a reused view kept from its earlier position.
        holder.itemView.findViewById<CheckBox>(R.id.chkselected).isChecked =  mylist?.get(position)?.isabsent!!


    }


    class MyAttRowHolder(v:View):RecyclerView.ViewHolder(v){
        var txtdate : TextView? = null
    }


}
