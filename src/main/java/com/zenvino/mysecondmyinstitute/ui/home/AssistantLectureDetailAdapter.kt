/*
 * Shows lecture detail records in a RecyclerView, one row per record with subject, medium,
 * standard, class, date, time range, employee name and taken status. Tapping a row replaces the
 * main container with AssistantUpdateLectureDetail for that record. The row's delete button asks
 * for confirmation, then DeleteLectureDetail sends the record's id to the server. On a successful
 * reply it removes the record from the shared list and redraws the rows.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.AlertDialog
import android.content.Context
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
import com.zenvino.mysecondmyinstitute.ui.AssistantDeleteLectureDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDeleteLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantLectureDetailResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantLectureDetailAdapter(var cxt:Context) : RecyclerView.Adapter<AssistantLectureDetailAdapter.HomeworkHolder>() {
    /**
     * Backs getItemCount and every bind. Only the secondary constructor assigns it.
     */
    lateinit var mysubjectlist:ArrayList<AssistantLectureDetailResponse>
    lateinit var inflater:LayoutInflater
    /**
     * The list is kept by reference, so records removed after a delete also disappear from the
     * caller's list.
     */
    constructor(context:Context,myalist: ArrayList<AssistantLectureDetailResponse>):this(context) {
        mysubjectlist=myalist
        // Comes from the context's layout inflater service; onCreateViewHolder needs it to be set.
        inflater=cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Looks up each row view once per holder, so binding only has to set text.
     */
    class HomeworkHolder(rowview: View): RecyclerView.ViewHolder(rowview){
        var txtmeduim=rowview.findViewById(R.id.txtmedium) as TextView
        var txtstandard=rowview.findViewById(R.id.txtstandard) as TextView
        var txtclass=rowview.findViewById(R.id.txtclass) as TextView
        var txtsubject=rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject) as TextView
        var txtdate=rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdate) as TextView
        var txtfromtime=rowview.findViewById(R.id.txtfromtime) as TextView
        var txttotime=rowview.findViewById(R.id.txttotime) as TextView
        var txtistaken=rowview.findViewById(R.id.txtistaken) as TextView
        var txtname=rowview.findViewById(R.id.txtname) as TextView
        var btndelete=rowview.findViewById(R.id.btndelete) as ImageButton
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {
        // Passes attachToRoot as false because RecyclerView attaches the row itself.
        var view=inflater.inflate(R.layout.assistantlecturedetailrowitem,parent,false)
        var holder=HomeworkHolder(view)
        return holder
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    /**
     * Each field goes through a string template, so a null value shows as the text null.
     */
    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {
        holder.txtsubject.text="${mysubjectlist[position].subjectName}"
        holder.txtmeduim.text="${mysubjectlist[position].meduimName}"
        holder.txtstandard.text="${mysubjectlist[position].standardName}"
        holder.txtdate.text="${mysubjectlist[position].fromdate}"
        holder.txtclass.text="${mysubjectlist[position].className}"
        holder.txtfromtime.text="${mysubjectlist[position].fromtime}"
        holder.txttotime.text="${mysubjectlist[position].totime}"
        holder.txtname.text="${mysubjectlist[position].employeeName}"
        // For example, isTaken true shows "Taken" and false shows "Not Taken".
        var istaken=if(mysubjectlist[position].isTaken) "Taken" else "Not Taken"
        holder.txtistaken.text=istaken
        // Casts the context to MainActivity, so the adapter must be built with that activity. The
        // transaction is not added to the back stack.
        holder.itemView.setOnClickListener(View.OnClickListener {
            val managehomeworkdetails= AssistantUpdateLectureDetail(mysubjectlist[position])
            (cxt as MainActivity).supportFragmentManager.beginTransaction()
                .replace(R.id.mycontainer, managehomeworkdetails)
                .commit()
        })
        // Nothing is sent until the user confirms with Yes. No only closes the dialog.
        holder.btndelete.setOnClickListener(View.OnClickListener {
            AlertDialog.Builder(cxt).apply {
                setMessage("Do you really want to delete this ?")
                setPositiveButton("Yes"){dial,_->
                    DeleteLectureDetail(position)
                    dial.dismiss()

                }
                setNegativeButton("No"){dial,_->
                    dial.dismiss()
                }
            }.show()
        })
    }

    /**
     * Takes the record out before the request starts. The callback then removes that object by
     * equality rather than by an index that may have moved.
     */
    fun DeleteLectureDetail(position: Int) {
        val lecture=mysubjectlist[position]
        val lecturedetailsid=lecture.lecturedetailsid
        val parameter= AssistantDeleteLectureDetailParameter(lecturedetailsid)
        // Sends the stored token with a "bearer " prefix, and the call runs asynchronously.
        ApiServiceClass.doLogin().AssistantDeleteLectureDetail("bearer ${Constants.token}",parameter)
            .enqueue(object : Callback<AssistantDeleteLectureDetailResponse> {
                // On a network failure, shows the throwable's message and leaves the list
                // unchanged.
                override fun onFailure(call: Call<AssistantDeleteLectureDetailResponse>, t: Throwable) {
                    Toast.makeText(cxt,t.message,Toast.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<AssistantDeleteLectureDetailResponse>,
                    response: Response<AssistantDeleteLectureDetailResponse>
                ) {
                    // A non-successful HTTP status shows nothing and keeps the record.
                    if(response.isSuccessful){
                        Toast.makeText(cxt,"Lecture Deleted",Toast.LENGTH_LONG).show()
                        mysubjectlist.remove(lecture)
                        // Rebinds every row, so the positions captured by later clicks match the
                        // shortened list.
                        notifyDataSetChanged()
                    }
                }
            })
    }




}
