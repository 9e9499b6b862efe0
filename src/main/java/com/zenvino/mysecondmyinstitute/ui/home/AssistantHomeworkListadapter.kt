/*
 * Shows a list of homework records in a RecyclerView and lets the user open, edit or delete each
 * one. Binding fills each row's text from the record at that position and wires three actions:
 * tapping the row opens AssistantUpdateHomework, the edit button opens TeacherUpdateHomework, and
 * the delete button asks for confirmation before calling DeleteHomework. DeleteHomework sends the
 * record's homeworkId to the server and, on a "Success" status, removes that record from
 * mysubjectlist and redraws. The secondary constructor must be used, because it sets the list and
 * inflater that every other method reads.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.content.DialogInterface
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
import com.zenvino.mysecondmyinstitute.ui.AssistantGetHomeworkListResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherDeleteHomeworkParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherDeleteHomeworkResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The click handlers cast cxt to MainActivity, so an adapter built with any other Context throws
 * ClassCastException when a row or button is tapped.
 */
class AssistantHomeworkListadapter(
    var cxt:Context
): RecyclerView.Adapter<AssistantHomeworkListadapter.HomeworkHolder>() {
    constructor(context: Context,myalist:ArrayList<AssistantGetHomeworkListResponse>):this(context)
    {
        mysubjectlist=myalist
        inflater=cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
    /**
     * Both fields are set only by the secondary constructor; with the primary constructor alone,
     * the first read throws UninitializedPropertyAccessException.
     */
    lateinit var mysubjectlist:ArrayList<AssistantGetHomeworkListResponse>
    lateinit var inflater: LayoutInflater
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssistantHomeworkListadapter.HomeworkHolder {
        val row=inflater.inflate(R.layout.teacherhomeworkrowitem,parent,false)
        return HomeworkHolder(row)
    }

    override fun getItemCount(): Int {
        // Shrinks by one after each confirmed deletion, because DeleteHomework removes the item
        // from this same list.
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: AssistantHomeworkListadapter.HomeworkHolder, position: Int) {
        // The row layout is shared, and the given-by label is hidden in every row here.
        holder.txtgivenby.visibility=View.GONE
        holder.txtclass.text=mysubjectlist.get(position).className
        holder.txtremarks.text=mysubjectlist.get(position).remarks
        holder.txtstandard.text=mysubjectlist.get(position).standardName
        holder.txtgivendate.text=mysubjectlist.get(position).givenDate
        holder.txtsubmissiondate.text=mysubjectlist.get(position).submissionDate
        // Concatenating with an empty string turns a null subjectName into the text "null".
        holder.txthmsubject.setText(""+mysubjectlist.get(position).subjectName)
        // The listeners capture the position passed to this bind, so they stay correct only until
        // the list changes and the rows are rebound.
        holder.itemView.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                val myfrag=AssistantUpdateHomework(mysubjectlist.get(position))
                (cxt as MainActivity).supportFragmentManager.beginTransaction().replace(R.id.mycontainer,myfrag).commit()
            }

        })
        holder.btnhwedit.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                val myfrag=TeacherUpdateHomework(mysubjectlist.get(position))
                (cxt as MainActivity).supportFragmentManager.beginTransaction().replace(R.id.mycontainer,myfrag).commit()
            }

        })

        holder.btndelete.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                val myalertdialog=AlertDialog.Builder(cxt)
                    .setMessage("Do you want to delete the homework?")
                    .setPositiveButton("Yes",object : DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Only queues the request, so the dialog closes before the server
                            // answers.
                            DeleteHomework(position)
                            dialog!!.dismiss()
                        }
                    })
                    .setNegativeButton("No",object:DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog!!.dismiss()
                        }

                    })
                    .create()
                myalertdialog.show()

            }

        })
    }
    fun DeleteHomework(position: Int)
    {
        // Holds the record object rather than the index, so the removal in onResponse still hits
        // the right item if positions shift while the call is pending.
        val myitem=mysubjectlist.get(position)
        val mparameter=TeacherDeleteHomeworkParameter(myitem.homeworkId)
        // The token is sent as an Authorization-style value in the form "bearer <token>".
        val myservice=ApiServiceClass.doLogin().TeacherDeleteHomework("bearer "+Constants.token,mparameter)
        myservice.enqueue(object:Callback<TeacherDeleteHomeworkResponse>
        {
            override fun onResponse(
                call: Call<TeacherDeleteHomeworkResponse>,
                response: Response<TeacherDeleteHomeworkResponse>
            ) {
                // A failed HTTP status, or any status other than "Success", leaves the list
                // unchanged and shows no message.
                if(response.isSuccessful)
                {
                    val myresponse=response.body()
                    // The comparison ignores case, so "SUCCESS" also counts; a null body throws at
                    // the !! operator.
                    if(myresponse!!.status.toString().equals("Success",true))
                    {
                        mysubjectlist.remove(myitem)
                        // Rebinds every row, which also gives each listener its updated position.
                        notifyDataSetChanged()
                        Toast.makeText(cxt,"Homework Deleted.",Toast.LENGTH_LONG).show()
                    }
                }
            }

            override fun onFailure(call: Call<TeacherDeleteHomeworkResponse>, t: Throwable) {
                // Network or conversion errors only show the exception message; the list is left
                // as it was.
                Toast.makeText(cxt,t.message,Toast.LENGTH_LONG).show()
            }

        })
    }
    /**
     * Looks up all the row's views once when the holder is created, so binding only sets values.
     */
    class HomeworkHolder(rowview:View):RecyclerView.ViewHolder(rowview)
    {
        var txtgivenby=rowview.findViewById<View>(R.id.txtgivenby) as TextView
        var txtsubmissiondate=rowview.findViewById<View>(R.id.txtsubmissiondate) as TextView
        var txtgivendate=rowview.findViewById<View>(R.id.txtgivendate) as TextView
        var txtremarks=rowview.findViewById<View>(R.id.txtremarks) as TextView
        var txtstandard=rowview.findViewById<View>(R.id.txtstandard) as TextView
        var txtclass=rowview.findViewById<View>(R.id.txtclass) as TextView
        var btndelete=rowview.findViewById<ImageButton>(R.id.btndelete)
        var btnhwedit=rowview.findViewById<ImageButton>(R.id.btnhwedit)
        var txthmsubject=rowview.findViewById<TextView>(R.id.txthmsubject)



    }
}
