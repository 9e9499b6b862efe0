/*
 * Shows one selected homework read-only. The constructor stores the chosen homework, onCreateView
 * fills the header fields from it and hides saving, and onActivityCreated then requests the
 * homework's details so its students can be listed. That detail fetch fills homeworkdetails and
 * studentlist. The PDF button and UpdateHomework both read these two fields, so they act only
 * after the fetch has succeeded. Every request sends Constants.token as a bearer header.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantHomeworkDetailsListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantHomeworkDetailsListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateHomeworkDetailsListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateHomeworkDetailsListResponse
import com.zenvino.mysecondmyinstitute.ui.StudentList
import com.zenvino.mysecondmyinstitute.ui.TeacherGetHomeworkListResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * onCreateView and getHomeworkDetails read selectedhomework with !!, so it must be set before the
 * view is created; only the one-argument constructor sets it.
 */
class TeacherHomeWorkDetail : Fragment {
    lateinit var lstStudentlist: RecyclerView
    lateinit var txtstandard: TextView
    var txtsubject: TextView?=null
    var txthomeworktitle: TextView?= null
    lateinit var txtdate: TextView
    lateinit var txtremarks: TextView
    lateinit var btnsave: Button
    var homeworkdetails: AssistantHomeworkDetailsListResponse?= null
    var updatehomeworkdetails: AssistantUpdateHomeworkDetailsListParameter?= null
    var loutbottom:LinearLayout?=null
    /**
     * Both dates are copied from the selected homework in onCreateView, and isDataValid fails
     * while either is still empty.
     */
    var strgivendate:String=""
    var strsubdate:String=""
    var strremarks :String=""
    var selectedhomework: TeacherGetHomeworkListResponse? = null
    constructor(selected: TeacherGetHomeworkListResponse){
        this.selectedhomework= selected
    }
    constructor(){

    }
    /**
     * This homework's students, empty until a successful detail fetch replaces it; UpdateHomework
     * and createPDF read it.
     */
    var studentlist:ArrayList<StudentList> = ArrayList()
    /**
     * Inflates the layout, wires the back and PDF buttons, and fills the header from
     * selectedhomework only; the student rows arrive later from getHomeworkDetails.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.assistantupdatehomework, container, false)
        val btnback = view.findViewById<ImageButton>(R.id.btnback)
        btnback.setOnClickListener {
            activity!!.onBackPressed()
        }

        txthomeworktitle = view.findViewById(R.id.txthomeworktitle)

        txthomeworktitle!!.setText("Homework Detail")
        loutbottom =view.findViewById(R.id.loutbottom)
        val btnpdf = view.findViewById<ImageButton>(R.id.btnpdf)
        btnpdf.setOnClickListener {
            createPDF()
        }
        // The bottom bar and save button are hidden because this screen only displays the
        // homework.
        loutbottom!!.visibility = View.GONE
        lstStudentlist = view.findViewById(R.id.lstStudentlist)
        txtstandard = view.findViewById(R.id.txtcombinedstandard)
        txtdate = view.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdate)
        txtsubject = view.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        btnsave = view.findViewById(R.id.btnsave)
        btnsave.visibility = View.GONE
        txtremarks = view.findViewById(R.id.txtremarks)
        // Appending "" makes a null remarks value show as the text null.
        txtremarks.setText(selectedhomework!!.remarks +"")
        // Save is hidden in this read-only view, so the listener does nothing
        btnsave.setOnClickListener {
        }

        // For example, standardName 5, mediumName English and className A display as 5(English)-A.
        txtstandard.setText(
            selectedhomework!!.standardName +
                    "(" + selectedhomework!!.mediumName + ")" + "-" + selectedhomework!!.className
        )

        txtsubject!!.setText(selectedhomework!!.subjectName)
        strgivendate =  selectedhomework!!.givenDate
        strsubdate =  selectedhomework!!.submissionDate
        txtdate.setText(selectedhomework!!.givenDate)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fetch starts only once the view exists, so the callback can attach its adapter to
        // lstStudentlist.
        getHomeworkDetails()

    }



    /**
     * Returns false if either date string is empty. When both are set, it also copies the current
     * remarks text into strremarks before returning true.
     */
    fun isDataValid(): Boolean {
        if(strgivendate.length == 0){
            return false
        }
        if(strsubdate.length == 0){
            return false
        }
        this.strremarks = txtremarks.text.toString()
        return true
    }

