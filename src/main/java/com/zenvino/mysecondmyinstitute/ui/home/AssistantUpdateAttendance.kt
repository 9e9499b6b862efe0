/*
 * Shows one class's students so an assistant can add a new attendance record for a picked date, or
 * edit an existing one. onViewCreated reads the stdid, divid, btnid and attid arguments, labels
 * the save button and calls getStudentListAPICall. That call branches on btnid: 0 loads the class
 * roster into AssistantStudentListAdapter, and any other value loads the saved record into
 * AssistantUpdateStudentListAdapter. The date picker fills date, and Save runs
 * addStudentAttendace, which sends either an add request or an update request. On success both
 * requests open AssistanceAttendanceList. btnid and updatestudentlist live in the companion
 * object, so they are shared by every instance of this fragment.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.DatePickerDialog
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
import com.zenvino.mysecondmyinstitute.ui.GetAddAttendanceDataParameter
import com.zenvino.mysecondmyinstitute.ui.GetAddAttendanceDataResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentListDataParameter
import com.zenvino.mysecondmyinstitute.ui.GetStudentListDataResponse
import com.zenvino.mysecondmyinstitute.ui.GetUpdateAttendanceDataParameter
import com.zenvino.mysecondmyinstitute.ui.MemberStudentData
import com.zenvino.mysecondmyinstitute.ui.StudentList
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Build this fragment through the three-argument constructor; without the three selections
 * onViewCreated leaves their labels blank.
 */
class AssistantUpdateAttendance() : Fragment() {
    /**
     * The list view. Its adapter and layout manager are set only when the student or detail
     * request returns.
     */
    var lstaddattendance: RecyclerView? = null
    /**
     * Filled only at save time in add mode, from the rows the adapter shows. Inside the class this
     * name refers to this instance field, not the companion list of the same name.
     */
    var studentlist: ArrayList<StudentList> = ArrayList()
    /**
     * The stdid, divid and attid values come from arguments in onViewCreated, and Bundle.getInt
     * gives 0 for a missing key.
     */
    var stdid: Int? = null
    var divid: Int? = null
    var attendId: Int? = null
    /**
     * Academic year from the login response, or null when none is stored. The roster request
     * unwraps it with !!, so add mode needs a logged-in response.
     */
    var year: Int?=null
    /**
     * Stays empty until a date is picked, which blocks saving. The value is year-month-day with
     * the month made 1-based and no zero padding: picker month index 2 and day 7 give
     * "<year>-3-7".
     */
    var date: String = ""
    var txtstandard: TextView? = null
    var txtclass: TextView? = null
    var txtmedium: TextView? = null
    var btnAddAttendance: Button? = null
    var selectedmedium: TeachersSubjects? = null
    var selectedstandard: TeachersSubjects? = null
    var selectedclass: TeachersSubjects? = null



    /**
     * Runs before the secondary constructor's body, so year is read for every instance, however it
     * was built.
     */
    init {
        year=LoginActvity.myloginresponse?.year?.toInt()
    }

    /**
     * The selections are used only for the three labels set in onViewCreated.
     */
    constructor(
        sm: TeachersSubjects,
        ss: TeachersSubjects,
        sclass: TeachersSubjects
    ) : this() {
        selectedmedium = sm
        selectedstandard = ss
        selectedclass = sclass
    }


    /**
     * Lives as long as the class, not the fragment instance. Values from a previous screen stay
     * here until they are overwritten.
     */
    companion object {
        var btnid: Int? = null
        var getStudentListData: ArrayList<GetStudentListDataResponse>? = null
        var updatestudentlist: ArrayList<StudentList> = ArrayList()
        var studentlist: ArrayList<MemberStudentData> = ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        var root =inflater.inflate(R.layout.assistantupdateattendance, container, false)


        root.findViewById<ImageButton>(R.id.btnaddnewattback).setOnClickListener {
            activity!!.onBackPressed()
        }


        lstaddattendance = root.findViewById(R.id.lstAddAttendance) as RecyclerView
        txtstandard = root.findViewById(R.id.txtstandard) as TextView
        txtclass = root.findViewById(R.id.txtclass) as TextView
        txtmedium = root.findViewById(R.id.txtmedium) as TextView
        var btnDate=root.findViewById<Button>(R.id.btnaddattendaceDate)
        // The dialog always opens on today's date, not on the last date picked.
        btnDate!!.setOnClickListener {
            val cal = Calendar.getInstance()
            val y = cal.get(Calendar.YEAR)
            val m = cal.get(Calendar.MONTH)
            val d = cal.get(Calendar.DAY_OF_MONTH)
            //date picker dialog
            val datepicker =
                DatePickerDialog(context!!, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->

                    date = "${year}-${month + 1}-${dayOfMonth}"
                    // The lambda's year parameter shadows the year field, so picking a date never
                    // changes the login year. The unpadded date parses as yyyy-MM-dd and is shown
                    // as dd-MMM-yyyy in the default locale, while date keeps the form the API
                    // receives.
                    val inputFormat =
                        SimpleDateFormat("yyyy-MM-dd")
                    val outputFormat = SimpleDateFormat("dd-MMM-yyyy")
                    val inputDate = inputFormat.parse(date)
                    val outputDate = outputFormat.format(inputDate)
                    btnDate!!.text = outputDate

                }, y, m, d)
            datepicker.show()
         }
        btnAddAttendance = root.findViewById<Button>(R.id.btnaddAttent_save)
        // The listener is set here, but the button text depends on btnid, which is only known in
        // onViewCreated.
        btnAddAttendance!!.setOnClickListener {
            addStudentAttendace()
        }


        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity!!.title = "Add Attendance"


