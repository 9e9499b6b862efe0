/*
 * Shows a form for adding or updating one employee leave record, then sends it to the server. The
 * constructor sets `type`, which picks the mode. Update mode also needs `selectedemployee`, which
 * fills the form. onCreateView wires the views and sets the starting date. onViewCreated then
 * loads the leave-type list and the employee list. Spinner and date-picker callbacks write
 * `empdetails`, `leavetype` and `date`, and AddEmpLeave reads all three when the button is
 * pressed. The date is kept in two forms: the button shows dd-MMM-yyyy, while the `date` field
 * holds the year-month-day text that is sent in the request.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeAddLeaveParameter
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeAddLeaveResponse
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeLeaveListResponse
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse
import com.zenvino.mysecondmyinstitute.ui.StandardsAndClasses

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordEmpAddLeaveFragment : Fragment {
    lateinit var txtremark: EditText
    lateinit var spnleaveempname: Spinner
    lateinit var spnleavetype: Spinner
    /**
     * Set only by the employee spinner's selection callback. AddEmpLeave checks isInitialized
     * before reading it, because nothing can be selected until GetEmpList has filled the spinner.
     */
    lateinit var empdetails: CoordEmployeeListResponse
    var mylist: ArrayList<CoordEmployeLeaveListResponse> = ArrayList()
    var myemplist: ArrayList<CoordEmployeeListResponse> = ArrayList()
    /**
     * Request-side date, kept apart from the button's display text. It starts as yyyy-MM-dd, but
     * the date picker rewrites it with month and day as plain numbers.
     */
    var date: String = ""
    /**
     * Stays empty until the leave-type spinner reports a selection, and AddEmpLeave sends whatever
     * it holds.
     */
    var leavetype: String = ""
    /**
     * Zero in add mode. In update mode it is copied from selectedemployee.employeeLeaveId so the
     * server can tell which record to change.
     */
    var leaveid: Int = 0
    /**
     * Compared with "update" ignoring case almost everywhere. The employee preselection in
     * GetEmpList compares it exactly.
     */
    var type: String = ""
    var arrleavetype: ArrayList<String> = ArrayList()
    /**
     * Only the two-argument constructor sets this. Update-mode code reads it with !!, so update
     * mode must be built through that constructor.
     */
    var selectedemployee: CoordEmployeAddLeaveParameter? = null

    /**
     * Leaves `type` empty, which every mode check treats as add mode.
     */
    constructor() {

    }

    constructor(selectedemp: CoordEmployeAddLeaveParameter, typeaddupdate: String) {
        selectedemployee = selectedemp;
        type = typeaddupdate
    }

    constructor(typeaddupdate: String) {
        type = typeaddupdate
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        var view = inflater.inflate(R.layout.coordempaddleavefragment, container, false)
        var btnback = view.findViewById<ImageButton>(R.id.btnempleaveback)

        // Hands the back button to the host activity's back handling instead of popping anything
        // here.
        btnback.setOnClickListener {
            activity!!.onBackPressed()
        }

        var lbldate = view.findViewById<TextView>(R.id.lblleaveDate)
        txtremark = view.findViewById(R.id.txtremark)
        spnleaveempname = view.findViewById<Spinner>(R.id.spnleaveempname)
        // Stores the chosen employee object. The cast only works if the spinner's adapter returns
        // CoordEmployeeListResponse items.
        spnleaveempname.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    empdetails = parent!!.adapter.getItem(position) as CoordEmployeeListResponse
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }

        spnleavetype = view.findViewById<Spinner>(R.id.spnleavetype)
        // Stores the chosen leave type as plain text from the FULL/HALF list.
        spnleavetype.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    leavetype = parent!!.adapter.getItem(position) as String
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        var btnaddempleavedate = view.findViewById<Button>(R.id.btnleaveDate)
        var btnaddeleave = view.findViewById<Button>(R.id.btnaddLeave)

        // Update mode expects selectedemployee.date as MM/dd/yyyy. It converts that to dd-MMM-yyyy
        // for the button, then converts again to yyyy-MM-dd for the request. If the text does not
        // match the first pattern, parse throws.
        if (type.equals("update", ignoreCase = true)) {
            btnaddeleave.setText("UPDATE")
            date = selectedemployee!!.date
            txtremark.setText(selectedemployee!!.remarks)
            val outdatepattern = "dd-MMM-yyyy"
            val outSDFormat = SimpleDateFormat(outdatepattern)
            val oldDatePattern = "MM/dd/yyyy"
            val oldSDFormat = SimpleDateFormat(oldDatePattern)
            val olddate: Date = oldSDFormat.parse(date)
            var newDate: String = outSDFormat.format(olddate)
            btnaddempleavedate.setText(newDate)
            val outdatepattern2 = "yyyy-MM-dd"
            val outSDFormat2 = SimpleDateFormat(outdatepattern2)
            // Parses the display string back with the same pattern to get a Date for the second
            // format. That makes the button text the source of the request date.
            val date2: Date = outSDFormat.parse(newDate)
            var newDate2: String = outSDFormat2.format(date2)
            date = newDate2
            leaveid = selectedemployee!!.employeeLeaveId

        } else {
            // Add mode starts on today's date, written once for display and once as yyyy-MM-dd for
            // `date`.
            btnaddeleave.setText("ADD")
            leaveid = 0
            val dateformat = SimpleDateFormat("dd-MMM-yyyy")
            val c: Calendar = Calendar.getInstance()
            var presentdate = dateformat.format(c.getTime())
            btnaddempleavedate.setText(presentdate)
            val dateformat2 = SimpleDateFormat("yyyy-MM-dd")
            val c2: Calendar = Calendar.getInstance()
            var presentdate2 = dateformat2.format(c2.getTime())
            date = presentdate2
        }
        btnaddeleave.setOnClickListener {
            AddEmpLeave()
        }

        // The picker always opens on the current date, not on the date already chosen.
        btnaddempleavedate.setOnClickListener {
            val calendar = Calendar.getInstance()
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            val dpd = DatePickerDialog(
                context!!,
                DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    val dateformat = SimpleDateFormat("dd-MMM-yyyy")
                    // monthOfYear is zero-based, hence the +1. The d/M/yyyy text built here is
                    // read by a dd/MM/yyyy parser, which accepts one-digit fields, and the result
                    // is reformatted for the button.
                    val newdate = dateformat.format(SimpleDateFormat("dd/MM/yyyy").parse("$dayOfMonth/${monthOfYear + 1}/$year"))
                    // Written without zero padding, so this form differs from the padded
                    // yyyy-MM-dd set earlier.
                    date = "$year-${monthOfYear + 1}-$dayOfMonth"

                    btnaddempleavedate.setText(newdate)

                },
                year,
                month,
                day
            )

            dpd.show()
        }
        lbldate.setText("Date")
        return view
    }

    /**
     * Runs after onCreateView, so spnleavetype is already assigned when its adapter is set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arrleavetype.add("FULL")
        arrleavetype.add("HALF")
        spnleavetype.setAdapter(CoordLeaveTypeAdapter(context!!, arrleavetype))
        GetEmpList()
        if (type.equals("update", ignoreCase = true)) {
            // halfFull must equal "FULL" or "HALF" exactly, because indexOf is case-sensitive.
            var position = arrleavetype.indexOf(selectedemployee!!.halfFull)
            spnleavetype.setSelection(position, true)

        }

    }

    /**
     * Checks the date, then the remark, then the employee. The first check that fails shows a
     * toast and sends nothing.
     */
    fun AddEmpLeave() {
        if (date.equals("")) {
            Toast.makeText(context, "Select Date", Toast.LENGTH_LONG).show()
        } else {
            if (txtremark.text.length == 0) {
                Toast.makeText(context, "Enter Remark Details", Toast.LENGTH_LONG).show()
            } else {

                // Returns early so the lateinit property is never read before a selection exists,
                // which would throw.
                if (!::empdetails.isInitialized) {
                    Toast.makeText(context, "Select Employee", Toast.LENGTH_LONG).show()
                    return
                }
                // Uses the same parameter object for add and update. Add mode sends leaveid 0, and
                // the last argument is the logged-in user's employeeId from LoginActvity.
                val addlevaeparameter = CoordEmployeAddLeaveParameter(
                    leaveid,
                    empdetails.employeeId,
                    empdetails.employeeName,
                    date,
                    leavetype,
                    txtremark.text.toString(),
                    LoginActvity.myloginresponse!!.employeeId
                )

                // The mode decides the endpoint: CoordUpdateEmployeeLeave in update mode,
                // CoordAddEmployeeLeave otherwise. Both send the bearer token from Constants.
                var addempleavecallobj: Call<CoordEmployeAddLeaveResponse> =
                    if (type.equals("update", ignoreCase = true)) ApiServiceClass.doLogin()
                        .CoordUpdateEmployeeLeave(
                            "bearer ${Constants.token}",
                            addlevaeparameter
                        ) else ApiServiceClass.doLogin().CoordAddEmployeeLeave(
                        "bearer ${Constants.token}",
                        addlevaeparameter
                    )
                addempleavecallobj.enqueue(object : Callback<CoordEmployeAddLeaveResponse> {
                    override fun onFailure(
                        call: Call<CoordEmployeAddLeaveResponse>,
                        t: Throwable
                    ) {
                        // A network or transport failure shows the throwable's message.
                        Toast.makeText(
                            this@CoordEmpAddLeaveFragment.context!!,
                            t.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    override fun onResponse(
                        call: Call<CoordEmployeAddLeaveResponse>,
                        response: Response<CoordEmployeAddLeaveResponse>
                    ) {
                        // A successful response shows the server message. Error responses show
                        // a failure notice, and the form stays as it is.
                        if (response.isSuccessful) {
                            // Assumes a successful response always carries a body, since it is
                            // read with !!.
                            Toast.makeText(
                                this@CoordEmpAddLeaveFragment.context,
                                response.body()!!.message,
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            Toast.makeText(
                                this@CoordEmpAddLeaveFragment.context,
                                "Leave not saved (${response.code()})",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }

                })

            }

        }

    }

    /**
     * Sends one standard/class pair for each subject of CoordHomeFragment.loggedinassistant, which
     * must already be set. The server returns the employees matching those pairs.
     */
    fun GetEmpList() {
        var arrstdncls = ArrayList<StandardsAndClasses>();
        for (subject in CoordHomeFragment.loggedinassistant!!.mysubjects) {
            var myobj =
                StandardsAndClasses(subject.standardId, subject.classId)
            arrstdncls.add(myobj)
        }
        var getemplistobj: Call<ArrayList<CoordEmployeeListResponse>> =
            ApiServiceClass.doLogin().CoordGetEmployeeListByStd(
                "bearer ${Constants.token}",
                arrstdncls
            )
        getemplistobj.enqueue(object : Callback<ArrayList<CoordEmployeeListResponse>> {
            override fun onFailure(
                call: Call<ArrayList<CoordEmployeeListResponse>>,
                t: Throwable
            ) {
                // Returns quietly if the fragment has no context anymore, such as after it is
                // detached.
                val ctx = this@CoordEmpAddLeaveFragment.context ?: return
                Toast.makeText(
                    ctx,
                    t.message,
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onResponse(
                call: Call<ArrayList<CoordEmployeeListResponse>>,
                response: Response<ArrayList<CoordEmployeeListResponse>>
            ) {
                if (response.isSuccessful) {

                    // Replaces the whole employee list and gives the spinner a new adapter built
                    // on it.
                    this@CoordEmpAddLeaveFragment.myemplist = response.body()!!
                    spnleaveempname.setAdapter(
                        CoordinatorEmpNameListAdapter(
                            this@CoordEmpAddLeaveFragment.context!!,
                            this@CoordEmpAddLeaveFragment.myemplist
                        )
                    )
                    // Finds the employee to preselect by building a new CoordEmployeeListResponse
                    // from the stored name and id. A match depends on that class's equality, and
                    // indexOf returns -1 when nothing matches.
                    if(type=="update"){
                        var position = myemplist.indexOf(
                            CoordEmployeeListResponse(
                                selectedemployee!!.employeeName,
                                selectedemployee!!.employeeId
                            )
                        )
                        // Changing the selection fires the employee listener, which sets
                        // `empdetails` to the preselected entry.
                        spnleaveempname.setSelection(position,true)

                    }
                }
            }

        })

    }

}
