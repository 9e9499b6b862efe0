/*
 * A Fragment screen where the user picks a date and submits an employee checklist, either as a new
 * record or as an update to a record passed in. onCreateView reads btnid from the arguments and
 * wires the back, date and save buttons. onViewCreated then sets the labels for the mode and calls
 * getEMPChecklist, which fetches the checklist from the server in add mode and shows
 * updatechecklistdata's list in update mode. Saving goes through saveEmpCheckList, which needs a
 * date, to addEmpCheckList or updateEmpCheckList; on success either one shows the server message
 * and navigates back. Mode, the record being edited and the fetched list live in the companion
 * object, so they are shared by every instance of this screen.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.ApiClass
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantAddEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListResponse
import com.zenvino.mysecondmyinstitute.ui.GetAddAttendanceDataResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The date listener's year parameter shadows both the local year in the click handler and the year
 * property, which this suppression allows.
 */
@Suppress("NAME_SHADOWING")
class AssistantAddCheckList() : Fragment() {

    var lstaddattendance: RecyclerView? = null
    lateinit var btnDate: Button

    lateinit var txttitle: TextView

    /**
     * Year, month and day joined by hyphens without zero padding; empty means no day has been
     * picked, and saveEmpCheckList refuses to save in that state.
     */
    var date = ""
    var btnAddChecklist: Button? = null
    var year = LoginActvity.myloginresponse?.year?.toInt()

