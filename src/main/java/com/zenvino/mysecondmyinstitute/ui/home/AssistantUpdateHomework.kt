/*
 * Shows one selected homework, loads each student's details for it from the server, lets the user
 * save changes back, and can open a PDF screen built from the same data. The selected homework
 * comes in through the one-argument constructor, and onCreateView fills the header views from it.
 * onActivityCreated then starts the details request, whose success response stores homeworkdetails
 * and binds its student list to the RecyclerView. The Save button runs isDataValid and then
 * UpdateHomework, and the PDF button passes the list and header fields to AssistantHomeworkPDF.
 * Both callbacks return early once the fragment is no longer added.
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

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantUpdateHomework : Fragment {

    /**
     * This homework's students: empty until its details response arrives, and createPDF and
     * UpdateHomework read it from here.
     */
    var studentlist = ArrayList<StudentList>()

    lateinit var txtdate: TextView
    lateinit var txtstandard: TextView
    var txtsubject: TextView? = null
    lateinit var txtremarks: TextView
    lateinit var lstStudentlist: RecyclerView
    lateinit var btnsave: Button
    var strgivendate: String = ""
    var strsubdate: String = ""
    var strremarks: String = ""
    var homeworkdetails: AssistantHomeworkDetailsListResponse? = null
    var updatehomeworkdetails: AssistantUpdateHomeworkDetailsListParameter? = null
    var selectedhomework: AssistantGetHomeworkListResponse? = null

    /**
     * Leaves selectedhomework null, but onCreateView and getHomeworkDetails dereference it with
     * !!, so only the other constructor gives a usable fragment.
     */
    constructor() {

    }

    /**
     * Everything shown in the header, the homework id used for the details request and the initial
     * remarks come from this object.
     */
    constructor(selected: AssistantGetHomeworkListResponse) {
        this.selectedhomework = selected
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.assistantupdatehomework, container, false)
        var btnbck = view.findViewById<ImageButton>(R.id.btnback)
        btnbck.setOnClickListener {
            activity!!.onBackPressed()
        }

        var btnpdf = view.findViewById<ImageButton>(R.id.btnpdf)
        btnpdf.visibility = View.VISIBLE
        btnpdf.setOnClickListener {
            createPDF()
        }

        lstStudentlist = view.findViewById(R.id.lstStudentlist)
        txtstandard = view.findViewById(R.id.txtcombinedstandard)
        // date and subject views are looked up through the other app module's R class
        txtdate = view.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdate)
        txtsubject = view.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        btnsave = view.findViewById(R.id.btnsave)
        txtremarks = view.findViewById(R.id.txtremarks)
        // Seeds the editable remarks field, which isDataValid and createPDF read back later.
        txtremarks.text = "" + selectedhomework!!.remarks
        btnsave.setOnClickListener {
            if (isDataValid()) {
                UpdateHomework()
            }
        }

        // For example, standardName "5", mediumName "English" and className "A" display as
        // "5(English)-A".
        txtstandard.text = selectedhomework!!.standardName + "(" + selectedhomework!!.mediumName + ")" + "-" +
                selectedhomework!!.className

        txtsubject!!.text = selectedhomework!!.subjectName
        // These dates are taken only from the selection and never edited here. An empty date makes
        // isDataValid reject every save without any message.
        strgivendate = selectedhomework!!.givenDate
        strsubdate = selectedhomework!!.submissionDate
        txtdate.text = selectedhomework!!.givenDate


        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, so lstStudentlist is already initialised when the response
        // callback uses it.
        getHomeworkDetails()

    }

    /**
     * Returns false silently if either date is empty. Otherwise it copies the current remarks text
     * into strremarks and returns true.
     */
    fun isDataValid(): Boolean {


        if (strgivendate.isEmpty()) {
            return false
        }

        if (strsubdate.isEmpty()) {
            return false
        }


        strremarks = txtremarks.text.toString()

        return true
    }

    fun getHomeworkDetails() {

        var parameter =
            AssistantHomeworkDetailsListParameter(
                selectedhomework!!.homeworkId
            )
        var apiResponce = ApiServiceClass.doLogin().AssistantGetHomeworkDetailsList(
            "bearer " + Constants.token,
            parameter
        )
        apiResponce.enqueue(object : Callback<AssistantHomeworkDetailsListResponse> {
            // A failed request is ignored, so studentlist stays empty and Save later shows
            // "Student Not Found".
            override fun onFailure(call: Call<AssistantHomeworkDetailsListResponse>, t: Throwable) {
            }

            override fun onResponse(
                call: Call<AssistantHomeworkDetailsListResponse>,
                response: Response<AssistantHomeworkDetailsListResponse>
            ) {
                // The response can arrive after the fragment is removed, when context!! below
                // would throw.
                if (!isAdded) return
                // A non-successful response leaves homeworkdetails null and the list empty, which
                // keeps UpdateHomework and createPDF from using them.
                if (response.isSuccessful) {
                    homeworkdetails = response.body()
                    // The same list object goes to the adapter here and is later sent by
                    // UpdateHomework.
                    studentlist = homeworkdetails!!.students

                    // The layout manager and adapter are replaced each time a response arrives,
                    // not just the data.
                    lstStudentlist.adapter = AssitantUpdateHomeworkStudentListAdapter(studentlist, context!!)
                    lstStudentlist.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
                    lstStudentlist.adapter!!.notifyDataSetChanged()

                }

            }


        })

    }

    fun UpdateHomework() {


        // This covers both a details load that never succeeded and a homework that came back with
        // no students.
        if (studentlist.isEmpty()) {
            Toast.makeText(context, "Student Not Found", Toast.LENGTH_LONG).show()
        } else {
            // The list fills only with a successful details response, which also sets
            // homeworkdetails.
            updatehomeworkdetails = AssistantUpdateHomeworkDetailsListParameter(
                homeworkdetails!!.homeworkMaster,
                homeworkdetails!!.subjectName,
                studentlist
            )
            // The request carries the loaded homeworkMaster and subject name from the details
            // response, not from selectedhomework.
            var apiResponce = ApiServiceClass.doLogin().AssistantGetHomeworkUpdateDetailsList(
                "bearer " + Constants.token,
                updatehomeworkdetails!!
            )
            apiResponce.enqueue(object : Callback<AssistantUpdateHomeworkDetailsListResponse> {
                override fun onFailure(
                    call: Call<AssistantUpdateHomeworkDetailsListResponse>,
                    t: Throwable
                ) {
                    // Uses context?.let because this callback has no isAdded guard, so the
                    // fragment may already be detached.
                    context?.let { Toast.makeText(it, "Unable to update homework", Toast.LENGTH_LONG).show() }
                }

                override fun onResponse(
                    call: Call<AssistantUpdateHomeworkDetailsListResponse>,
                    response: Response<AssistantUpdateHomeworkDetailsListResponse>
                ) {
                    if (!isAdded) return
                    // An unsuccessful update response shows nothing, and a successful one shows
                    // the server's message.
                    if (response.isSuccessful) {
                        Toast.makeText(
                            context,
                            response.body()!!.message.toString(),
                            Toast.LENGTH_LONG
                        ).show()
                    }

                }


            })
        }
    }

    fun createPDF() {
        // Like UpdateHomework, this needs homeworkdetails already loaded, and does nothing before
        // that; the PDF uses the current remarks text, not strremarks.
        if (homeworkdetails == null) return
        // Submission date, medium, standard and class come from the selection, while the subject
        // name comes from the loaded details. Concatenating with "" turns each selection field
        // into a String before it is passed.
        Constants.navFrag(
            AssistantHomeworkPDF(
                studentlist,
                "" + selectedhomework!!.submissionDate,
                "" + selectedhomework!!.mediumName,
                "" + selectedhomework!!.standardName,
                "" + selectedhomework!!.className,
                homeworkdetails!!.subjectName,
                txtremarks.text.toString()
            ), activity!!
        )
    }

}
