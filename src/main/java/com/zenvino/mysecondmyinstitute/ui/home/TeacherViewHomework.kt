/*
 * Shows the students of one selected homework to a teacher, lets them save the edited list back,
 * and opens a PDF view of it. The homework passed to the constructor fills the header in
 * onCreateView. onActivityCreated then fetches that homework's details over Retrofit, and the
 * callback stores them in homeworkdetails and studentlist and builds the list adapter. Saving and
 * the PDF button both read that shared state, so before the fetch answers, a save only shows a
 * toast and the PDF button does nothing. Every request sends Constants.token as a bearer header.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetHomeworkListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantHomeworkDetailsListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantHomeworkDetailsListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateHomeworkDetailsListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateHomeworkDetailsListResponse
import com.zenvino.mysecondmyinstitute.ui.StudentList

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherViewHomework : Fragment {

    lateinit var lstStudentlist: RecyclerView
    lateinit var btnsave: Button
    lateinit var txtremarks: TextView
    lateinit var txtstandard: TextView
    var txtdate: TextView? = null
    var txtsubject: TextView? = null
    /**
     * The given and submission dates are copied from the selected homework in onCreateView, and
     * isDataValid refuses a save when either one is empty.
     */
    var strgivendate: String = ""
    var strsubdate: String = ""
    var strremarks: String = ""
    var selectedhomework: AssistantGetHomeworkListResponse? = null
    var homeworkdetails: AssistantHomeworkDetailsListResponse? = null
    var updatehomeworkdetails: AssistantUpdateHomeworkDetailsListParameter? = null

    /**
     * The no-argument form leaves selectedhomework null, and onCreateView dereferences it with !!,
     * so the view can only be built after the one-argument constructor has been used.
     */
    constructor() {}

    constructor(selected: AssistantGetHomeworkListResponse) {
        this.selectedhomework = selected
    }

    /**
     * This homework's students. getHomeworkDetails replaces it, and UpdateHomework and createPDF
     * read it.
     */
    var studentlist: ArrayList<StudentList> = ArrayList<StudentList>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view: View = inflater.inflate(R.layout.teacherviewhomework, container, false)
        val btnBack = view.findViewById<ImageButton>(R.id.btnback)!!
        btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                activity!!.onBackPressed()
            }
        })

        val btnpdf = view.findViewById<ImageButton>(R.id.btnpdf)!!
        btnpdf.setVisibility(View.VISIBLE)
        btnpdf.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                createPDF()
            }
        })
        lstStudentlist = view.findViewById(R.id.lstStudentlist)!!
        txtstandard = view.findViewById<TextView>(R.id.txtcombinedstandard)!!
        txtdate = view.findViewById<TextView>(R.id.btngivendate)
        txtsubject = view.findViewById<TextView>(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        btnsave = view.findViewById(R.id.btnsave)!!
        txtremarks = view.findViewById(R.id.txtremarks)!!
        // Concatenating with an empty string means a null remarks value is shown as the text
        // "null" rather than throwing.
        txtremarks.text = "" + selectedhomework!!.remarks
        btnsave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // When a date is missing, tapping save does nothing and shows no message.
                if (isDataValid()) {
                    UpdateHomework()
                }
            }
        })
        // The header reads standard(medium)-class; for example, standard 5, medium English and
        // class A give "5(English)-A".
        txtstandard.text = "" + selectedhomework!!.standardName + "(" + selectedhomework!!.mediumName + ")" + "-" + selectedhomework!!.className
        txtsubject!!.text = selectedhomework!!.subjectName
        strgivendate = selectedhomework!!.givenDate
        strsubdate = selectedhomework!!.submissionDate
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getHomeworkDetails()
    }

    /**
     * Returns false when either date string is empty. Otherwise it copies the current remarks text
     * into strremarks as a side effect and returns true.
     */
    fun isDataValid(): Boolean {
        if (strgivendate.length == 0) {
            return false
        }
        if (strsubdate.length == 0) {
            return false
        }
        strremarks = txtremarks!!.text.toString()
        return true
    }

    fun getHomeworkDetails() {
        val homeworkId = selectedhomework!!.homeworkId
        val parameter = AssistantHomeworkDetailsListParameter(homeworkId)
        // A new call is built for each request from ApiServiceClass.doLogin(), and the token is
        // read when the request is made.
        val callmarks = ApiServiceClass.doLogin()!!.AssistantGetHomeworkDetailsList("bearer " + Constants.token, parameter)
        callmarks!!.enqueue(object : Callback<AssistantHomeworkDetailsListResponse?> {
            override fun onResponse(call: Call<AssistantHomeworkDetailsListResponse?>, response: Response<AssistantHomeworkDetailsListResponse?>) {
                // An unsuccessful response leaves the list and adapter as they were.
                if (!isAdded) return
                if (response.isSuccessful()) {
                    homeworkdetails = response.body()
                    // The response's list replaces studentlist rather than being merged into it,
                    // so later saves and PDFs use the list from the latest successful load.
                    studentlist = homeworkdetails!!.students
                    lstStudentlist!!.adapter = AssitantUpdateHomeworkStudentListAdapter(studentlist, context!!, true)
                    // Each successful load installs a fresh adapter and layout manager rather than
                    // updating the existing ones.
                    lstStudentlist!!.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    lstStudentlist!!.adapter!!.notifyDataSetChanged()
                }
            }

            override fun onFailure(call: Call<AssistantHomeworkDetailsListResponse?>, t: Throwable) {
                context?.let { Toast.makeText(it, "Unable to load homework details", Toast.LENGTH_LONG).show() }
            }
        })
    }

    fun UpdateHomework() {
        // If the details never loaded, or the student list is empty, the method ends here with a
        // toast and sends no request.
        if (homeworkdetails == null || studentlist.size == 0) {
            Toast.makeText(getContext(), "Student Not Found", Toast.LENGTH_LONG).show()
        } else {
            val homeworkMaster = homeworkdetails!!.homeworkMaster
            val subjectName = homeworkdetails!!.subjectName
            // The update body is the loaded homeworkMaster and subjectName plus the current
            // studentlist. Neither the dates nor strremarks are part of it.
            updatehomeworkdetails = AssistantUpdateHomeworkDetailsListParameter(homeworkMaster, subjectName, studentlist)
            val callmarks = ApiServiceClass.doLogin()!!.AssistantGetHomeworkUpdateDetailsList("bearer " + Constants.token, updatehomeworkdetails!!)
            callmarks!!.enqueue(object : Callback<AssistantUpdateHomeworkDetailsListResponse?> {
                override fun onResponse(call: Call<AssistantUpdateHomeworkDetailsListResponse?>, response: Response<AssistantUpdateHomeworkDetailsListResponse?>) {
                    if (!isAdded) return
                    if (response.isSuccessful) {
                        // Shows the server's message text. A non-success status shows nothing.
                        Toast.makeText(context, response.body()!!.message.toString(), Toast.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<AssistantUpdateHomeworkDetailsListResponse?>, t: Throwable) {
                    context?.let { Toast.makeText(it, "Unable to update homework", Toast.LENGTH_LONG).show() }
                }
            })
        }
    }

    fun createPDF() {
        // The header values come from the selected homework, while the subject name comes from the
        // loaded details.
        val subdate = "" + selectedhomework!!.submissionDate
        val yearname = "" + selectedhomework!!.mediumName
        val classstr = "" + selectedhomework!!.standardName
        val streamname = "" + selectedhomework!!.className
        // Does nothing until the details have loaded. Remarks come from the current text, so unsaved
        // edits still appear in the PDF.
        if (homeworkdetails == null) {
            return
        }
        val subjectname = homeworkdetails!!.subjectName
        val remarks = "" + txtremarks!!.text.toString()
        // The values go to the PDF fragment as constructor arguments in this order, and navFrag is
        // given the hosting activity.
        Constants.navFrag(
                AssistantHomeworkPDF(studentlist, subdate, yearname, classstr, streamname, subjectname, remarks), activity!!)
    }
}
