/*
 * Edits an existing checklist entry, reusing the add-checklist layout. The entry being edited is
 * held in a companion field that the one-argument constructor sets, so it is shared across
 * instances and outlives any single fragment. onCreateView wires the back, date and save buttons.
 * onViewCreated then relabels the screen for updating, converts the stored date from MM/dd/yyyy to
 * dd-MMM-yyyy and fills the list through CoordCheckListAdapter. Saving needs a non-empty date; it
 * sends the entry with the new date and the logged-in employee id to the update call, and goes
 * back when the call succeeds.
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
import java.util.Date
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordUpdateCheckList:Fragment{
    lateinit var txttitle:TextView
    var year = LoginActvity.myloginresponse?.year?.toInt()
    /**
     * Holds the shown date in dd-MMM-yyyy form; saveEmpCheckList treats an empty string as no date
     * chosen.
     */
    var date = ""
    lateinit var btnDate:Button
    var lstaddattendance: ListView? = null
    var btnAddChecklist: Button? = null
    companion object {
        /**
         * Shared by every instance, so the data constructor must run before the view is created,
         * or the !! reads in onViewCreated and updateEmpCheckList throw.
         */
        var coupdatechecklistdata:AssistantAddEmpCheckListParameter? = null
        var btnid: Int? = null
    }
    constructor(){

    }
    constructor(data: AssistantAddEmpCheckListParameter){
        coupdatechecklistdata = data
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val o = inflater.inflate(R.layout.assistantaddchecklist, container, false)
        val bundle = arguments
        // getInt returns 0 when the key is absent; the value is kept in the companion btnid.
        btnid = bundle!!.getInt("btnid")
        txttitle = o.findViewById<TextView>(R.id.lbltitle)
        val txtchecklistname = o.findViewById<TextView>(R.id.txtchklistname)
        txtchecklistname.text = "" + CoordCheckListFragment.sempname
        val btnaddattback = o.findViewById<ImageButton>(R.id.btnaddnewattback)
        btnaddattback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }
        })
        lstaddattendance = o.findViewById<ListView>(R.id.lstAddAttendance)
        btnDate = o.findViewById<Button>(R.id.btnaddattendaceDate)
        btnDate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The picker opens on the current day.
                val cal = Calendar.getInstance()
                val year = cal[Calendar.YEAR]
                val month = cal[Calendar.MONTH]
                val day = cal[Calendar.DAY_OF_MONTH]

                DatePickerDialog(
                    context!!, object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(p0: DatePicker?, p1: Int, p2: Int, p3: Int) {
                            // The picker's month is zero-based, hence +1: index 0 becomes 1 and
                            // prints as Jan below. Single-digit parts such as "-1-" still parse
                            // against yyyy-MM-dd.
                            date = "" + p1 + "-" + (p2 + 1) + "-" + p3
                            val inputPattern = "yyyy-MM-dd"
                            val outputPattern = "dd-MMM-yyyy"
                            var inputFormat = SimpleDateFormat(inputPattern)

                            // Locale.ENGLISH keeps the month abbreviation the same whatever the
                            // device language. The input format only reads digits.
                            var outputFormat = SimpleDateFormat(outputPattern, Locale.ENGLISH)

                            var outdate: Date? = null
                            outdate = inputFormat.parse(date)
                            val result: String = outputFormat.format(outdate)
                            btnDate.setText(result)
                            // Replaces the raw string with the formatted one, matching what
                            // onViewCreated sets, so updates always send dd-MMM-yyyy.
                            date = result
                        }
                    }, year, month, day
                ).show()
            }

        })
        btnAddChecklist = o.findViewById<Button>(R.id.btnaddAttent_save)
        btnAddChecklist!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                saveEmpCheckList()
            }
        })
        return o
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the save button and the title view are already bound here.
        btnAddChecklist!!.setText("UPDATE")
        txttitle.setText("Update Check List")
        // The stored date must be in MM/dd/yyyy form; any other text makes parse throw a
        // ParseException.
        var ph = coupdatechecklistdata!!.date
        val inputPattern = "MM/dd/yyyy"
        val outputPattern = "dd-MMM-yyyy"
        var inputFormat = SimpleDateFormat(inputPattern)

        var outputFormat = SimpleDateFormat(outputPattern, Locale.ENGLISH)

        var outdate: Date? = null
        outdate = inputFormat.parse(ph)
        date = outputFormat.format(outdate)
        btnDate.setText(date)
        getEMPChecklist()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


    }

    fun saveEmpCheckList() {
        // An empty date stops the save with a toast instead of calling the server.
        if (date.length == 0) {
            Toast.makeText(context, "Select Date", Toast.LENGTH_LONG).show()
        } else {
            updateEmpCheckList()
        }
    }

    fun updateEmpCheckList(){
        var empdata = coupdatechecklistdata
        // Keeps the entry's detail id and item list, and replaces only the date and the employee
        // id with the current ones.
        var updateempdata = AssistantAddEmpCheckListParameter(empdata!!.checklistDtetailId,date,LoginActvity.myloginresponse!!.employeeId.toInt(),empdata!!.list)
        // The login token is sent with a "bearer " prefix as the authorization value.
        val call = ApiServiceClass.doLogin().CoordGetUpdateCheckListDetails("bearer ${LoginActvity.myloginresponse!!.token}", updateempdata)

        call.enqueue(object : Callback<GetAddAttendanceDataResponse> {
            override fun onResponse(
                call: Call<GetAddAttendanceDataResponse>,
                response: Response<GetAddAttendanceDataResponse>
            ) {
                // The reply can arrive after the fragment is detached, when context and activity
                // are null; returning early avoids using them.
                if (!isAdded) return
                if (response.isSuccessful) {
                    Toast.makeText(context, "" + response.body()!!.message.toString(), Toast.LENGTH_LONG)
                        .show()
                    // On success the screen closes itself by going back.
                    activity!!.onBackPressed()

                } else {
                    Toast.makeText(context, "Somthing Wrong....", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<GetAddAttendanceDataResponse>, t: Throwable) {
                if (!isAdded) return
                Toast.makeText(context, "Fail To Add CheckList", Toast.LENGTH_LONG).show()
            }

        })
    }
    private fun getEMPChecklist() {
        // The adapter receives the entry's item list, which must be non-null, plus the context and
        // the flag 1.
        lstaddattendance!!.adapter = CoordCheckListAdapter(coupdatechecklistdata!!.list!!, this.context!!,1)
        val llm = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
}
