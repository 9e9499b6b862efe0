/*
 * Lets a coordinator pick an employee and a date, load that employee's checklist, and submit it.
 * Once the view exists, it requests the employees for the logged-in coordinator's standard and
 * class pairs and fills the spinner. Choosing an employee stores their id and hides any checklist
 * already loaded. The show button fetches the checklist for the stored id into the list, and the
 * save button posts the date, the employee id and the last fetched checklist, then goes back on
 * success. The chosen date is kept as yyyy-MM-dd in selecteddate, while the date button shows
 * dd-MMM-yyyy.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.ListView
import android.widget.Spinner
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantAddEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListResponse
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse
import com.zenvino.mysecondmyinstitute.ui.GetAddAttendanceDataResponse
import com.zenvino.mysecondmyinstitute.ui.StandardsAndClasses

import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordAddCheckListFragment : Fragment() {

    /**
     * Card that wraps the checklist list; it stays hidden unless the last fetch returned at least
     * one item.
     */
    var cadlist: CardView? = null
    /**
     * Employee id used when fetching a checklist; it is 0 until an employee is selected in the
     * spinner.
     */
    var astid = 0
    lateinit var spnclname: Spinner
    lateinit var btnfromdate: Button
    lateinit var recchecklist: ListView
    lateinit var btnadd: Button
    lateinit var adapter: CoordCheckListDetailsAdapter
    /**
     * Replaced by each successful employee list response and handed to the spinner adapter.
     */
    var myemplist = ArrayList<CoordEmployeeListResponse>()
    /**
     * Shared by the list display and the save request, so whatever was fetched last is what gets
     * submitted.
     */
    var checklistdata = ArrayList<AssistantEmpCheckListResponse>()
    var coupdatechecklistdata: AssistantEmpCheckListResponse? = null
    /**
     * API form of the chosen date, yyyy-MM-dd; onCreateView sets it to today before any pick.
     */
    var selecteddate = ""
    lateinit var selectedemployee: CoordEmployeeListResponse
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.coordaddchklist, container, false)
        spnclname = view.findViewById(R.id.spnclname)
        btnfromdate = view.findViewById(R.id.btnfromdate)
        val btnback = view.findViewById<ImageButton>(R.id.btnassattback)
        btnadd = view.findViewById(R.id.btnsave)
        btnback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }
        })
        btnadd.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                updateEmpCheckList()
            }
        })
        // These values seed both the initial button text and the picker. The picker opens on them
        // every time, because the date-set callback never changes them.
        val calendar = Calendar.getInstance()
        var year = calendar.get(Calendar.YEAR)
        var month = calendar.get(Calendar.MONTH)
        var day = calendar.get(Calendar.DAY_OF_MONTH)

        // Calendar.MONTH is zero-based, hence the +1. For example, day 5 with month index 2 builds
        // "5-3-" plus the year, which is parsed as dd-MM-yyyy and formatted as "05-Mar-" plus the
        // year in the default locale.
        var strdisplaydate = SimpleDateFormat("dd-MMM-yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("" + day + "-" + (month + 1) + "-" + year))

        btnfromdate.text = "" + strdisplaydate
        // Parses the display text back into yyyy-MM-dd for the API; both formats use the same
        // default locale, so the month name parses back.
        var stfromdate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MMM-yyyy").parse(strdisplaydate))
        selecteddate = stfromdate
        btnfromdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var datePickerDialog = DatePickerDialog(
                    activity!!, object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(
                            picker: DatePicker?, selectedYear: Int, selectedMonth: Int, selectedDay: Int
                        ) {
                            // selectedMonth is zero-based like Calendar.MONTH, so the same +1
                            // conversion gives the stored yyyy-MM-dd string.
                            var strdate = SimpleDateFormat("yyyy-MM-dd").format(
                                SimpleDateFormat("dd-MM-yyyy").parse(
                                    "" + selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear
                                )
                            )
                            selecteddate = strdate
                            // Rebuilds the same dd-MM-yyyy string to show the picked date in
                            // dd-MMM-yyyy, which keeps the button text in step with selecteddate.
                            btnfromdate.text = "" + SimpleDateFormat("dd-MMM-yyyy").format(
                                SimpleDateFormat("dd-MM-yyyy").parse(
                                    "" + selectedDay + "-" + (selectedMonth + 1) + "-" + selectedYear
                                )
                            )
                        }
                    },
                    year, month, day
                )
                datePickerDialog.show()
            }
        })
        spnclname.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?, view: View?, position: Int, id: Long
            ) {
                // This assumes every adapter item is a CoordEmployeeListResponse. selectedemployee
                // stays uninitialised until this runs, so updateEmpCheckList does nothing if it is
                // called before any selection.
                selectedemployee = parent!!.adapter.getItem(position) as CoordEmployeeListResponse
                // From here on, a Show request uses this employee's id instead of the previous
                // one.
                astid = selectedemployee.employeeId
                // A checklist fetched for the previously selected employee no longer applies.
                checklistdata = ArrayList()
                // Hides the card along with clearing the data, so the screen never shows a
                // checklist for a different employee than the one selected.
                cadlist!!.visibility = View.GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Show fetches the checklist for astid; before any selection this sends id 0.
        view.findViewById<View>(R.id.btnclshow).setOnClickListener { AssistanceGetCheckListDetails() }
        recchecklist = view.findViewById(R.id.recattendancelist)
        cadlist = view.findViewById(R.id.cadcolist)
        cadlist!!.visibility = View.GONE
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has bound spnclname, which the response callback fills with the
        // employee adapter.
        GetEmpListByStdAndClass()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun updateEmpCheckList() {
        // Without a selected employee there is no id to send, so nothing is posted.
        if (!::selectedemployee.isInitialized) return
        // The id is always 0. The list holds the last checklist fetched for the selected employee,
        // or is empty if none was fetched since it was selected.
        var finalparameter =
            AssistantAddEmpCheckListParameter(0, selecteddate, selectedemployee.employeeId, checklistdata)
        // Unlike the two fetch requests, which use Constants.token, this request takes its bearer
        // token from LoginActvity.myloginresponse.
        var call = ApiServiceClass.doLogin().CoordAddCheckListDetail(
            "bearer " + LoginActvity.myloginresponse!!.token.toString(),
            finalparameter
        )
        call.enqueue(object : Callback<GetAddAttendanceDataResponse> {
            override fun onResponse(
                call: Call<GetAddAttendanceDataResponse>,
                response: Response<GetAddAttendanceDataResponse>
            ) {
                // On a 2xx response it shows the server's message and leaves the screen; otherwise
                // it stays so the user can retry.
                if (response.isSuccessful) {
                    Toast.makeText(
                        context,
                        "" + response.body()!!.message.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                    activity!!.onBackPressed()
                } else {
                    Toast.makeText(
                        context,
                        "Could not add check list data.",
                        Toast.LENGTH_LONG
                    ).show()
                }

            }

            // Reached when the request could not complete at all, for example on a network error,
            // as opposed to a non-2xx reply.
            override fun onFailure(call: Call<GetAddAttendanceDataResponse>, t: Throwable) {
                Toast.makeText(context, "Fail To Add CheckList", Toast.LENGTH_LONG).show()
            }

        })
    }

    fun AssistanceGetCheckListDetails() {
        // The request body carries only the stored employee id; the selected date is not part of
        // the fetch.
        var finalparameter = AssistantEmpCheckListParameter(astid)
        var call = ApiServiceClass.doLogin()
            .CoordinatorGetEmployeeChecklist(
                "bearer " + Constants.token,
                finalparameter
            )
        call.enqueue(object : Callback<ArrayList<AssistantEmpCheckListResponse>> {
            override fun onResponse(
                call: Call<ArrayList<AssistantEmpCheckListResponse>>,
                response: Response<ArrayList<AssistantEmpCheckListResponse>>
            ) {
                if (response.isSuccessful) {
                    // Replacing this list also changes what updateEmpCheckList will post, so a
                    // later save submits these fetched items.
                    checklistdata = response.body()!!
                    // An empty list hides the card.
                    if (checklistdata.size > 0) {
                        // A new adapter is built on every successful fetch and wraps the same list
                        // object that the save request sends.
                        recchecklist.adapter =
                            CoordCheckListAdapter(
                                checklistdata,
                                context!!,
                                1
                            )
                        cadlist!!.visibility = View.VISIBLE
                    } else {
                        cadlist!!.visibility = View.GONE
                    }

                } else {
                    // Any non-2xx status is reported as no checklist, and the card is hidden.
                    Toast.makeText(context!!, "No Checklist Found.", Toast.LENGTH_LONG)
                        .show()
                    cadlist!!.visibility = View.GONE

                }
            }

            override fun onFailure(
                call: Call<ArrayList<AssistantEmpCheckListResponse>>,
                t: Throwable
            ) {
                // Shows the raw failure message from the exception.
                Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()

            }

        })
    }

    fun GetEmpListByStdAndClass() {
        var myparameter = ArrayList<StandardsAndClasses>()
        // Needs CoordHomeFragment to have set the logged-in assistant already. Each subject adds
        // one standard and class pair, duplicates included; with no subjects an empty list is
        // sent.
        var loggedduserinfo = CoordHomeFragment.loggedinassistant!!
        for (item in loggedduserinfo.mysubjects) {
            var obj = StandardsAndClasses(item.standardId, item.classId)
            myparameter.add(obj)
        }
        var callgetstdbyemp =
            ApiServiceClass.doLogin().CoordGetEmployeeListByStd(
                "bearer " + Constants.token,
                myparameter
            )
        callgetstdbyemp.enqueue(object : Callback<ArrayList<CoordEmployeeListResponse>> {
            override fun onFailure(call: Call<ArrayList<CoordEmployeeListResponse>>, t: Throwable) {
                Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ArrayList<CoordEmployeeListResponse>>,
                response: Response<ArrayList<CoordEmployeeListResponse>>
            ) {
                // A non-2xx reply is ignored, leaving the spinner empty and no employee
                // selectable.
                if (response.isSuccessful) {
                    myemplist = response.body()!!
                    // If the fragment has been detached before the reply arrives, context is null,
                    // so the list is stored but the spinner is left alone.
                    val ctx = context ?: return
                    // Once the spinner has items it selects position 0, which runs onItemSelected
                    // and sets the first employee and astid.
                    spnclname.adapter =
                        CoordinatorEmpNameListAdapter(
                            ctx, myemplist
                        )
                }
            }

        })
    }
}
