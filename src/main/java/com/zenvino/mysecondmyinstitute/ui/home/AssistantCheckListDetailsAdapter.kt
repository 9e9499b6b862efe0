/*
 * Shows a list of checklist entries, one row per entry with its date, a delete button and a tap
 * action. Tapping a row swaps R.id.mycontainer in the hosting MainActivity for an
 * AssistantAddCheckList built from that entry, with btnid 1. Delete asks for confirmation, sends
 * the entry's checklistDtetailId to the server and, on a successful reply, removes the entry from
 * the list and redraws. The list is the same ArrayList the caller passed in, so removals here also
 * change the caller's list.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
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
import com.zenvino.mysecondmyinstitute.ui.AssistantAddEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.GetAddAttendanceDataResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantCheckListDetailsAdapter(var cxt: Context) : RecyclerView.Adapter<AssistantCheckListDetailsAdapter.HomeworkHolder>() {
    lateinit var mysubjectlist: ArrayList<AssistantAddEmpCheckListParameter>
    lateinit var inflater: LayoutInflater

    /**
     * Only this constructor sets mysubjectlist and inflater. With the primary constructor alone,
     * getItemCount or onCreateViewHolder would throw UninitializedPropertyAccessException.
     */
    constructor(context: Context, myalist: ArrayList<AssistantAddEmpCheckListParameter>) : this(context) {
        this.mysubjectlist = myalist
        // The inflater comes from cxt rather than from the parent, so rows are inflated with the
        // constructor's context.
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    class HomeworkHolder(rowview: View) : RecyclerView.ViewHolder(rowview) {
        var txtchecklistdate: TextView =
            rowview.findViewById<TextView>(R.id.txtchecklistdate)
        var btndelete: ImageButton =
            rowview.findViewById<ImageButton>(R.id.btnchklsdelete)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {
        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row XML's layout params apply.
        val rowview = inflater.inflate(R.layout.assistantchecklistdetalsitem, parent, false)
        return HomeworkHolder(rowview)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {
        // Concatenating with "" turns the date into text, so a null date would show as the word
        // null.
        holder.txtchecklistdate.setText(""+mysubjectlist.get(position).date)

        // The listener keeps the position as it was when the row was bound, and hands it to
        // deletechecklist when Yes is pressed.
        holder.btndelete.setOnClickListener {
            // Create Alert Using Builder
            val mydialog=  AlertDialog.Builder(cxt)
                .setMessage("Do you want to delete the CheckList?")
                .setPositiveButton("Yes", DialogInterface.OnClickListener { dialogInterface, i ->
                   deletechecklist(position)
                    dialogInterface.dismiss()
                } )
                .setNegativeButton("No",DialogInterface.OnClickListener { dialogInterface, i ->
                    dialogInterface.dismiss()
                })
                .create()
            mydialog.show()
        }

        holder.itemView.setOnClickListener {
            // This is the edit path: the entry is passed with btnid 1. The fragment's add button
            // opens the same class with no entry and btnid 0.
            val fragment = AssistantAddCheckList(mysubjectlist.get(position)).apply {
                arguments = Bundle().apply {
                    putInt("btnid",1)
                }
            }
            // The cast throws ClassCastException if cxt is not a MainActivity. The replace is
            // committed without being added to the back stack.
            val act = cxt as MainActivity
            val fragmentTransaction =
                act.getSupportFragmentManager().beginTransaction()
            fragmentTransaction.replace(R.id.mycontainer, fragment)
            fragmentTransaction.commit()
        }
    }


    /**
     * The entry is looked up before the request and the reference is kept, so the success callback
     * removes that object by equality rather than by index.
     */
    fun deletechecklist(position: Int)
    {
        val item = mysubjectlist.get(position)
        val checkListDetailId = item.checklistDtetailId
        val assistantEmpCheckListParameter = AssistantEmpCheckListParameter(checkListDetailId)
        // Constants.token is sent with a "bearer " prefix.
        val client = ApiServiceClass.doLogin()
            .AssistantRemoveCheckListDetail("bearer "+ Constants.token, assistantEmpCheckListParameter)


        // enqueue runs the request in the background; Retrofit on Android delivers callbacks on
        // the main thread, so the list and adapter can be changed directly in onResponse.
        client.enqueue(object :
            Callback<GetAddAttendanceDataResponse> {

            override fun onFailure(call: Call<GetAddAttendanceDataResponse>, t: Throwable) {
                Toast.makeText(cxt,"Fail To Add CheckList",Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<GetAddAttendanceDataResponse>,
                response: Response<GetAddAttendanceDataResponse>
            ) {
                // Only a 2xx status removes the entry; any other status leaves the list unchanged
                // and shows a generic toast.
                if(response.isSuccessful) {
                    mysubjectlist.remove(item)
                    notifyDataSetChanged()
                    // The message toast runs after the removal and the redraw.
                    Toast.makeText(cxt, ""+response.body()!!.message.toString(), Toast.LENGTH_LONG).show()
                }
                else
                {
                    Toast.makeText(cxt, "Somthing Wrong....", Toast.LENGTH_LONG).show()

                }
            }
        })
    }
}
