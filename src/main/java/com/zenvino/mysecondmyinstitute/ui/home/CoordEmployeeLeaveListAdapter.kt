/*
 * Shows leave entries in a RecyclerView, each row with the employee name, a reformatted date,
 * remarks and the half/full type. Tapping a row opens CoordEmpAddLeaveFragment in "update" mode
 * for that entry through the hosting MainActivity's fragment manager. The delete button asks for
 * confirmation, then calls the remove-leave service, and the entry leaves the shared list only
 * when the reply status is "Success". The secondary constructor sets the list, context and
 * inflater that every other method reads.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeAddLeaveParameter
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeAddLeaveResponse
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeLeaveListResponse
import com.zenvino.mysecondmyinstitute.ui.CoordRemoveEmployeeLeaveParameter

import java.text.SimpleDateFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordEmployeeLeaveListAdapter(cxt: Context): RecyclerView.Adapter<CoordEmployeeLeaveListAdapter.Holder>(){

    lateinit var mylist:ArrayList<CoordEmployeLeaveListResponse>
    lateinit var mysubjectlist:ArrayList<CoordEmployeAddLeaveParameter>
    lateinit var contxt: Context
    lateinit var inflater:LayoutInflater
    /**
     * The list is kept by reference, so entries that LeaveDelete removes also disappear from the
     * caller's list.
     */
    constructor(cxt: Context,mydatalist:ArrayList<CoordEmployeAddLeaveParameter>):this(cxt)
    {
        mysubjectlist = mydatalist
        contxt = cxt
        inflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets text and listeners.
     */
    class Holder(rowview: View):RecyclerView.ViewHolder(rowview) {
        var txtname: TextView
        var txttype: TextView
        var txtremark: TextView
        var txtleavedate: TextView
        var btndelete: ImageButton
        init {
            txtname = rowview.findViewById(R.id.txtempname)
            txttype = rowview.findViewById(R.id.txtleavetype)
            txtremark= rowview.findViewById(R.id.txtleaveremarks)
            txtleavedate = rowview.findViewById(R.id.txtleavedate)
            btndelete = rowview.findViewById(R.id.btnleavedelete)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = inflater.inflate(R.layout.coordempleavelistrow,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        // The count follows mysubjectlist, which shrinks after a successful delete.
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        try {
            holder.txtname.setText("" +mysubjectlist[position].employeeName)
            // The stored date is MM/dd/yyyy; it is shown as dd-MMM-yyyy
            val from = SimpleDateFormat("dd-MMM-yyyy")
            val to = SimpleDateFormat("MM/dd/yyyy")
            // For example, month 03 and day 15 become "15-Mar-" plus the year; the month name
            // comes from the default locale. A date that fails to parse jumps to the catch below,
            // which skips the remaining text and the delete listener for this row and only prints
            // the trace.
            val datefrom = from.format(to.parse("" + mysubjectlist[position].date))
            holder.txtleavedate.setText("" + datefrom)
            holder.txtremark.setText("" + mysubjectlist[position].remarks)
            holder.txttype.setText(""+mysubjectlist[position].halfFull)
            holder.btndelete.setOnClickListener {
                val alert= AlertDialog.Builder(contxt).setMessage("Do you want to delete the Leave?").
                setPositiveButton("Yes"){dialog, which ->
                    LeaveDelete(position)
                    dialog.dismiss()
                }.setNegativeButton("No"){ dialog,
                                           which ->
                    dialog.dismiss()
                }.create()
                alert.show()
            }
        } catch (e:Exception)
        {
            e.printStackTrace()
        }

        try {
            // The click casts contxt to MainActivity and replaces whatever fragment is in
            // mycontainer; a context that is not a MainActivity throws at click time, outside this
            // try.
            holder.itemView.setOnClickListener { val mysubject = mysubjectlist[position]
                val myaddempleave = CoordEmpAddLeaveFragment(mysubject,"update")
                val manager =(contxt as (MainActivity)).supportFragmentManager
                manager.beginTransaction().replace(R.id.mycontainer,myaddempleave).commit()
            }
        }catch (e:Exception)
        {
            e.printStackTrace()
        }
    }


    fun  LeaveDelete(position: Int)
    {
        // The entry is captured before the asynchronous call, so the later removal targets this
        // object even if positions have shifted meanwhile.
        val item = mysubjectlist[position]
        val deletedata = CoordRemoveEmployeeLeaveParameter(item.employeeLeaveId)
        // The token in Constants is sent as a bearer authorization value.
        ApiServiceClass.doLogin().CoordRemoveEmployeeLeave("bearer "+Constants.token,deletedata)
            .enqueue(object :Callback<CoordEmployeAddLeaveResponse>{
                override fun onResponse(
                    call: Call<CoordEmployeAddLeaveResponse>,
                    response: Response<CoordEmployeAddLeaveResponse>
                ) {
                    if(response.isSuccessful)
                    {
                        val myresult = response.body()!!
                        // The status is compared ignoring case; an unsuccessful HTTP code or any
                        // other status leaves the list unchanged and shows no message.
                        if(myresult.status.toString().equals("Success",true))
                        {
                            // Matches by identity, so an equal but distinct entry stays in the
                            // list.
                            mysubjectlist.removeAll { it === item }
                            // A full refresh makes later rows re-bind with their new positions.
                            notifyDataSetChanged()
                            Toast.makeText(contxt,"Leave Deleted.",Toast.LENGTH_LONG).show()
                        }
                    }
                }

                override fun onFailure(call: Call<CoordEmployeAddLeaveResponse>, t: Throwable) {
                    // Reached only when the request itself fails, not on an error reply.
                    Toast.makeText(contxt, "Not Delete", Toast.LENGTH_LONG).show()
                }
            })
    }

    /**
     * Ids are positions, so an entry's id changes when an earlier row is removed.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
