/*
 * Edits one existing homework entry and sends the changes to the server. The class, standard and
 * medium are shown read-only, and the given date, submission date and remarks come prefilled from
 * the selected list item. The two date buttons open pickers that store a yyyy-MM-dd string for the
 * request and show a dd/MMM/yyyy label on the button. Saving checks that both date strings are
 * non-empty, then posts the update with the stored token. On success it replaces the container
 * with AssistantHomeWorkList. The selected item must be passed through the secondary constructor
 * before the view is built.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.text.SimpleDateFormat
import java.util.Calendar
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetHomeworkListResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherUpdateHomeworkParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherUpdateHomeworkResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherUpdateHomework() : Fragment() {
    lateinit var txtstandard: TextView
    lateinit var txtclass: TextView
    lateinit var txtmedium: TextView
    lateinit var btngivendate: Button
    lateinit var btnsubmitedate: Button
    lateinit var btnsave: Button
    lateinit var edtremarks: EditText
    /**
     * These two strings, not the button labels, are what go into the update request. If either one
     * is empty, isDataValid blocks the save.
     */
    var strgivendate = ""
    var strsubdate = ""
    var strremarks = ""
    /**
     * Only the secondary constructor sets this. A fragment created through the no-argument
     * constructor has it null, and the !! reads in onCreateView then throw.
     */
    var selectedhomework: AssistantGetHomeworkListResponse? = null

    constructor(selected: AssistantGetHomeworkListResponse) : this() {
        selectedhomework = selected
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with selectedhomework and the picked date strings, across
        // configuration changes instead of rebuilding it empty.
        retainInstance = true
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.teacherupdatehomework, container, false)
        view.findViewById<ImageButton>(R.id.btntechwback).setOnClickListener(View.OnClickListener { v: View? -> activity!!.onBackPressed() })
        txtstandard = view.findViewById(R.id.txtstandard)
        txtclass = view.findViewById(R.id.txtclass)
        txtmedium = view.findViewById(R.id.txtmedium)
        btngivendate = view.findViewById(R.id.btngivendate)
        btnsave = view.findViewById(R.id.btnsave)
        btnsubmitedate = view.findViewById(R.id.btnsubmitdate)
        edtremarks = view.findViewById(R.id.edtremarks)
        btngivendate.setText(selectedhomework!!.givenDate)
        btnsubmitedate.setText(selectedhomework!!.submissionDate)
        edtremarks.setText(selectedhomework!!.remarks)
        btnsave.setOnClickListener(View.OnClickListener { v: View? ->
            if (isDataValid()) {
                UpdateHomework()
            }
        })
        txtstandard.setText(selectedhomework!!.standardName)
        txtclass.setText(selectedhomework!!.className)
        txtmedium.setText(selectedhomework!!.mediumName)
        // Seeding the strings from the item lets the user save without picking new dates. In that
        // case the item's dates are sent back in whatever format the list supplied.
        strgivendate = selectedhomework!!.givenDate
        strsubdate = selectedhomework!!.submissionDate
        // The picker always opens on today's date, not on the homework's stored given date.
        btngivendate.setOnClickListener(View.OnClickListener { v: View? ->
            val datePickerDialog = DatePickerDialog(
                activity!!,
                OnDateSetListener { datePicker: DatePicker?, y: Int, m: Int, d: Int ->
                    try {
                        val originalFormat = SimpleDateFormat("yyyy-MM-dd")
                        val targetFormat = SimpleDateFormat("dd-MM-yyyy")
                        // DatePicker months are zero-based, hence m + 1. For example, day 5 with m
                        // = 2 builds "5-3-" plus the year. Parsing that and formatting it with
                        // originalFormat gives year-03-05 for the server.
                        val date = targetFormat.parse("$d-${m + 1}-$y")
                        val formattedDate = originalFormat.format(date)
                        strgivendate = formattedDate
                        val format = SimpleDateFormat("dd-MM-yyyy")
                        val mydate = format.parse("$d-${m + 1}-$y")
                        val formatter = SimpleDateFormat("dd/MMM/yyyy")
                        // The same picked date is reparsed only to build the button label, for
                        // example 05/ plus the month abbreviation for the default locale and the
                        // year.
                        val strattendenceDate = formatter.format(mydate)
                        btngivendate.setText(strattendenceDate)
                    } catch (e: Exception) {
                        throw e
                    }
                }, Calendar.getInstance()[Calendar.YEAR],
                Calendar.getInstance()[Calendar.MONTH],
                Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            )
            datePickerDialog.show()
        })
        // Works like the given-date picker but writes strsubdate and the submit-date button. The
        // code does not compare the two dates with each other.
        btnsubmitedate.setOnClickListener(View.OnClickListener { v: View? ->
            val cal =
                Calendar.getInstance()
            val year = cal[Calendar.YEAR]
            val month = cal[Calendar.MONTH]
            val day = cal[Calendar.DAY_OF_MONTH]
            val datePickerDialog = DatePickerDialog(
                activity!!,
                OnDateSetListener { datePicker: DatePicker?, y: Int, m: Int, d: Int ->
                    try {
                        val originalFormat = SimpleDateFormat("yyyy-MM-dd")
                        val targetFormat = SimpleDateFormat("dd-MM-yyyy")
                        val date = targetFormat.parse("$d-${m + 1}-$y")
                        val formattedDate = originalFormat.format(date)
                        strsubdate = formattedDate
                        val format = SimpleDateFormat("dd-MM-yyyy")
                        val mydate = format.parse("$d-${m + 1}-$y")
                        val formatter = SimpleDateFormat("dd/MMM/yyyy")
                        val strattendenceDate = formatter.format(mydate)
                        btnsubmitedate.setText(strattendenceDate)
                    } catch (e: Exception) {
                        throw e
                    }
                }, year, month, day
            )
            datePickerDialog.show()
        })
        return view
    }

    /**
     * Returns false without any message when a date is missing. Remarks are copied into strremarks
     * only on success, so UpdateHomework must run after this check. Empty remarks are accepted.
     */
    fun isDataValid(): Boolean {
        if (strgivendate.length == 0) {
            return false
        } else if (strsubdate.length == 0) {
            return false
        }
        strremarks = edtremarks.text.toString()
        return true
    }

    fun UpdateHomework() {
        // Only the dates and remarks can change. Every id is passed through unchanged from the
        // selected item.
        val parameter = TeacherUpdateHomeworkParameter(
            selectedhomework!!.homeworkId,
            strgivendate,
            strsubdate,
            selectedhomework!!.mediumId,
            selectedhomework!!.standardId,
            selectedhomework!!.classId,
            selectedhomework!!.subjectId,
            strremarks,
            selectedhomework!!.employeeId

        )
        // The request is queued asynchronously, with the token prefixed by "bearer ". Retrofit on
        // Android delivers the callbacks on the main thread, where the toasts and the fragment
        // transaction run.
        ApiServiceClass.doLogin()
            .TeacherUpdateHomework("bearer " + Constants.token, parameter).enqueue(object :
                Callback<TeacherUpdateHomeworkResponse?> {
                override fun onResponse(
                    call: Call<TeacherUpdateHomeworkResponse?>,
                    response: Response<TeacherUpdateHomeworkResponse?>
                ) {
                    // A non-2xx response shows nothing and leaves this screen open.
                    if (response.isSuccessful) {
                        Toast.makeText(context!!,"Homework Updated Successfully", Toast.LENGTH_LONG).show()
                        // Replaces this screen with a new list fragment, so the list is loaded
                        // again with the updated entry.
                        fragmentManager!!.beginTransaction()
                            .replace(R.id.mycontainer, AssistantHomeWorkList()).commit()

                    }
                }

                override fun onFailure(call: Call<TeacherUpdateHomeworkResponse?>, t: Throwable) {
                    // Network or conversion failures show the throwable's message as a toast, and
                    // the form stays editable.
                    Toast.makeText(activity!!, t.message.toString(), Toast.LENGTH_LONG).show()
                }
            })
    }
}