        // arguments!! throws if the fragment was created without a Bundle. Missing keys read as 0,
        // so an empty Bundle gives add mode.
        stdid = arguments!!.getInt("stdid")
        divid = arguments!!.getInt("divid")
        btnid = arguments!!.getInt("btnid")
        attendId = arguments!!.getInt("attid")

        // btnid 0 shows ADD, and any other value shows UPDATE.
        if (btnid == 0)
            btnAddAttendance!!.text = "ADD"
        else
         btnAddAttendance!!.text = "UPDATE"



        // A null selection becomes an empty label through the elvis operator.
        txtstandard!!.text = "${selectedstandard?.standardName ?: ""}"
        txtclass!!.text = "${selectedclass?.className ?: ""}"
        txtmedium!!.text = "${selectedmedium?.mediumName ?: ""}"






        // Must run after btnid is read above, because the load branches on it.
        getStudentListAPICall()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so each instance starts with an empty list to send.
        studentlist = ArrayList()
    }


    /**
     * Checks run in order: a missing date stops first, then the mode is chosen. Only btnid 1 sends
     * an update, and every other value goes down the add path.
     */
    fun addStudentAttendace() {
        if (date.isEmpty()) {
            Toast.makeText(context, "Select Date", Toast.LENGTH_LONG).show()
        }
        else if (stdid.toString().isEmpty()) {
            Toast.makeText(context, "Standard Not Found", Toast.LENGTH_LONG).show()
        }
        else {
            if (btnid == 1)
                updateAttendanceAPICALL()
            else {
                // The add request carries the students this screen shows, ticked as on screen.
                studentlist = (lstaddattendance!!.adapter as? AssistantStudentListAdapter)?.datalist
                    ?.mapTo(ArrayList()) { StudentList(it.rollNo, it.studentId, it.studentName, it.status) } ?: ArrayList()
                // The list is empty when the roster has not arrived, because the adapter is then
                // unset and the cast gives null, or when the roster has no students.
                if (studentlist.isEmpty()) {
                    Toast.makeText(context, "No Student", Toast.LENGTH_LONG).show()
                } else {
                    addattendanceAPICALL()

                }
            }

        }

    }


    /**
     * Sends the companion updatestudentlist, which the detail load filled. The ids go as strings,
     * so stdid 5 is sent as "5". attendId!! cannot fail after onViewCreated, because getInt never
     * returns null.
     */
    fun updateAttendanceAPICALL()
    {
        var parameter=GetUpdateAttendanceDataParameter(attendId!!,date,stdid.toString(),divid.toString(),updatestudentlist)
        var apiServiceInterface = ApiServiceClass.doLogin()
        // The token comes from the stored login response, while the load requests use
        // Constants.token.
        apiServiceInterface.AssistantUpdateAttendance ("bearer "+ LoginActvity.myloginresponse!!.token.toString(),parameter).enqueue(
            object :Callback<GetAddAttendanceDataResponse>{
                override fun onResponse(
                    call: Call<GetAddAttendanceDataResponse>,
                    response: Response<GetAddAttendanceDataResponse>
                ) {
                    if (response.isSuccessful)
                    {
                        // The success branch assumes a body and shows its message, then replaces
                        // this screen with the attendance list.
                        Toast.makeText(context, "${response.body()!!.message}", Toast.LENGTH_LONG).show()
                        var frag=AssistanceAttendanceList()
                        Constants.navFrag(frag,activity!!)
                    }
                    else
                    {
                        // A non-2xx status only shows a toast, and the user stays on the screen to
                        // retry.
                        Toast.makeText(context, "fail", Toast.LENGTH_LONG).show()
                    }
                }

                // Called for network or conversion errors, with the same outcome as a rejected
                // request.
                override fun onFailure(call: Call<GetAddAttendanceDataResponse>, t: Throwable) {
                    Toast.makeText(context, "Fail to add attendace", Toast.LENGTH_LONG).show()
                }

            }
        )

    }

    fun addattendanceAPICALL()
    {
        // Sends the instance studentlist, copied from the shown students when Save was tapped.
        var parameter=GetAddAttendanceDataParameter(attendId!!,date,stdid.toString(),divid.toString(),studentlist)
        // Uses the same client, token source and callbacks as the update call, and only the
        // endpoint and student list differ.
        var apiServiceInterface = ApiServiceClass.doLogin()
        apiServiceInterface.GetAddAttendanceData ("bearer "+LoginActvity.myloginresponse!!.token.toString(),parameter).enqueue(
            object :Callback<GetAddAttendanceDataResponse>{
                override fun onResponse(
                    call: Call<GetAddAttendanceDataResponse>,
                    response: Response<GetAddAttendanceDataResponse>
                ) {
                    if (response.isSuccessful)
                    {
                        Toast.makeText(context, "${response.body()!!.message}", Toast.LENGTH_LONG).show()
                        var frag=AssistanceAttendanceList()
                        Constants.navFrag(frag,activity!!)
                    }
                    else
                    {
                        Toast.makeText(context, "fail", Toast.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<GetAddAttendanceDataResponse>, t: Throwable) {
                    Toast.makeText(context, "Fail to add attendace", Toast.LENGTH_LONG).show()
                }

            }
        )

    }

    /**
     * The add branch fetches the roster for stdid, divid and year. The other branch fetches the
     * record attendId refers to.
     */
    private fun getStudentListAPICall()
    {
        // New attendance: load the students of the selected class
        if(btnid==0)
        {
            // stdid and divid come from getInt and are never null here, but year!! throws when the
            // login response had no year.
            var GetStudentList=GetStudentListDataParameter(stdid!!,divid!!,year!!)
            var apiServiceInterface = ApiServiceClass.doLogin()
            apiServiceInterface.GetStudentListData("bearer "+Constants.token,GetStudentList).enqueue(
                object : Callback<ArrayList<GetStudentListDataResponse>> {
                    override fun onResponse(
                        call: Call<ArrayList<GetStudentListDataResponse>>,
                        response: Response<ArrayList<GetStudentListDataResponse>>
                    ) {
                        // The reply can arrive after the fragment leaves its activity. Returning
                        // then avoids the context!! calls below.
                        if (!isAdded) return
                        if (response.isSuccessful) {

                                // Kept in the companion as well as in the adapter.
                                getStudentListData = response.body()!!
                                lstaddattendance!!.adapter =
                                    AssistantStudentListAdapter(
                                        getStudentListData!!,
                                        context!!
                                    )
                                val itemDecor = DividerItemDecoration(
                                    context!!,
                                    DividerItemDecoration.VERTICAL
                                )

                                lstaddattendance!!.layoutManager =
                                    LinearLayoutManager(
                                        context,
                                        LinearLayoutManager.VERTICAL,
                                        false
                                    )
                                // The decoration is added once per successful load, after the
                                // adapter and layout manager are in place.
                                lstaddattendance!!.adapter!!.notifyDataSetChanged()
                                lstaddattendance!!.addItemDecoration(itemDecor)

                            }
                            else {
                                Toast.makeText(
                                    context,
                                    "No Student Found",
                                    Toast.LENGTH_LONG
                                )
                                    .show()
                            }

                    }

                    override fun onFailure(
                        call: Call<ArrayList<GetStudentListDataResponse>>,
                        t: Throwable
                    ) {
                        // The list stays empty, so a later Save in add mode reports "No Student".
                        Toast.makeText(context, "Something Wrong...", Toast.LENGTH_LONG)
                            .show()
                    }

                }
            )
            }
        else
        {   // Existing attendance: load its recorded details for editing
            // Requests the saved record for attendId, which came from the attid argument.
            var parameters=AssistantAttendanceDetailParameter(attendId!!,false)
            ApiServiceClass.doLogin().AssistantGetAttendanceDetail("bearer "+Constants.token,parameters).enqueue(
                object :Callback<AssistantAttendanceDetailResponse>
                {
                    override fun onResponse(
                        call: Call<AssistantAttendanceDetailResponse>,
                        response: Response<AssistantAttendanceDetailResponse>
                    ) {
                        val body = response.body()
                        // Clearing the shared list and disabling Save keeps an update from sending
                        // a list left behind by an earlier screen.
                        if (!response.isSuccessful || body == null) {
                            updatestudentlist = ArrayList()
                            btnAddAttendance?.isEnabled = false
                            return
                        }
                        // The adapter gets this same list object, and updateAttendanceAPICALL
                        // later sends it.
                        updatestudentlist = body.list
                        lstaddattendance!!.adapter =
                            AssistantUpdateStudentListAdapter(
                                updatestudentlist,
                                context!!
                            )
                        val itemDecor = DividerItemDecoration(
                            context!!,
                            DividerItemDecoration.VERTICAL
                        )
                        lstaddattendance!!.layoutManager =
                            LinearLayoutManager(
                                context,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                        lstaddattendance!!.adapter!!.notifyDataSetChanged()
                        lstaddattendance!!.addItemDecoration(itemDecor)
                    }

                    override fun onFailure(call: Call<AssistantAttendanceDetailResponse>, t: Throwable) {
                        // Same reset as a failed response, so Save stays unusable after a network
                        // error.
                        updatestudentlist = ArrayList()
                        btnAddAttendance?.isEnabled = false
                    }

                }
            )
        }

    }






}