    /**
     * The record is stored in the companion object, not in the instance, so any later instance
     * made with the no-argument constructor still sees the same record.
     */
    constructor(data: AssistantAddEmpCheckListParameter) : this() {
        updatechecklistdata = data
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The attendance form's layout holds lstAddAttendance as a RecyclerView, the type read below.
        val root = inflater.inflate(R.layout.assistantaddattendance, container, false)

        // Bundle.getInt returns 0 for a missing key, so a bundle without "btnid" opens add mode; a
        // fragment with no arguments at all throws here.
        btnid = arguments!!.getInt("btnid")

        txttitle = root.findViewById(R.id.lbltitle)
        root.findViewById<ImageButton>(R.id.btnaddnewattback).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                activity!!.onBackPressed()
            }
        })

        lstaddattendance = root.findViewById<RecyclerView>(R.id.lstAddAttendance)
        btnDate = root.findViewById<Button>(R.id.btnaddattendaceDate)
        btnDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // The picker opens on the device's current day.
                val c: Calendar = Calendar.getInstance()
                val year: Int = c.get(Calendar.YEAR)
                val month: Int = c.get(Calendar.MONTH)
                val day: Int = c.get(Calendar.DAY_OF_MONTH)

                val datePickerDialog = DatePickerDialog(
                    context!!,
                    object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(
                            p0: DatePicker?,
                            year: Int,
                            month: Int,
                            dayOfMonth: Int
                        ) {

                            // DatePicker months are zero-based, so +1 makes them calendar months:
                            // picking the third month on day 5 stores "<year>-3-5".
                            date = "" + year + "-" + (month + 1) + "-" + dayOfMonth
                            var inputFormat = SimpleDateFormat("yyyy-MM-dd")
                            var outputFormat = SimpleDateFormat("dd-MMM-yyyy")
                            // Parsing and reformatting only changes what the button shows, for
                            // example "05-Mar-<year>"; the unpadded date string is what gets sent
                            // to the server.
                            var date1 = inputFormat.parse(date)
                            var output = outputFormat.format(date1)
                            btnDate.setText(output)

                        }
                    },
                    year,
                    month,
                    day
                )
                datePickerDialog.show()
            }
        })

        btnAddChecklist = root.findViewById<Button>(R.id.btnaddAttent_save)
        btnAddChecklist!!.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                saveEmpCheckList()
            }
        })
        return root
    }
    /**
     * These values outlive any single fragment and are overwritten by whichever instance last sets
     * them.
     */
    companion object {
        // 0 opens the screen in add mode, any other value in update mode
        var btnid: Int? = null
        var checklist: ArrayList<AssistantEmpCheckListResponse> = ArrayList()
        var getChecklistListData: ArrayList<AssistantEmpCheckListResponse>? = null
        var updatechecklistdata: AssistantAddEmpCheckListParameter? = null
    }

    /**
     * Clears the fetched list so an earlier visit's checklist can't be submitted before this
     * screen's own fetch returns; btnid and updatechecklistdata are not cleared here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checklist = ArrayList()
        getChecklistListData = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This runs after onCreateView, so btnid is already read and the buttons and title are
        // bound.
        if(btnid==0){
            btnAddChecklist!!.setText("ADD")
            txttitle.setText("Add Check List")
        }else{
            btnAddChecklist!!.setText("UPDATE")
            txttitle.setText("Update Check List")
            // Update mode requires a record to have been passed through the data constructor. Its
            // date is prefilled, so saving without picking again resends that stored string
            // unchanged.
            date = updatechecklistdata!!.date
            btnDate.setText(date)
        }
        getEMPChecklist()
    }

    /**
     * Dispatches on the same btnid that chose the labels, so the button text and the request it
     * sends always agree.
     */
    fun saveEmpCheckList() {
        if (date.isEmpty()) {
            Toast.makeText(context, "Select Date", Toast.LENGTH_LONG).show()
        } else {
            if(btnid==0){
                addEmpCheckList()
            }else{
                updateEmpCheckList()
            }
        }
    }

    /**
     * Keeps the record's detail id and list, replaces the date with the current one and uses the
     * logged-in employee's id. The list is the same object the adapter shows in update mode.
     */
    fun updateEmpCheckList(){
        var addempCheckList = AssistantAddEmpCheckListParameter(
            updatechecklistdata!!.checklistDtetailId,
            date,
            LoginActvity.myloginresponse!!.employeeId.toInt(),
            updatechecklistdata!!.list
        )

        // Authorises with the token from the login response, while the checklist fetch uses
        // Constants.token.
        ApiServiceClass.doLogin().GetUpdateCheckListDetails(
            "bearer " + LoginActvity.myloginresponse!!.token.toString(),
            addempCheckList
        ).enqueue(object : Callback<GetAddAttendanceDataResponse> {
            override fun onResponse(
                call: Call<GetAddAttendanceDataResponse>,
                response: Response<GetAddAttendanceDataResponse>
            ) {
                // The fragment may be detached by the time the reply arrives; without this check
                // the Toast and activity calls below would run with no context.
                if (context == null) return
                if (response.isSuccessful) {
                    Toast.makeText(
                        context,
                        "" + response.body()!!.message.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                    // Success leaves the screen, so the list is not refreshed here.
                    activity!!.onBackPressed()
                } else {
                    Toast.makeText(context, "Somthing Wrong....", Toast.LENGTH_LONG).show()
                }
            }

            // Reached on network or conversion errors, as opposed to the non-2xx replies handled
            // in onResponse.
            override fun onFailure(call: Call<GetAddAttendanceDataResponse>, t: Throwable) {
                if (context == null) return
                Toast.makeText(context, "Fail To Add CheckList", Toast.LENGTH_LONG).show()
            }

        })
    }

    fun addEmpCheckList() {
        // Id 0 marks a new record. The list is filled only by the fetch in getEMPChecklist, so
        // saving before that response arrives does nothing.
        var addempCheckList = AssistantAddEmpCheckListParameter(
            0,
            date,
            LoginActvity.myloginresponse!!.employeeId.toInt(),
            getChecklistListData ?: return
        )

        // Same request shape and reply handling as the update path, but sent to the add endpoint
        // with id 0.
        ApiServiceClass.doLogin().GetAddCheckListDetails(
            "bearer " + LoginActvity.myloginresponse!!.token.toString(),
            addempCheckList
        ).enqueue(object : Callback<GetAddAttendanceDataResponse> {
            override fun onResponse(
                call: Call<GetAddAttendanceDataResponse>,
                response: Response<GetAddAttendanceDataResponse>
            ) {
                if (context == null) return
                if (response.isSuccessful) {
                    Toast.makeText(
                        context,
                        "" + response.body()!!.message.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                    activity!!.onBackPressed()
                } else {
                    Toast.makeText(context, "Somthing Wrong....", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<GetAddAttendanceDataResponse>, t: Throwable) {
                if (context == null) return
                Toast.makeText(context, "Fail To Add CheckList", Toast.LENGTH_LONG).show()
            }

        })
    }

    /**
     * In add mode the list comes from the server for the logged-in employee; in update mode the
     * record's own list is shown with no request.
     */
    private fun getEMPChecklist() {

        if(btnid==0){

        var offeringTypeId: AssistantEmpCheckListParameter = AssistantEmpCheckListParameter(
            LoginActvity.myloginresponse!!.employeeId.toInt()
        )

        var activity: ApiClass = ApiServiceClass.doLogin()
        activity.AssistantGetEmployeeChecklist(
            "bearer " + Constants.token,
            offeringTypeId
        ).enqueue(object : Callback<ArrayList<AssistantEmpCheckListResponse>> {
            override fun onResponse(
                call: Call<ArrayList<AssistantEmpCheckListResponse>>,
                response: Response<ArrayList<AssistantEmpCheckListResponse>>
            ) {
                if (context == null) return

                if (response.isSuccessful) {

                    // Stored in the companion object so addEmpCheckList can submit the same list
                    // the adapter displays and edits.
                    getChecklistListData = response.body()!!
                    // The last argument 0 tells the adapter it is in add mode; the update branch
                    // passes 1.
                    lstaddattendance!!.adapter = AssistantCheckListAdapter(
                        getChecklistListData!!,
                        context!!,0
                    )
                    lstaddattendance!!.layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    lstaddattendance!!.adapter!!.notifyDataSetChanged()
                    lstaddattendance!!.addItemDecoration(
                        DividerItemDecoration(
                            context!!,
                            DividerItemDecoration.VERTICAL
                        )
                    );
                } else {
                    // Any non-2xx reply is reported as an empty checklist, and
                    // getChecklistListData stays null, so saving in add mode does nothing.
                    Toast.makeText(context, "No CheckList Found", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(
                call: Call<ArrayList<AssistantEmpCheckListResponse>>,
                t: Throwable
            ) {
                if (context == null) return
                Toast.makeText(context, "Something Wrong...", Toast.LENGTH_LONG).show()
            }

        })

        }else{
            // Throws if the passed record has no list, since there is nothing to fall back to.
            lstaddattendance!!.adapter = AssistantCheckListAdapter(
                updatechecklistdata!!.list!!,
                context!!,1
            )
            lstaddattendance!!.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.VERTICAL,
                false
            )
            lstaddattendance!!.adapter!!.notifyDataSetChanged()
            lstaddattendance!!.addItemDecoration(
                DividerItemDecoration(
                    context!!,
                    DividerItemDecoration.VERTICAL
                )
            );

        }
    }

}
