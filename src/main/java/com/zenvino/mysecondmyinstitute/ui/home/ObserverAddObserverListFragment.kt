/*
 * Lets an observer pick an employee and a date, load that employee's checklist and submit it.
 * onCreateView binds the views, sets the date to today and wires the buttons; onViewCreated then
 * fetches the employee list into the spinner. Choosing an employee stores its id and clears any
 * loaded checklist. The show button fetches the checklist for that id and the login year into
 * checklistdata, and the save button posts checklistdata with the selected date and employee.
 * Every network callback returns early once the fragment has no context.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.DatePickerDialog
import android.content.Context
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
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListResponse
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse
import com.zenvino.mysecondmyinstitute.ui.GetAddAttendanceDataResponse
import com.zenvino.mysecondmyinstitute.ui.ObserverCheckListParameter

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ObserverAddObserverListFragment : Fragment() {
    lateinit var spnclname: Spinner
    lateinit var btnfromdate: Button
    lateinit var btnadd: Button
    lateinit var recchecklist: ListView
    /**
     * Replaced as a whole by each successful employee-list response and used as the backing list
     * of the spinner adapter.
     */
    var myemplist: ArrayList<CoordEmployeeListResponse> = ArrayList()
    /**
     * Holds the last fetched checklist, or an empty list after the employee changes; this exact
     * list is what the save request sends.
     */
    var checklistdata: ArrayList<AssistantEmpCheckListResponse> = ArrayList()
    lateinit var selectedemployee: CoordEmployeeListResponse
    lateinit var adapter: CoordCheckListDetailsAdapter
    /**
     * Kept in yyyy-MM-dd form for the request, while the button shows dd-MMM-yyyy.
     */
    var selecteddate = ""
    /**
     * Stays 0 until an employee is selected, so pressing show before that sends 0 as the id.
     */
    var astid: Int = 0
    var coupdatechecklistdata: AssistantEmpCheckListResponse? = null
    var cadlist: CardView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are looked up here, so no lateinit view field can be used before onCreateView
        // runs.
        var v = inflater.inflate(R.layout.coordaddchklist, container, false)
        spnclname = v.findViewById(R.id.spnclname)
        btnfromdate = v.findViewById(R.id.btnfromdate)
        val btnback = v.findViewById<ImageButton>(R.id.btnassattback)
        btnadd = v.findViewById(R.id.btnsave)

        btnback.setOnClickListener(View.OnClickListener {
            activity!!.onBackPressed()
        })
        btnadd.setOnClickListener {
            updateEmpCheckList()
        }
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)
        // Calendar.MONTH is zero-based, hence the +1. For 5 March 2024 the string "5-3-2024"
        // parses to that date, and the next line formats it as "05-Mar-2024" in an English locale.
        var mydate = SimpleDateFormat("dd-MM-yyyy").parse("$day-${month+1}-${year}")
        var datestr = SimpleDateFormat("dd-MMM-yyyy").format(mydate)
        btnfromdate.text = "" + datestr
        // Parses the displayed text back and reformats it, giving "2024-03-05" for the example
        // above. Both formats use the default locale, so the parse matches the text just produced.
        selecteddate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MMM-yyyy").parse(datestr))
        btnfromdate.setOnClickListener {
            DatePickerDialog(
                activity as Context,
                object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(
                        view: DatePicker?,
                        pickedyear: Int,
                        pickedmonth: Int,
                        pickedDay: Int
                    ) {
                        // Uses the same +1 month shift as the default date, and builds the stored
                        // value and the button text from the same picked day, month and year.
                        selecteddate =
                            SimpleDateFormat("yyyy-MM-dd").format(
                                SimpleDateFormat("dd-MM-yyyy").parse(
                                    "$pickedDay-${pickedmonth + 1}-${pickedyear}"
                                )
                            )
                        btnfromdate.text = SimpleDateFormat("dd-MMM-yyyy").format(
                            SimpleDateFormat("dd-MM-yyyy").parse(
                                "$pickedDay-${pickedmonth + 1}-${pickedyear}"
                            )
                        )
                    }

                }, year, month, day
            ).show()
        }

        spnclname?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The cast assumes the spinner adapter's getItem returns a
                // CoordEmployeeListResponse; any other item type throws ClassCastException.
                selectedemployee = parent!!.adapter.getItem(position) as CoordEmployeeListResponse
                astid = selectedemployee.employeeId
                // A checklist fetched for the previously selected employee no longer applies.
                checklistdata = ArrayList()
                // cadlist is only assigned further down in onCreateView, but this listener runs
                // only on a selection, which needs the spinner adapter set by the later
                // employee-list response.
                cadlist!!.visibility = View.GONE
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        v.findViewById<View>(R.id.btnclshow).setOnClickListener {
            AssistanceGetCheckListDetails()
        }
        recchecklist = v.findViewById(R.id.recattendancelist)
        cadlist = v.findViewById(R.id.cadcolist)
        cadlist!!.visibility = View.GONE
        return v
    }

    /**
     * Starts the employee-list request after onCreateView has assigned spnclname, which the
     * response writes to.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GetEmpListByStdAndClass()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun updateEmpCheckList() {
        // Without a selected employee the save does nothing; reading the lateinit field unguarded
        // would throw UninitializedPropertyAccessException.
        if (!::selectedemployee.isInitialized) return
        val parameters =
            AssistantAddEmpCheckListParameter(0, selecteddate, selectedemployee.employeeId, checklistdata)
        var apiInterface = ApiServiceClass.doLogin()
        apiInterface.ObserverAddCheckListDetail(
            "bearer " + LoginActvity.myloginresponse!!.token.toString(),
            parameters
        ).enqueue(object :
            Callback<GetAddAttendanceDataResponse> {
            override fun onResponse(
                call: Call<GetAddAttendanceDataResponse>,
                response: Response<GetAddAttendanceDataResponse>
            ) {
                // The response can arrive after the fragment is detached; without this check the
                // Toast and activity!! would fail on null.
                if (context == null) return
                if (response.isSuccessful) {
                    Toast.makeText(
                        context, "" + response.body()!!.message.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                    // Leaves the screen only after a successful save; on an error response the
                    // user stays on the screen and can retry.
                    activity!!.onBackPressed()
                } else {
                    Toast.makeText(
                        context, "Could not add check list data.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<GetAddAttendanceDataResponse>, t: Throwable) {
                if (context == null) return
                Toast.makeText(
                    context, "Fail To Add CheckList",
                    Toast.LENGTH_LONG
                ).show()            }

        })
    }

    fun AssistanceGetCheckListDetails() {
        // The year string from login must parse as an integer, or toInt throws
        // NumberFormatException before any request is sent.
        val year = LoginActvity.myloginresponse!!.year.toInt()
        val parameters = ObserverCheckListParameter(astid, year)
        var apiInterface = ApiServiceClass.doLogin()
        apiInterface.ObserverGetEmployeeChecklist("bearer " + Constants.token, parameters)
            .enqueue(object :
                Callback<ArrayList<AssistantEmpCheckListResponse>> {
                override fun onResponse(
                    call: Call<ArrayList<AssistantEmpCheckListResponse>>,
                    response: Response<ArrayList<AssistantEmpCheckListResponse>>
                ) {
                    if (context == null) return
                    if (response!!.isSuccessful) {
                        // A successful response with no body throws here on the !! operator.
                        checklistdata = response.body()!!
                        // An empty result hides the card, so no previous checklist stays shown.
                        if (checklistdata.size > 0)
                        {
                            // A new adapter is built on each fetch over the newly received list.
                            recchecklist.adapter =
                                CoordCheckListAdapter(checklistdata, context!!,1)
                            cadlist!!.visibility = View.VISIBLE
                        } else {
                            cadlist!!.visibility = View.GONE
                        }

                    } else {
                        // Reports an error status as no checklist and hides the card. The
                        // checklistdata from an earlier fetch stays as it was.
                        Toast.makeText(
                            context!!,
                            "No Checklist Found.",
                            Toast.LENGTH_LONG
                        ).show()
                        cadlist!!.visibility = View.GONE
                    }
                }

                override fun onFailure(
                    call: Call<ArrayList<AssistantEmpCheckListResponse>>,
                    t: Throwable
                ) {
                    if (context == null) return
                    Toast.makeText(
                        context!!,
                        t.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    fun GetEmpListByStdAndClass() {
        // Runs on each view creation from onViewCreated; each success rebuilds the spinner adapter
        // over the new list.
        ApiServiceClass.doLogin()!!
            .ObserverGetEmployeeList("bearer " + Constants.token)
            .enqueue(object :
                Callback<ArrayList<CoordEmployeeListResponse>> {

                override fun onFailure(
                    call: Call<ArrayList<CoordEmployeeListResponse>>,
                    t: Throwable
                ) {
                    if (context == null) return
                    Toast.makeText(
                        context!!,
                        t.message,
                        Toast.LENGTH_LONG
                    ).show()
                }
                override fun onResponse(
                    call: Call<ArrayList<CoordEmployeeListResponse>>,
                    response: Response<ArrayList<CoordEmployeeListResponse>>
                ) {
                    if (context == null) return
                    if (response.isSuccessful) {
                        myemplist = response.body()!!
                        // Setting the adapter gives the spinner items to choose from. Each
                        // selection goes through the listener that fills selectedemployee and
                        // astid.
                        spnclname.adapter =
                            CoordinatorEmpNameListAdapter(context!!, myemplist)
                    }
                }
            })
    }
}