    fun getHomeworkDetails() {
        // The request identifies the homework only by the selected homework's id.
        var hwdetail = AssistantHomeworkDetailsListParameter(
            selectedhomework!!.homeworkId
        )

        val call = ApiServiceClass.doLogin().GetTeacherHomeWorkDetail("bearer " + Constants.token,hwdetail)
        call.enqueue(object : Callback<AssistantHomeworkDetailsListResponse> {
            override fun onResponse(
                call: Call<AssistantHomeworkDetailsListResponse>,
                response: Response<AssistantHomeworkDetailsListResponse>
            ) {
                // The response may arrive after the fragment has left its activity. Returning here
                // keeps context!! from being read while detached.
                if (!isAdded) return
                if (response.isSuccessful) {
                    homeworkdetails = response.body()
                    // A later update or PDF uses this homework's students.
                    studentlist = homeworkdetails!!.students
                    // Each successful response builds a new adapter over the list that studentlist
                    // now refers to.
                    lstStudentlist.adapter = AssitantUpdateHomeworkStudentListAdapter(studentlist, context!!
                    ,true)
                    val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    lstStudentlist.layoutManager = layoutManager
                    lstStudentlist.adapter!!.notifyDataSetChanged()
                }
            }

            // A failed request changes nothing. studentlist stays empty and homeworkdetails stays
            // null, so createPDF returns at once and UpdateHomework shows Student Not Found.
            override fun onFailure(call: Call<AssistantHomeworkDetailsListResponse>, t: Throwable) {
            }
        })
    }
    /**
     * Sends the fetched homework master and subject together with the current student list as one
     * update request.
     */
    fun UpdateHomework() {
        // An empty list is rejected locally. The list fills only with a successful detail fetch,
        // which also sets homeworkdetails.
        if (studentlist.isEmpty()) {
            Toast.makeText(context, "Student Not Found", Toast.LENGTH_LONG).show()
        } else {
            // Because studentlist is only non-empty after a successful fetch, homeworkdetails is
            // non-null whenever this branch runs.
            updatehomeworkdetails = AssistantUpdateHomeworkDetailsListParameter(
            homeworkdetails!!.homeworkMaster,homeworkdetails!!.subjectName,studentlist)

            val call = ApiServiceClass.doLogin().AssistantGetHomeworkUpdateDetailsList("bearer " + Constants.token,updatehomeworkdetails!!)
            call.enqueue(object : Callback<AssistantUpdateHomeworkDetailsListResponse> {
                override fun onResponse(
                    call: Call<AssistantUpdateHomeworkDetailsListResponse>,
                    response: Response<AssistantUpdateHomeworkDetailsListResponse>
                ) {
                    // A reply without a success status, and a failed call, show no message.
                    if (response.isSuccessful) {
                        Toast.makeText(context, response.body()!!.message.toString(), Toast.LENGTH_LONG).show()

                    }
                }

                override fun onFailure(call: Call<AssistantUpdateHomeworkDetailsListResponse>, t: Throwable) {
                }
            })
        }
    }
    /**
     * Nothing happens until a successful detail fetch has set homeworkdetails. Prefixing ""
     * turns a null field into the text "null".
     */
    fun createPDF(){
        if (homeworkdetails == null) {
            return
        }
        // The dates, medium, standard and class come from the selected homework. The subject comes
        // from the fetched details, and the remarks from whatever the text field currently holds.
        var fragment = AssistantHomeworkPDF(studentlist,""+selectedhomework!!.submissionDate
            ,""+selectedhomework!!.mediumName
            ,""+selectedhomework!!.standardName
            ,""+selectedhomework!!.className
            ,homeworkdetails!!.subjectName
            ,txtremarks.text.toString())
        Constants.navFrag(fragment,activity!!)

    }
}
