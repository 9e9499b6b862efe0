/*
 * Shows one class's students for attendance, either as a new list for the current date or as an
 * existing attendance record. The selected medium, standard and class come in through the
 * secondary constructor, and the ids, mode and record details come from the arguments bundle.
 * onCreateView binds the views and stamps today's date, and onViewCreated then fills the header
 * from either source before calling getStudentListAPICall. That method picks one of two Retrofit
 * calls by btnid and binds the result to the RecyclerView through a different adapter for each
 * mode. The loaded lists sit in companion-object fields, so they are shared by every instance of
 * this class and outlive the fragment.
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
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantAttendanceDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantAttendanceDetailResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentListDataParameter
import com.zenvino.mysecondmyinstitute.ui.GetStudentListDataResponse
import com.zenvino.mysecondmyinstitute.ui.StudentList
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The no-argument constructor leaves the three selections null, and the add path in onViewCreated
 * dereferences them with !!, so that path needs the secondary constructor.
 */
class TeacherShowAttendance(): Fragment() {
    lateinit var txttitle: TextView
    var lstaddattendance: RecyclerView? = null
    /**
     * Read once when the fragment is built, this is null when no login response is held, and the
     * add path requires it to be non-null.
     */
    var year: Int? = LoginActvity.myloginresponse?.year?.toInt()
    var stdid: Int? = null
    var divid: Int? = null
    var btnAddAttendance: Button? = null
    /**
     * Holds the date in yyyy-MM-dd form for today, or whatever string the "attdate" argument
     * carries when an existing record is shown.
     */
    var date: String = ""
    var attendId: Int?=null
    var txtstandard: TextView? = null
    var txtclass: TextView? = null
    var txtmedium: TextView? = null
    lateinit var btnDate: Button
    var selectedstandard:TeachersSubjects ?= null
    var selectedmedium:TeachersSubjects ?= null
    var selectedclass:TeachersSubjects ?= null
    constructor( sm: TeachersSubjects, ss: TeachersSubjects, sclass: TeachersSubjects) : this() {
        selectedmedium = sm
        selectedstandard = ss
        selectedclass = sclass

    }
    /**
     * Each successful response overwrites these shared fields, so the last loaded fragment decides
     * their contents.
     */
    companion object {
        var getStudentListData: ArrayList<GetStudentListDataResponse>? = null
        var updatestudentlist = arrayListOf<StudentList>()
        /**
         * Kept here rather than per instance, so a later onViewCreated on another instance
         * replaces the mode this one reads.
         */
        var btnid: Int?= null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =  inflater!!.inflate(R.layout.assistantaddattendance, container, false)
        txttitle = view!!.findViewById(R.id.lbltitle)
        val back : ImageButton = view!!.findViewById(R.id.btnaddnewattback)
        back.setOnClickListener {
            activity!!.onBackPressed()
        }
        lstaddattendance = view.findViewById(R.id.lstAddAttendance)
        txtstandard = view.findViewById(R.id.txtstandard)
        txtclass = view.findViewById(R.id.txtclass)
        txtmedium = view.findViewById(R.id.txtmedium)
        btnDate = view.findViewById<Button>(R.id.btnaddattendaceDate)
        // The local date shadows the field and is used only for the button label, in
        // day-abbreviated-month-year form.
        val dateFormat = SimpleDateFormat("dd-MMM-yyyy")
        val cal = Calendar.getInstance()
        val date = dateFormat.format(cal.time)
        btnDate.text = date
        val dateFormat1 = SimpleDateFormat("yyyy-MM-dd")
        val cal1 = Calendar.getInstance()
        // The field gets the same moment in the year-month-day form, while the button shows the
        // readable form.
        this.date  = dateFormat1.format(cal1.time)

        btnAddAttendance = view.findViewById(R.id.btnaddAttent_save)
        // The save button stays hidden in both modes, even though onViewCreated still sets its
        // text.
        btnAddAttendance!!.visibility = View.GONE
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so a bundle without "btnid" falls into the
        // add path.
        stdid = arguments!!.getInt("stdid")
        divid = arguments!!.getInt("divid")
        btnid = arguments!!.getInt("btnid")
        attendId = arguments!!.getInt("attid")
        // btnid 0 adds new attendance; any other value shows an existing record
        if(btnid == 0)
        {
            btnAddAttendance!!.text = "Save"
            txttitle.text = "Add Attendance"
            // Concatenating with an empty string shows a null name as the text "null" rather than
            // failing.
            txtstandard!!.text = ""+selectedstandard!!.standardName
            txtclass!!.text = ""+selectedclass!!.className
            txtmedium!!.text = "" + selectedmedium!!.mediumName
        }
        else
        {
            btnAddAttendance!!.text = "Update"
            txttitle.text = "Attendance List"
            // The !! makes a missing "attdate", or a missing name key below, throw instead of
            // leaving a blank field.
            date = arguments!!.getString("attdate")!!
            btnDate.text = date
            txtstandard!!.text =  arguments!!.getString("StandardName")!!
            txtmedium!!.text =  arguments!!.getString("MediumdName")!!
            txtclass!!.text =  arguments!!.getString("ClassName")!!
        }

        // This runs only after the mode and ids have been read, because the request it builds
        // depends on them.
        getStudentListAPICall()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    private fun getStudentListAPICall() {

        if (btnid == 0) {
            // stdid and divid came from getInt, so they are never null here, but year may be.
            val getStudentListDataParameter = GetStudentListDataParameter(stdid!!, divid!!, year!!)
          ApiServiceClass.doLogin().GetStudentListDataTeacher("bearer " + Constants.token, getStudentListDataParameter!!).enqueue(object :
                Callback<ArrayList<GetStudentListDataResponse>> {
                override fun onFailure(call: Call<ArrayList<GetStudentListDataResponse>>, t: Throwable) {
                    Toast.makeText(context, "Something Wrong...", Toast.LENGTH_LONG).show()
                }

                override fun onResponse(call: Call<ArrayList<GetStudentListDataResponse>>, response: Response<ArrayList<GetStudentListDataResponse>>) {
                    if (response.isSuccessful) {
                        getStudentListData = response.body()!!
                        // Every returned student gets status true before binding, so the list
                        // starts with all rows set that way.
                        for (data in getStudentListData!!) {
                            data.status = true
                        }
                        // The adapter receives the shared list itself, so later changes to
                        // getStudentListData show in this view.
                        lstaddattendance!!.adapter = TeacherStudentListAdapter(getStudentListData!!, context!!)
                        val manager =
                            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        lstaddattendance!!.layoutManager = manager
                        lstaddattendance!!.adapter!!.notifyDataSetChanged()
                        lstaddattendance!!.addItemDecoration(
                            DividerItemDecoration(
                                context!!,
                                DividerItemDecoration.VERTICAL
                            )
                        )
                    } else {
                        // Reached for any non-successful HTTP response, which may also stand for
                        // an error other than an empty class.
                        Toast.makeText(context, "No Student Found", Toast.LENGTH_LONG).show()
                    }
                }
            })
        }
        else
        {
            // The record id from "attid" is sent with a false flag, and getInt makes it 0 when the
            // key is missing.
            var assistantAttendanceDetailParameter = AssistantAttendanceDetailParameter(attendId!!, false)
            ApiServiceClass.doLogin().TeacherGetAttendanceDetail("bearer " + Constants.token, assistantAttendanceDetailParameter).enqueue(object :
                Callback<AssistantAttendanceDetailResponse> {
                override fun onFailure(call: Call<AssistantAttendanceDetailResponse>, t: Throwable) {
                    context?.let { Toast.makeText(it, "Something Wrong...", Toast.LENGTH_LONG).show() }
                }

                override fun onResponse(
                    call: Call<AssistantAttendanceDetailResponse>,
                    response: Response<AssistantAttendanceDetailResponse>
                ) {
                    // The try turns a null body, or a context lost after detaching, into a toast
                    // rather than a crash.
                    try {
                        // Replaces the shared update list with the record's rows, which the update
                        // adapter then displays.
                        updatestudentlist = response.body()!!.list
                        lstaddattendance!!.adapter = AssistantUpdateStudentListAdapter(
                            updatestudentlist!!, context!!)
                        val manager =
                            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        lstaddattendance!!.layoutManager = manager
                        lstaddattendance!!.adapter!!.notifyDataSetChanged()
                        lstaddattendance!!.addItemDecoration(
                            DividerItemDecoration(
                                context!!,
                                DividerItemDecoration.VERTICAL
                            )
                        )

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        context?.let { Toast.makeText(it, "Something Wrong...", Toast.LENGTH_LONG).show() }
                    }

                }
            })
        }
    }
}
