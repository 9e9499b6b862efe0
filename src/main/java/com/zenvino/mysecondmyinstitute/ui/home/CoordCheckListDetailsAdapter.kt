/*
 * Shows a RecyclerView of saved checklist entries, each with a reformatted date and a delete
 * button. Tapping a row swaps the main container to a CoordUpdateCheckList fragment for that
 * entry, with btnid set to 1 in its arguments. The delete button asks for confirmation first.
 * DeleteChecklist then sends the entry's detail id to the remote remove call and, on a successful
 * response, drops the entry from the list and refreshes every row.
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

import android.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantAddEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDeleteLectureDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDeleteLectureDetailResponse

import java.text.SimpleDateFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordCheckListDetailsAdapter : RecyclerView.Adapter<CoordCheckListDetailsAdapter.HomeworkHolder> {
    var cxt: Context
    /**
     * Only the two-argument constructor sets this and inflater, so the adapter must be built with
     * that constructor before the RecyclerView asks for its count or rows.
     */
    lateinit var mysubjectlist : ArrayList<AssistantAddEmpCheckListParameter>

    lateinit var inflater : LayoutInflater

    constructor(context: Context):super(){
        cxt = context
    }

    /**
     * Delegates to the one-argument constructor for the context, then stores the list by reference
     * and gets the inflater from that context.
     */
    constructor(context: Context, myalist: ArrayList<AssistantAddEmpCheckListParameter>) :this(context){
        cxt = context
        mysubjectlist = myalist
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    class HomeworkHolder(rowview: View): RecyclerView.ViewHolder(rowview) {
        var txtchecklistdate: TextView
        var btndelete: ImageButton

        init {
            txtchecklistdate = rowview.findViewById(R.id.txtchecklistdate) as TextView
            btndelete = rowview.findViewById(R.id.btnchklsdelete) as ImageButton
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {
        val rowview = inflater.inflate(R.layout.assistantchecklistdetalsitem, parent, false)

        return HomeworkHolder(rowview)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {
        try{
            var sdf1: SimpleDateFormat
            var sdf2: SimpleDateFormat

            // Dates arrive as month/day/year and are shown as day, abbreviated month name and year
            // joined by hyphens; the month name follows the device's default locale. Text that
            // doesn't match the first pattern makes parse throw, which lands in the catch below.
            sdf1 = SimpleDateFormat("MM/dd/yyyy")
            sdf2 = SimpleDateFormat("dd-MMM-yyyy")

            val dateString = "${mysubjectlist[position].date}"
            val reformattedStr = sdf2.format(sdf1.parse(dateString))
            holder.txtchecklistdate.setText(reformattedStr)
        }catch (ex: Exception){
            // Show the raw date when it can't be parsed
            holder.txtchecklistdate.setText("${mysubjectlist[position].date}")
        }
        // The delete button is shown on every bound row, whatever state a recycled view had.
        holder.btndelete.visibility = View.VISIBLE

        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                val args = mysubjectlist[position]

                val h2 = CoordUpdateCheckList(args)
                val bundle = Bundle()
                bundle.putInt("btnid", 1)
                h2.setArguments(bundle)

                // The cast throws unless the adapter was given a MainActivity as its context.
                val mainActivity = cxt as MainActivity
                mainActivity.supportFragmentManager.beginTransaction().replace(R.id.mycontainer, h2).commit()


            }
        })

        holder.btndelete.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // Nothing is sent until the user confirms, and No only closes the dialog.
                val alertdialog = AlertDialog.Builder(cxt)
                alertdialog.setMessage("Do you really want to delete CheckList ?")
                        .setPositiveButton("Yes", DialogInterface.OnClickListener { di, i ->
                            DeleteChecklist(position)
                            di.dismiss()
                        }).setNegativeButton("No",
                                DialogInterface.OnClickListener { di, i -> di.dismiss() }).show()

            }
        })


    }

    fun DeleteChecklist(position: Int){

        // The entry is captured before the request starts, so the success handler removes this
        // object even if the list has changed meanwhile.
        val item = mysubjectlist[position]
        val subjectid = item.checklistDtetailId
        var parameter = AssistantDeleteLectureDetailParameter(subjectid)
        // The request runs asynchronously through Retrofit, and on Android its callbacks run on
        // the main thread, so they may touch the views and the list.
        ApiServiceClass.doLogin().CoordChecklistRemove("bearer ${Constants.token}", parameter).enqueue(object : Callback<AssistantDeleteLectureDetailResponse>{
            override fun onFailure(call: Call<AssistantDeleteLectureDetailResponse>, t: Throwable) {
                // Network or conversion failures show the throwable's message and leave the list
                // unchanged.
                Toast.makeText(cxt, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                    call: Call<AssistantDeleteLectureDetailResponse>,
                    response: Response<AssistantDeleteLectureDetailResponse>
            ) {
                if(response.isSuccessful){
                    Toast.makeText(cxt, "CheckList Deleted", Toast.LENGTH_LONG).show()
                    // The item is looked up again, since earlier removals may have shifted it.
                    // notifyDataSetChanged then rebinds every row, so the remaining click handlers
                    // pick up their shifted positions.
                    val index = mysubjectlist.indexOfFirst { it === item }
                    if (index >= 0) mysubjectlist.removeAt(index)
                    notifyDataSetChanged()
                }else{
                    // A non-2xx reply keeps the entry in the list.
                    Toast.makeText(cxt, "CheckList Not Delete", Toast.LENGTH_LONG).show()
                }

            }
        })
    }

}
