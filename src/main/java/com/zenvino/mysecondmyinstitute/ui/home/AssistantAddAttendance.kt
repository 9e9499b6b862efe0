/*
 * Lets an assistant record attendance for one standard and division, either as a new record or as
 * an update to an existing one. The arguments read in onViewCreated pick the mode. A nonzero btnid
 * loads the saved record's student rows; otherwise the division's students are fetched and each
 * starts with status true. The date button keeps two forms of the same day in step: a dd-MMM-yyyy
 * label and the date string sent to the server. Saving builds or reuses the shared
 * updatestudentlist, posts it, and on success opens AssistantPDF with that list, the date and the
 * three labels. The student lists and the mode flag live in the companion object, so every
 * instance shares them and they outlive any single fragment.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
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
import com.zenvino.mysecondmyinstitute.ui.StudentList
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantAddAttendance : Fragment {
    var selectedmedium: TeachersSubjects? = null
    var selectedstandard: TeachersSubjects? = null
    var selectedclass: TeachersSubjects? = null
    lateinit var txttitle: TextView
    var btnAddAttendance: Button? = null
    var stdid: Int? = null
    var divid: Int? = null
    /**
     * Read once when the instance is created; it is null when no login response is held, and the
     * add-mode student request needs it non-null.
     */
    var year: Int? = LoginActvity.myloginresponse?.year?.toInt()
    /**
     * Date in the server's year-month-day form, while btnDate shows the same day as dd-MMM-yyyy;
     * it starts as today and is overwritten by the picker or, in update mode, by the attdate
     * argument.
     */
    var date: String = ""
    /**
     * If the attid argument is absent, getInt gives 0, and that value is what the add request
     * sends.
     */
    var attendId: Int? = null
    lateinit var btnDate: Button
    var lstaddattendance: RecyclerView? = null
    var txtstandard: TextView? = null
    var txtclass: TextView? = null
    var txtmedium: TextView? = null

    constructor() : super()

    /**
     * Used when the caller already has the chosen medium, standard and class; their names fill the
     * labels in add mode.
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.assistantaddattendance, container, false)
        txttitle = view.findViewById(R.id.lbltitle)

        view.findViewById<ImageButton>(R.id.btnaddnewattback).setOnClickListener {
            activity!!.onBackPressed()
        }

        lstaddattendance = view.findViewById(R.id.lstAddAttendance)
        txtstandard = view.findViewById(R.id.txtstandard)
        txtclass = view.findViewById(R.id.txtclass)
        txtmedium = view.findViewById(R.id.txtmedium)

        btnDate = view.findViewById(R.id.btnaddattendaceDate)
        // The same instant is formatted twice, once as dd-MMM-yyyy for the button label and once
        // as yyyy-MM-dd for the value stored in date.
        val sdf = SimpleDateFormat("dd-MMM-yyyy")
        val currentDate = sdf.format(Calendar.getInstance().time)

        btnDate.setText(currentDate)

        val sdf1 = SimpleDateFormat("yyyy-MM-dd")
        val currentDate1 = sdf1.format(Calendar.getInstance().time)
        date = currentDate1

        // The dialog always opens on today, not on the date already chosen.
        btnDate.setOnClickListener {
            val now = Calendar.getInstance()
            val y = now.get(Calendar.YEAR)
            val m = now.get(Calendar.MONTH)
            val d = now.get(Calendar.DAY_OF_MONTH)

            // DatePicker months are zero-based, so month + 1 is stored, and the parts are not
            // zero-padded: month index 2 and day 5 give a value ending in -3-5. The lenient
            // yyyy-MM-dd parse still reads that, and the label is re-formatted from it as
            // 05-Mar-….
            val picker = DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                date = "${year}-${month + 1}-${dayOfMonth}"
                val formatter = SimpleDateFormat("dd-MMM-yyyy")
                val date1 = SimpleDateFormat("yyyy-MM-dd").parse(date)
                val dateStr = formatter.format(date1)
                btnDate.text = dateStr
            }
            DatePickerDialog(context!!, picker, y, m, d).show()
        }

        btnAddAttendance = view.findViewById(R.id.btnaddAttent_save)
        btnAddAttendance!!.setOnClickListener {
            addStudentAttendace()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments must be set or these !! calls throw; a missing int key reads as 0, so
        // stdid, divid, btnid and attendId are never null after this block.
        stdid = this.arguments!!.getInt("stdid")
        divid = this.arguments!!.getInt("divid")
        btnid = this.arguments!!.getInt("btnid")
        attendId = this.arguments!!.getInt("attid")

        // Any nonzero btnid shows update mode here, but addStudentAttendace only calls the update
        // request when btnid is exactly 1.
        if (btnid != 0) {
            btnAddAttendance!!.setText("Update")
            txttitle.setText("Update Attendance")
            // The passed date string is shown on the button as given, not re-formatted to
            // dd-MMM-yyyy, and is sent back unchanged unless the picker is used.
            date = this.arguments!!.getString("attdate")!!

            btnDate.setText(date)
            txtstandard!!.setText(this.arguments!!.getString("StandardName")!!)
            txtmedium!!.setText(this.arguments!!.getString("MediumdName")!!)
            txtclass!!.setText(this.arguments!!.getString("ClassName")!!)

        } else {
            btnAddAttendance!!.setText("Save")
            txttitle.setText("Add Attendance")
            // A fragment rebuilt through the no-arg constructor has these fields null, so the
            // labels then come from the saved state.
            txtstandard!!.setText("" + (selectedstandard?.standardName ?: savedInstanceState?.getString("StandardName") ?: ""))
            txtclass!!.setText("" + (selectedclass?.className ?: savedInstanceState?.getString("ClassName") ?: ""))
            txtmedium!!.setText("" + (selectedmedium?.mediumName ?: savedInstanceState?.getString("MediumName") ?: ""))
        }
        // Runs only after the mode and ids are set, because the request it picks depends on btnid,
        // attendId, stdid, divid and year.
        getStudentListAPICall()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Only the three label texts are saved; the add branch of onViewCreated reads them back when
     * the selected subjects are null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("StandardName", txtstandard?.text?.toString())
        outState.putString("ClassName", txtclass?.text?.toString())
        outState.putString("MediumName", txtmedium?.text?.toString())
    }

    /**
     * Shared by both failure paths of the detail request. It swaps in an empty list and disables
     * the save button, so that button cannot send an update built from a partial or stale list.
     */
    private fun onAttendanceLoadFailed() {
        updatestudentlist = ArrayList()
        btnAddAttendance?.isEnabled = false
        context?.let { Toast.makeText(it, "Something Wrong...", Toast.LENGTH_LONG).show() }
    }

    /**
     * Handler for the save button: it checks the date and standard, then routes to the add or the
     * update request.
     */
    fun addStudentAttendace() {

        if (date.isEmpty()) {
            Toast.makeText(context, "Select Date", Toast.LENGTH_LONG).show()
        } else if (stdid.toString().isEmpty()) {
            Toast.makeText(context, "Standard Not Found", Toast.LENGTH_LONG).show()
        } else {

            // Only a btnid of 1 updates; 0, null or any other value goes to the add request.
            if (btnid != 1) {
                this.addattendanceAPICALL()
            } else {
                this.updateAttendanceAPICALL()

            }

        }
    }

    /**
     * Posts updatestudentlist as loaded by the detail request, together with the current date and
     * the standard and division ids as strings.
     */
    fun updateAttendanceAPICALL() {
        var parameter = GetUpdateAttendanceDataParameter(
            attendId!!,
            date,
            stdid.toString(),
            divid.toString(),
            updatestudentlist
        )

        // The token here comes from LoginActvity.myloginresponse, while both list requests in
        // getStudentListAPICall use Constants.token.
        ApiServiceClass.doLogin().AssistantUpdateAttendance(
            "bearer " + LoginActvity.myloginresponse!!.token.toString(),
            parameter
        )
            .enqueue(object : Callback<GetAddAttendanceDataResponse> {
                override fun onResponse(
                    call: Call<GetAddAttendanceDataResponse>,
                    response: Response<GetAddAttendanceDataResponse>
                ) {
                    // The callback can arrive after the fragment has left its activity; returning
                    // early avoids the context and activity!! uses below on a detached fragment.
                    if (!isAdded) return
                    if (response.isSuccessful) {

                        Toast.makeText(
                            context,
                            "" + response.body()!!.message.toString(),
                            Toast.LENGTH_LONG
                        )
                            .show()
                        // The labels as shown, not the TeachersSubjects fields, go to the PDF
                        // screen, so in update mode it receives the names passed in the arguments.
                        var medium = txtmedium!!.text.toString()
                        var standard = txtstandard!!.text.toString()
                        var className = txtclass!!.text.toString()

                        var fragment =
                            AssistantPDF(updatestudentlist, date, medium, standard, className)
                        Constants.navFrag(fragment, activity!!)

                    } else {
                        Toast.makeText(context, "fail", Toast.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<GetAddAttendanceDataResponse>, t: Throwable) {
                    if (!isAdded) return
                    Toast.makeText(context, "Fail to add attendace", Toast.LENGTH_LONG).show()
                }
            })
    }

    fun addattendanceAPICALL() {
        // getStudentListData is reset to null when this screen starts loading and is set only by a
        // successful list reply, so a roster left by another instance is never posted.
        if (getStudentListData == null) {
            Toast.makeText(context, "No Student Found", Toast.LENGTH_LONG).show()
            return
        }
        // updatestudentlist lives in the companion object and may still hold rows from an earlier
        // save or an update screen, so it is emptied before the copy.
        updatestudentlist.clear()

        // Each loaded student becomes a StudentList with the same roll number, id, name and
        // status, so whatever status flags the loaded rows hold are what get posted.
        for (i in getStudentListData!!) {
            var roleNo = i.rollNo
            var studenId: Int = i.studentId
            var studentName = i.studentName
            var status = i.status
            var list = StudentList(roleNo, studenId, studentName, status)
            updatestudentlist.add(list)
        }

        var parameter = GetAddAttendanceDataParameter(
            attendId!!,
            date,
            stdid.toString(),
            divid.toString(),
            updatestudentlist
        )

        ApiServiceClass.doLogin().GetAddAttendanceData(
            "bearer " + LoginActvity.myloginresponse!!.token.toString(),
            parameter
        )
            .enqueue(object : Callback<GetAddAttendanceDataResponse> {
                override fun onResponse(
                    call: Call<GetAddAttendanceDataResponse>,
                    response: Response<GetAddAttendanceDataResponse>
                ) {
                    if (!isAdded) return
                    if (response.isSuccessful) {
                        // A successful HTTP reply can still carry status "Error". In that case the
                        // message is shown in a dialog and the screen stays open, so the user can
                        // adjust and save again.
                        if (response.body()!!.status.equals("Error")) {
                            var dialog = AlertDialog.Builder(context!!).setTitle("Alert")
                            dialog.setMessage("" + response.body()!!.message.toString())
                                .setNegativeButton("OK", DialogInterface.OnClickListener { dialog, which ->
                                    dialog.dismiss()
                                }).create().show()
                        } else {
                            Toast.makeText(
                                context,
                                "" + response.body()!!.message.toString(),
                                Toast.LENGTH_LONG
                            )
                                .show()
                            var medium = txtmedium!!.text.toString()
                            var standard = txtstandard!!.text.toString()
                            var className = txtclass!!.text.toString()

                            var fragment =
                                AssistantPDF(updatestudentlist, date, medium, standard, className)
                            Constants.navFrag(fragment, activity!!)
                        }
                    } else {
                        Toast.makeText(context, "fail", Toast.LENGTH_LONG).show()
                    }
                }

                override fun onFailure(call: Call<GetAddAttendanceDataResponse>, t: Throwable) {
                    if (!isAdded) return
                    Toast.makeText(context, "Fail to add attendace", Toast.LENGTH_LONG).show()
                }
            })
    }

    private fun getStudentListAPICall() {
        // The mode is chosen by btnid as in onViewCreated: nonzero loads the saved record's rows,
        // and zero loads the division's students.
        if (btnid != 0) {

            var parameter = AssistantAttendanceDetailParameter(attendId!!, false)
            ApiServiceClass.doLogin()
                .AssistantGetAttendanceDetail("bearer " + Constants.token.toString(), parameter)
                .enqueue(object : Callback<AssistantAttendanceDetailResponse> {
                    override fun onResponse(
                        call: Call<AssistantAttendanceDetailResponse>,
                        response: Response<AssistantAttendanceDetailResponse>
                    ) {
                        // Any exception while binding, including a null body or list, is printed,
                        // clears the list and disables Update.
                        try {

                            // The server's rows replace the shared list, and
                            // updateAttendanceAPICALL later sends this same list object. There is
                            // no isAdded check here; on a detached fragment context!! throws and
                            // the catch below handles it.
                            updatestudentlist = response.body()!!.list!!
                            lstaddattendance!!.adapter =
                                AssistantUpdateStudentListAdapter(updatestudentlist, context!!)
                            val reslay = LinearLayoutManager(
                                context,
                                LinearLayoutManager.VERTICAL, false
                            )
                            lstaddattendance!!.layoutManager = reslay
                            lstaddattendance!!.adapter!!.notifyDataSetChanged()
                            // Every call adds one more divider decoration; the call runs once for
                            // each onViewCreated.
                            lstaddattendance!!.addItemDecoration(
                                DividerItemDecoration(
                                    context!!,
                                    DividerItemDecoration.VERTICAL
                                )
                            )

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            onAttendanceLoadFailed()
                        }
                    }

                    override fun onFailure(
                        call: Call<AssistantAttendanceDetailResponse>,
                        t: Throwable
                    ) {
                        onAttendanceLoadFailed()
                    }
                })
        } else {
            // Cleared before the request, so addattendanceAPICALL refuses to save until this
            // fragment's own roster arrives.
            getStudentListData = null
            var parameter = GetStudentListDataParameter(stdid!!, divid!!, year!!)
            ApiServiceClass.doLogin()
                .GetStudentListData("bearer " + Constants.token.toString(), parameter)
                .enqueue(object : Callback<ArrayList<GetStudentListDataResponse>> {
                    override fun onResponse(
                        call: Call<ArrayList<GetStudentListDataResponse>>,
                        response: Response<ArrayList<GetStudentListDataResponse>>
                    ) {
                        // An unsuccessful reply leaves getStudentListData null, so a later save
                        // shows "No Student Found" instead of posting.
                        if (response.isSuccessful) {
                            getStudentListData = response.body()!!
                            // Every student starts with status true before the adapter shows the
                            // rows.
                            for (i in getStudentListData!!) {
                                i.status = true
                            }
                            lstaddattendance!!.adapter =
                                AssistantStudentListAdapter(getStudentListData!!, context!!)
                            val reslay = LinearLayoutManager(
                                context,
                                LinearLayoutManager.VERTICAL, false
                            )
                            lstaddattendance!!.layoutManager = reslay
                            lstaddattendance!!.adapter!!.notifyDataSetChanged()
                            lstaddattendance!!.addItemDecoration(
                                DividerItemDecoration(
                                    context!!,
                                    DividerItemDecoration.VERTICAL
                                )
                            )
                        } else {
                            Toast.makeText(context, "No Student Found", Toast.LENGTH_LONG)
                                .show()
                        }
                    }

                    override fun onFailure(
                        call: Call<ArrayList<GetStudentListDataResponse>>,
                        t: Throwable
                    ) {
                        Toast.makeText(context, "Something Wrong...", Toast.LENGTH_LONG)
                            .show()
                    }
                })
        }
    }

    /**
     * Static state shared by all instances: btnid selects the mode, updatestudentlist is the list
     * posted and handed to AssistantPDF, and getStudentListData holds the add-mode roster.
     */
    companion object {
        var btnid: Int? = null
        var updatestudentlist: ArrayList<StudentList> = ArrayList()
        var getStudentListData: ArrayList<GetStudentListDataResponse>? = null
    }
}
