/*
 * Shows a teacher's tests in a RecyclerView and lets a row open a marks detail screen or be
 * deleted on the server. The secondary constructor fills the list and the inflater that every
 * other method reads, so the adapter needs to be built through it. onBindViewHolder copies one
 * TeacherGetTestListResponse into the views that HomeworkHolder found. DeleteTest sends an
 * asynchronous delete request and removes the row only after the server reports success.
 */
package com.zenvino.mysecondmyinstitute.ui.home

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
import com.zenvino.mysecondmyinstitute.ui.TeacherDeleteHomeworkParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherDeleteHomeworkResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTestListResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherTestListAdapter(var cxt: Context) : RecyclerView.Adapter<TeacherTestListAdapter.HomeworkHolder>() {
    lateinit var mysubjectlist: ArrayList<TeacherGetTestListResponse>
    lateinit var inflater: LayoutInflater
    /**
     * Without this constructor the lateinit list and inflater stay unset, and the first bind or
     * count throws UninitializedPropertyAccessException.
     */
    constructor(context: Context, myalist: ArrayList<TeacherGetTestListResponse>) : this(context) {
        this.mysubjectlist = myalist
        this.inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {
        val rowview = inflater.inflate(R.layout.teachertestlistrowitem, parent, false)
        return HomeworkHolder(rowview)
    }

    override fun getItemCount(): Int {
        // Follows the live list, so a row removed in DeleteTest also drops out of the count.
        return mysubjectlist.size
    }

    /**
     * Each field goes through a string template, so a null value shows as the text "null" rather
     * than failing.
     */
    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {
        holder.txtsubject.text = "${mysubjectlist[position].subjectName}"
        holder.txtremarks.text = "${mysubjectlist[position].remarks}"
        holder.txtstandard.text = "${mysubjectlist[position].standardName}"
        holder.txtgivendate.text = "${mysubjectlist[position].dDate}"
        holder.txttotalmarks.text = "${mysubjectlist[position].totalMarks}"
        holder.txtpaperstyle.text = "${mysubjectlist[position].paperStyle}"
        holder.txttesttype.text = "${mysubjectlist[position].testTypeName}"
        // The paper style text is still filled in above but kept off screen.
        holder.txtpaperstyle.visibility = View.GONE
        // A tap replaces whatever is in R.id.mycontainer with a marks detail fragment for this
        // row's test.
        holder.itemView.setOnClickListener {
            val response=mysubjectlist.get(position)
            var frg = TeacherTestMarksDetail(response)
            // The cast throws ClassCastException unless the adapter was created with a
            // MainActivity context.
            val activity = cxt as MainActivity
            activity.supportFragmentManager.beginTransaction().replace(R.id.mycontainer, frg)
                .commit()
        }
        // The edit button is hidden and given a listener that does nothing.
        holder.btnedit!!.visibility=View.GONE
        holder.btnedit!!.setOnClickListener {
        }
    }


    /**
     * Looks up each child view once when a row is inflated, so binding only sets values.
     */
    class HomeworkHolder : RecyclerView.ViewHolder {
        lateinit var txttotalmarks: TextView
        lateinit var txtgivendate: TextView
        lateinit var txtremarks: TextView
        lateinit var txtstandard: TextView
        lateinit var txtsubject: TextView
        lateinit var txtpaperstyle: TextView
        lateinit var txttesttype: TextView
        var btnedit: ImageButton? = null

        constructor(rowview: View) : super(rowview) {
            txttotalmarks = rowview.findViewById(R.id.txttotalmarks) as TextView
            txtgivendate = rowview.findViewById(R.id.txtgivendate) as TextView
            txtremarks = rowview.findViewById(R.id.txtremarks) as TextView
            txtstandard = rowview.findViewById(R.id.txtstandard) as TextView
            txtsubject = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject) as TextView
            txtpaperstyle = rowview.findViewById(R.id.txtpaperstyle) as TextView
            txttesttype = rowview.findViewById(R.id.txttesttype) as TextView
            btnedit=rowview.findViewById<ImageButton>(R.id.btnedit)
        }
    }

    fun DeleteTest(position:Int)                //// Deletion of test happens here.
    {
        // The item is captured before the call so the same object can be removed later by
        // identity.
        val item=mysubjectlist[position]
        val TestMasterId=item.testMasterId
        val teacherdeleteparameter=TeacherDeleteHomeworkParameter(TestMasterId)
        // The token is sent with a "bearer " prefix, and the request runs on Retrofit's background
        // queue.
        val call = ApiServiceClass.doLogin().TeacherDeleteHomework("bearer " + Constants.token,teacherdeleteparameter)
        call.enqueue(object: Callback<TeacherDeleteHomeworkResponse> {

            override fun onResponse(call: Call<TeacherDeleteHomeworkResponse>, response:
            Response<TeacherDeleteHomeworkResponse>
            ) {
                if(response.isSuccessful) {
                    val responsebody = response.body()
                    // The comparison ignores case, so "success" and "SUCCESS" both count. Any
                    // other status, or a failed HTTP response, changes nothing.
                    if(responsebody!!.status.toString().equals("Success",true))
                    {
                        // Removing by object rather than by index still takes out the right row if
                        // the list has moved since the call started.
                        mysubjectlist.remove(item)
                        notifyDataSetChanged()
                        Toast.makeText(cxt,"Test Deleted.", Toast.LENGTH_LONG).show()
                    }
                }
            }

            // Only transport failures, such as no network, reach this branch, and the user sees
            // the exception message.
            override fun onFailure(call: Call<TeacherDeleteHomeworkResponse>, t: Throwable) {
                Toast.makeText(cxt,t.message, Toast.LENGTH_LONG).show()
            }
        })
    }
}
