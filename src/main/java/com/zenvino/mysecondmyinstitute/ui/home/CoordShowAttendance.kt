/*
 * Shows a class's attendance in one of two modes chosen by the "btnid" argument. A non-zero value
 * loads an existing record by its "attid" and lists it with AssistantUpdateStudentListAdapter.
 * Zero fetches the students of the chosen standard and division for the login year, sets status
 * true on each, and lists them with CoordStudentListAdapter. onCreateView binds the views and sets
 * today's date, then onViewCreated reads the arguments, fills the header labels and starts the
 * request, whose callback attaches the adapter.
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
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The selections passed to the secondary constructor are read with !! only in the zero-btnid
 * branch, so that branch needs this fragment to be built through the secondary constructor.
 */
class CoordShowAttendance() : Fragment() {
    var lstaddattendance: RecyclerView? = null
    var year:Int?=null
    var stdid: Int? = null
    var divid: Int? = null
    var attendId: Int? = null

    var txtstandard: TextView?=null
    var txtclass: TextView?=null
    var txtmedium: TextView?=null

    var selectedstandard: TeachersSubjects? = null
    var selectedclass: TeachersSubjects? = null
    var selectedmedium: TeachersSubjects? = null
    var btnAddAttendance: Button? = null
    lateinit var btnDate: Button
    /**
     * Holds the date in yyyy-MM-dd form for a new list; in update mode it is replaced by the
     * "attdate" argument exactly as given.
     */
    var date = ""
    lateinit var txttitle:TextView
    /**
     * Companion fields are static, so every instance shares btnid and the last fetched lists, and
     * they outlive the fragment.
     */
    companion object {
        var btnid: Int? = null
        var getStudentListData: ArrayList<GetStudentListDataResponse>? = null
        var updatestudentlist=ArrayList<StudentList>()
    }

    init {
        // Null when there is no login response; the new-list request reads it with !!, so that
        // mode needs a logged-in year.
        year= LoginActvity.myloginresponse?.year?.toInt()
        date = ""
    }

    constructor(sm: TeachersSubjects, ss: TeachersSubjects, sclass: TeachersSubjects) : this() {
        selectedmedium=sm
        selectedstandard=ss
        selectedclass=sclass
    }

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View?{
        val root = inflater.inflate(R.layout.assistantaddattendance, container, false)
        txttitle=root.findViewById(R.id.lbltitle)
        root.findViewById<ImageButton>(R.id.btnaddnewattback).setOnClickListener {
          activity!!.onBackPressed()
        }
        lstaddattendance = root.findViewById(R.id.lstAddAttendance)
        txtstandard=root.findViewById(R.id.txtstandard)
        txtclass=root.findViewById(R.id.txtclass)
        txtmedium=root.findViewById(R.id.txtmedium)
        btnDate = root.findViewById(R.id.btnaddattendaceDate)
        // The button shows day, short month name and four-digit year joined by hyphens, while the
        // date field below keeps the numeric form.
        val dateFormat= SimpleDateFormat("dd-MMM-yyyy")
        val cal= Calendar.getInstance()
        btnDate!!.text=dateFormat.format(cal.time)

        val df = SimpleDateFormat("yyyy-MM-dd")
        date = df.format(Calendar.getInstance().time)


        btnAddAttendance = root.findViewById(R.id.btnaddAttent_save)
        // Hidden in both modes; its text is still set in onViewCreated, so showing it again needs
        // only a visibility change.
        btnAddAttendance!!.visibility = View.GONE

        return root
    }

