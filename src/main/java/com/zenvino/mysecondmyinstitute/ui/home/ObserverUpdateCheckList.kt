/*
 * Edits an existing checklist entry and sends the changes to the server. The entry comes in
 * through the secondary constructor and is kept in the companion, so every instance shares it and
 * it remains after this one is gone. onCreateView wires the back, date and save buttons.
 * onViewCreated then relabels the screen for updating, seeds the date from the stored entry and
 * fills the list. On save, a non-empty date is sent with the bearer token through Retrofit, and a
 * successful reply pops back.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantAddEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.GetAddAttendanceDataResponse

import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Response

class ObserverUpdateCheckList() : Fragment() {
    var lstaddattendance: ListView? = null
    var btnAddChecklist: Button? = null
    lateinit var btnDate: Button
    lateinit var txttitle: TextView
    /**
     * Filled in init from the login response; it stays null when no one is logged in.
     */
    var year: Int?
    var date = ""

    constructor(data: AssistantAddEmpCheckListParameter) : this() {
        // Written to the companion, so the no-argument constructor used on recreation still sees
        // whatever data was last passed here.
        coupdatechecklistdata = data
    }

    companion object {
        var btnid: Int? = null
        var coupdatechecklistdata: AssistantAddEmpCheckListParameter? = null
    }

    init {
        year = LoginActvity.myloginresponse?.year?.toInt()


    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {


        val root = inflater.inflate(R.layout.assistantaddchecklist, container, false)
        // If arguments is null, the !! throws. If the key is missing, getInt returns 0.
        btnid = arguments?.getInt("btnid")!!
        txttitle = root.findViewById(R.id.lbltitle)

        val txtchklistname = root.findViewById<TextView>(R.id.txtchklistname)
        // The name is read from ObserverObserverListFragment's companion; a null value displays as
        // "null".
        txtchklistname.text = "" + ObserverObserverListFragment.Companion.sempname


        root.findViewById<ImageButton>(R.id.btnaddnewattback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }

        })

        lstaddattendance = root!!.findViewById(R.id.lstAddAttendance)
        btnDate = root.findViewById(R.id.btnaddattendaceDate)
        btnDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The picker always opens on today's date, not on the date currently shown on the
                // button.
                val c = Calendar.getInstance()
                val year = c.get(Calendar.YEAR)
                val month = c.get(Calendar.MONTH)
                val day = c.get(Calendar.DAY_OF_MONTH)

                val dpd = DatePickerDialog(context!!, DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    date = "" + year + "-" + (monthOfYear + 1) + "-" + dayOfMonth
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd")
                    val outputFormat = SimpleDateFormat("dd-MMM-yyyy")
                    val parsedDate = inputFormat.parse(date)
                    val outputText = outputFormat.format(parsedDate)
                    btnDate.setText(outputText)
                }, year, month, day)

                dpd.show()


            }


        })


        btnAddChecklist = root.findViewById(R.id.btnaddAttent_save)


        btnAddChecklist!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                saveEmpCheckList()
            }
        })


        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // btnAddChecklist is assigned in onCreateView, which runs before this method, so the !!
        // holds there.
        btnAddChecklist!!.text = "UPDATE"


        txttitle.setText("Update Check List")
        // Parses the stored date as MM/dd/yyyy and shows it as dd-MMM-yyyy, e.g. 03/05/2024
        // becomes 05-Mar-2024. Until a new date is picked, the stored date is sent in the same
        // year-month-day form the picker uses.
        val inputFormat = SimpleDateFormat("dd-MMM-yyyy")
        val outputFormat = SimpleDateFormat("MM/dd/yyyy")
        // The stored date must match MM/dd/yyyy; any other form makes parse throw a
        // ParseException.
        val parsedDate = outputFormat.parse(coupdatechecklistdata!!.date)
        val outputText = inputFormat.format(parsedDate)
        // For a stored 03/05/2024 this gives "2024-3-5", matching what the picker writes.
        date = SimpleDateFormat("yyyy-M-d").format(parsedDate)
        btnDate.setText(outputText)
        getEMPChecklist()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }


    fun saveEmpCheckList() {

        if (date.isEmpty()) {
            Toast.makeText(context, "Select Date", Toast.LENGTH_LONG).show()

        } else {

            updateEmpCheckList()

        }


    }


    fun updateEmpCheckList() {
        // Keeps the stored detail id and sends the same list object that getEMPChecklist handed to
        // the adapter. The employee id comes from the login response and must parse as an Int.
        val empCheckList = AssistantAddEmpCheckListParameter(coupdatechecklistdata!!.checklistDtetailId, date, LoginActvity.myloginresponse!!.employeeId.toInt(), coupdatechecklistdata!!.list)
        val service = ApiServiceClass.doLogin().ObserverGetUpdateCheckListDetails("bearer " + LoginActvity.myloginresponse!!.token.toString(), empCheckList)
        service.enqueue(object : retrofit2.Callback<GetAddAttendanceDataResponse> {
            override fun onResponse(
                    call: retrofit2.Call<GetAddAttendanceDataResponse>,
                    response: Response<GetAddAttendanceDataResponse>
            ) {
                // isSuccessful is true only for HTTP 2xx codes.
                if (response.isSuccessful()) {


                    // The reply can arrive after the fragment has detached; returning here skips
                    // both the toast and the back navigation.
                    if (activity == null) return
                    // A 2xx reply with an empty body makes body()!! throw.
                    Toast.makeText(context, "" + response.body()!!.message.toString(), Toast.LENGTH_LONG).show()


                    activity!!.onBackPressed()



                } else {

                    // A non-2xx status shows a generic message and leaves the user on this screen
                    // to retry.
                    Toast.makeText(context, "Somthing Wrong....", Toast.LENGTH_LONG).show()

                }
            }

            // Reached on network errors or when the reply cannot be converted into
            // GetAddAttendanceDataResponse.
            override fun onFailure(call: retrofit2.Call<GetAddAttendanceDataResponse>, t: Throwable) {

                Toast.makeText(context, "Fail To Add CheckList", Toast.LENGTH_LONG).show()


            }


        })


    }

    private fun getEMPChecklist() {
        // Requires both coupdatechecklistdata and its list to be non-null, and the fragment to be
        // attached so that context is available.
        lstaddattendance!!.adapter = CoordCheckListAdapter(coupdatechecklistdata!!.list!!, this.context!!, 1)

        val layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)


    }
}
