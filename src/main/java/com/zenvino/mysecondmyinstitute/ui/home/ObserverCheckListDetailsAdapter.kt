/*
 * Shows a list of checklist entries in a RecyclerView, each row holding a reformatted date and a
 * delete button. Tapping a row replaces MainActivity's container with an ObserverUpdateCheckList
 * fragment for that entry. Tapping delete asks for confirmation, then DeleteChecklist sends the
 * entry's detail id to the remote remove call. On a successful response it drops the entry from
 * the shared list and refreshes every row. Only the secondary constructor fills the two lateinit
 * fields, so an adapter built with the primary constructor alone would throw as soon as the
 * RecyclerView asks for a count or a view.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantAddEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDeleteLectureDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDeleteLectureDetailResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ObserverCheckListDetailsAdapter(var cxt: Context) : RecyclerView.Adapter<ObserverCheckListDetailsAdapter.HomeworkHolder>() {
    /**
     * The caller's list is stored by reference, so the in-place removal after a delete also
     * changes the caller's list.
     */
    lateinit var mysubjectlist: ArrayList<AssistantAddEmpCheckListParameter>

    lateinit var inflater: LayoutInflater
    /**
     * The inflater comes from cxt, which is the same context passed here through this(context).
     */
    constructor(context: Context, myalist: ArrayList<AssistantAddEmpCheckListParameter>):this(context){
        mysubjectlist=myalist
        inflater=cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {

        // Passing false leaves attaching the row to the RecyclerView.
        val view= inflater.inflate(R.layout.assistantchecklistdetalsitem,parent,false)
        return HomeworkHolder(view)

    }

    override fun getItemCount(): Int {

        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {

        // Shows the date as dd-MMM-yyyy, or the raw value if it cannot be parsed
        try {
            // The stored date is read as month/day/year and written back day first with an
            // abbreviated month name in the default locale; a null date becomes the text "null",
            // fails to parse and falls to the catch branch.
            val format = java.text.SimpleDateFormat("dd-MMM-yyyy")
            val formatedate = java.text.SimpleDateFormat("MM/dd/yyyy")
            val date = format.format(formatedate.parse("" + mysubjectlist.get(position).date))
            holder.txtchecklistdate.setText(date)

        }catch (e:Exception){

            val date="" + mysubjectlist.get(position).date
            holder.txtchecklistdate.setText("" + mysubjectlist.get(position).date)
        }
        // The button is made visible on every bind because row views are reused.
        holder.btndelete.setVisibility(View.VISIBLE)

        holder.itemView.setOnClickListener(object: View.OnClickListener{
            override fun onClick(p0: View?) {

                // position is the value captured when this row was last bound.
                val params= mysubjectlist.get(position)
                val obj= ObserverUpdateCheckList(params)
                val bundlele= Bundle()
                bundlele.putInt("btnid",1)
                // The cast requires cxt to be a MainActivity; the replace below is committed
                // without adding it to the back stack.
                obj.arguments=bundlele
                (cxt as MainActivity).supportFragmentManager.beginTransaction().replace(R.id.mycontainer,obj).commit()
            }

        })

holder.btndelete.setOnClickListener(object:View.OnClickListener{
    override fun onClick(p0: View?) {
        AlertDialog.Builder(cxt).setMessage("Do you really want to delete CheckList ?").setPositiveButton("Yes",
            object: DialogInterface.OnClickListener{
                override fun onClick(p0: DialogInterface?, p1: Int) {
                    // The dialog only triggers the request; the list changes later, in the
                    // response callback.
                    DeleteChecklist(position)
                    p0!!.dismiss()

                }

            }).setNegativeButton("No",object: DialogInterface.OnClickListener{
            override fun onClick(p0: DialogInterface?, p1: Int) {

                p0!!.dismiss()

            }

        }).show()
    }
})
    }
    fun DeleteChecklist(position: Int){
        // The item object is kept so the later removal targets this entry rather than whatever
        // then sits at the index.
        val item= mysubjectlist.get(position)
        val ChecklistDtetailId= item.checklistDtetailId
        val parameter= AssistantDeleteLectureDetailParameter(ChecklistDtetailId)
        // The token is sent as a bearer header, and enqueue returns at once; Retrofit delivers the
        // callbacks on the Android main thread, so they can update views.
        ApiServiceClass.doLogin().ObserverChecklistRemove("bearer "+ Constants.token,parameter).enqueue(object: Callback<AssistantDeleteLectureDetailResponse>{
            override fun onFailure(
                call: Call<AssistantDeleteLectureDetailResponse>,
                t: Throwable
            ) {
                Toast.makeText(cxt,t.message,Toast.LENGTH_LONG).show()

            }

            override fun onResponse(
                call: Call<AssistantDeleteLectureDetailResponse>,
                response: Response<AssistantDeleteLectureDetailResponse>
            ) {
                // isSuccessful only checks for an HTTP 2xx status; the response body is not read.
                if(response.isSuccessful){

                    Toast.makeText(cxt,"CheckList Deleted",Toast.LENGTH_LONG).show()
                    // The row is removed by the item captured when the delete began. notifyDataSetChanged
                    // rebinds every row, so later clicks capture the shifted positions.
                    mysubjectlist.remove(item)
                    notifyDataSetChanged()

                }
                else{
                    // On a non-2xx status the list and rows stay unchanged.
                    Toast.makeText(cxt,"CheckList Not Delete",Toast.LENGTH_LONG).show()
                }

            }

        })


    }
    /**
     * Each holder looks up its two views once, when the row view is created.
     */
    class HomeworkHolder(rowview: View) : RecyclerView.ViewHolder(rowview){
        var txtchecklistdate = rowview.findViewById(R.id.txtchecklistdate) as TextView

        var btndelete=rowview.findViewById(R.id.btnchklsdelete) as ImageButton
    }



}