    override fun onViewCreated(view: View,savedInstanceState: Bundle?){
        super.onViewCreated(view,savedInstanceState)
        // Bundle.getInt returns 0 for a missing key, so a fragment opened without "btnid" falls
        // into the new-list branch, and btnid is never null after this line.
        stdid = arguments!!.getInt("stdid")
        divid = arguments!!.getInt("divid")
        btnid=arguments!!.getInt("btnid")
        attendId=arguments!!.getInt("attid")

        // A non-zero btnid shows an existing attendance record; zero lists the students for a new one
        if(btnid==null||btnid!=0){
            btnAddAttendance!!.text="Update"
            txttitle.text="Attendance List"
            // Throws if "attdate" is absent; the value is shown on the button without
            // reformatting.
            date = arguments!!.getString("attdate")!!

            btnDate.text=date

            txtstandard!!.text=arguments!!.getString("StandardName")!!
            txtmedium!!.text=arguments!!.getString("MediumdName")!!
            txtclass!!.text=arguments!!.getString("ClassName")!!

        }
        else
        {
            btnAddAttendance!!.text="Save"
            txttitle.text="Add Attendance"
            txtstandard!!.text=  "${selectedstandard!!.standardName}"
            txtclass!!.text= "${selectedclass!!.className}"
            txtmedium!!.text= "${selectedmedium!!.mediumName}"
        }

       // Runs after the labels are filled; the request reads btnid, attendId, stdid, divid and
       // year as set above.
       getStudentListAPICall()

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    private fun getStudentListAPICall() {
        // Repeats the mode test from onViewCreated using the shared companion btnid, so both
        // methods must agree on its value.
        if(btnid==null||btnid!=0){
            var obj = AssistantAttendanceDetailParameter(attendId!!, false)
            // The stored token is sent with a "bearer " prefix in front of it.
            ApiServiceClass.doLogin().CoordGetAttendanceDetail("bearer " + Constants.token, obj).enqueue(object : Callback<AssistantAttendanceDetailResponse> {
                override fun onResponse(call: Call<AssistantAttendanceDetailResponse>,response: Response<AssistantAttendanceDetailResponse>){
                    try {
                        // Any exception here, such as a null body or a detached fragment, is
                        // caught and reported as "No Student Found"; context?.let keeps the toast
                        // from running once the fragment is detached.
                        updatestudentlist = response.body()!!.list
                        lstaddattendance!!.adapter = AssistantUpdateStudentListAdapter(updatestudentlist, context!!)
                        var layoutManger = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        lstaddattendance!!.layoutManager = layoutManger
                        lstaddattendance!!.adapter!!.notifyDataSetChanged()
                        lstaddattendance!!.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        context?.let { Toast.makeText(it, "No Student Found", Toast.LENGTH_LONG).show() }
                    }
                }

                override fun onFailure(call: Call<AssistantAttendanceDetailResponse>, t: Throwable) {
                    context?.let { Toast.makeText(it, "Something Wrong...", Toast.LENGTH_LONG).show() }
                }
            })
        }
        else
        {
            var obj = GetStudentListDataParameter(stdid!!, divid!!, year!!)

            ApiServiceClass.doLogin().GetStudentListDataTeacher("bearer " + Constants.token, obj).enqueue(object : Callback<ArrayList<GetStudentListDataResponse>> {
                override fun onResponse(call: Call<ArrayList<GetStudentListDataResponse>>,response: Response<ArrayList<GetStudentListDataResponse>>){
                    // Drops the response if the fragment is no longer attached, so the !! uses of
                    // context below can rely on it.
                    if (context == null) return
                    if (response.isSuccessful) {
                        getStudentListData = response.body()!!
                        for (student in getStudentListData!!) {
                            // Every fetched student starts with status true before the list is
                            // shown.
                            student.status = true
                        }
                        lstaddattendance!!.adapter = CoordStudentListAdapter(getStudentListData!!, context!!)
                        var layoutManger = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                        lstaddattendance!!.layoutManager = layoutManger
                        lstaddattendance!!.adapter!!.notifyDataSetChanged()
                        lstaddattendance!!.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))
                    } else {
                        // Reached when the server answers with an unsuccessful code, as distinct
                        // from a network failure handled in onFailure.
                        Toast.makeText(context, "No Student Found", Toast.LENGTH_LONG).show()
                    }
                }
                override fun onFailure(call: Call<ArrayList<GetStudentListDataResponse>>, t: Throwable) {
                    Toast.makeText(context, "Something Wrong...", Toast.LENGTH_LONG).show()
                }
            })
        }



    }


}
