/*
 * Lets a coordinator choose an employee and a date range, then fetch and show that employee's
 * leave entries and leave totals. When the view is created, an employee list is loaded into the
 * spinner. Choosing a spinner item sets selectedemployee. The Show button calls GetEmpLeaveList,
 * which fills the RecyclerView. After that succeeds, it chains to GetEmpLeaveListStatus, which
 * fills and reveals the totals panel. Both date pickers write into selectedfromdate and
 * selectedtodate, and those two strings are read when a request is built.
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
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeAddLeaveParameter
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeLeaveListParameter
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse
import com.zenvino.mysecondmyinstitute.ui.EmpLeaveStatusResponse
import com.zenvino.mysecondmyinstitute.ui.StandardsAndClasses

import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The secondary constructor can preset the employee, but any later spinner selection overwrites
 * selectedemployee. Requests always use whichever employee was set last.
 */
class CoordEmpLeaveListFragment() : Fragment() {
    lateinit var btnshow: Button
    /**
     * Holds the spinner's data from the last successful employee-list response and is replaced on
     * each one.
     */
    var myemplist = ArrayList<CoordEmployeeListResponse>()
    var selectedemployee: CoordEmployeeListResponse? = null
    var loutbottom: LinearLayout? = null
    var recemplist: RecyclerView? = null
    var txttotalleave: TextView? = null
    var txttotalconsumed: TextView? = null
    var txttotalremaining: TextView? = null
    constructor(selectedemp: CoordEmployeeListResponse) : this() {
        selectedemployee = selectedemp
    }

    lateinit var btnfromdate: Button
    lateinit var btntodate: Button
    var spnemplist: Spinner? = null
    var empadapter: CoordEmployeeLeaveListAdapter? = null
    /**
     * Assigned only when a status response succeeds and read right after, so it is never touched
     * before initialization.
     */
    lateinit var EmpLeaveStatus:EmpLeaveStatusResponse
    // API-formatted (yyyy-MM-dd) dates sent with the leave list request
    var selectedfromdate: String = ""
    /**
     * Starts as the same string as selectedfromdate, so the default range covers a single day.
     */
    var selectedtodate: String = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.coordemplist, container, false)
        view.findViewById<TextView>(R.id.emptypename).setText("Emp.Name")
        loutbottom=view.findViewById(R.id.loutbottom)
        // The totals panel stays hidden until a status request succeeds, so stale or empty totals
        // are never shown.
        loutbottom!!.visibility=View.GONE
        txttotalleave=view.findViewById<TextView>(R.id.txttotalleave)
        txttotalconsumed=view.findViewById<TextView>(R.id.txttotalconsumed)
        txttotalremaining=view.findViewById<TextView>(R.id.txttotalremaining)
        view.findViewById<ImageButton>(R.id.btncorempleback).setOnClickListener {
            // Hands the back press to the host activity instead of handling it in this fragment.
            activity!!.onBackPressed()
        }
        btnshow=view.findViewById(R.id.btnleavesave)
        btnshow.setOnClickListener {
            GetEmpLeaveList()
        }
        view.findViewById<View>(R.id.btncaddLeave).setOnClickListener {
            // The "add" argument is passed to CoordEmpAddLeaveFragment. replace swaps this
            // fragment out of R.id.mycontainer, and the commit adds no back-stack entry.
            val fragment=CoordEmpAddLeaveFragment("add")
            val activity = activity
            if (activity != null) {
                val fragmentManager = activity.supportFragmentManager
                val fragmentTransaction = fragmentManager.beginTransaction()
                val myfragemt = fragmentTransaction.replace(R.id.mycontainer, fragment)
                myfragemt.commit()
            }
        }
        btnfromdate=view.findViewById(R.id.btnleavefromdate)
        btntodate=view.findViewById(R.id.btnleavetodate)
        recemplist=view.findViewById(R.id.recemplist)
        spnemplist=view.findViewById(R.id.spnemployeelist)
        // Draws the listdivider drawable between rows. The !! on the drawable throws if that
        // resource cannot be loaded.
        val dividerItemDecoration = DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(activity!!, R.drawable.listdivider)
        dividerItemDecoration.setDrawable(drawable!!)
        recemplist!!.addItemDecoration(dividerItemDecoration)
        // Each date is kept in two forms: dd-MMM-yyyy text on the button and yyyy-MM-dd for the
        // API. Both start at the current day.
        val myformate = "dd-MMM-yyyy"
        val mysdf = SimpleDateFormat(myformate)
        val calender = Calendar.getInstance()
        val mydate = mysdf.format(calender.time)
        btnfromdate.setText(mydate)
        val myformate1 = "yyyy-MM-dd"
        val mysdf1 = SimpleDateFormat(myformate1)
        val calender1 = Calendar.getInstance()
        selectedfromdate = mysdf1.format(calender1.time).toString()
        btntodate.setText(mydate)
        selectedtodate = selectedfromdate
        btnfromdate.setOnClickListener {
            // DatePickerDialog reports a zero-based month, hence month + 1. For example, day 5 and
            // month index 2 give "5-3-<year>", which is parsed as dd-MM-yyyy and stored as
            // "<year>-03-05".
            val datelistner = DatePickerDialog.OnDateSetListener() { view, year, month, day ->
                val pattern = "yyyy-MM-dd"
                val mysdf = SimpleDateFormat(pattern)
                val myformate = "dd-MM-yyyy"
                val mysdf1 = SimpleDateFormat(myformate)
                val mydate = mysdf1.parse("$day-${month + 1}-$year")
                selectedfromdate = mysdf.format(mydate).toString()
                val mydateformate = "dd/MMM/yyyy"
                val sdateformate = SimpleDateFormat(mydateformate)
                val sdateformate1 = "dd-MM-yyyy"
                val sdf1 = SimpleDateFormat(sdateformate1)
                val d = sdf1.parse("$day-${month + 1}-$year")
                // After a pick the button shows slashes (dd/MMM/yyyy), unlike the dashes set at
                // startup. Only the button text is affected; the stored API string is unchanged.
                val bdate = sdateformate.format(d)
                btnfromdate.setText(bdate)
            }
            // The dialog always opens on today's date, not on the date chosen earlier.
            val datepickerdialog = DatePickerDialog(
                activity as Context,
                datelistner,
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )
            datepickerdialog.show()
        }
        btntodate.setOnClickListener {
            val datelisnter = DatePickerDialog.OnDateSetListener() { view, year, month, day ->
                val pattern = "yyyy-MM-dd"
                val mysdf = SimpleDateFormat(pattern)
                val myformate = "dd-MM-yyyy"
                val mysdf1 = SimpleDateFormat(myformate)
                val mydate = mysdf1.parse("$day-${month + 1}-$year")
                selectedtodate = mysdf.format(mydate).toString()
                val mydateformate = "dd/MMM/yyyy"
                val sdateformate = SimpleDateFormat(mydateformate)
                val sdateformate1 = "dd-MM-yyyy"
                val sdf1 = SimpleDateFormat(sdateformate1)
                val d = sdf1.parse("$day-${month + 1}-$year")
                val bdate = sdateformate.format(d)
                btntodate.setText(bdate)
            }
            val datepickerdialog = DatePickerDialog(
                activity as Context,
                datelisnter,
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )
            datepickerdialog.show()
        }
        spnemplist!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The cast holds because the spinner adapter is built from myemplist, which
                // contains CoordEmployeeListResponse items.
                val selectedemp = parent!!.getItemAtPosition(position) as CoordEmployeeListResponse
                selectedemployee = selectedemp
            }

            // Leaves the previous selectedemployee in place when the spinner reports no selection.
            override fun onNothingSelected(parent: AdapterView<*>?) {


            }

        })
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The employee list is requested only after the view exists, because its callback writes
        // into spnemplist.
        GetEmpListByStdAndClass()
    }

    /**
     * Holds the last successful leave list. The adapter is built directly on this list.
     */
    var mylist=ArrayList<CoordEmployeAddLeaveParameter>()
    fun GetEmpLeaveList(){
        // Requires a logged-in user and a selected employee. Tapping Show before an employee is
        // selected does nothing.
        if (selectedemployee == null) return
        // The logged-in coordinator's employeeId is converted to Int. The selected employee's id
        // and both yyyy-MM-dd strings are sent as they are.
        val myparam=CoordEmployeLeaveListParameter(LoginActvity.myloginresponse!!.employeeId.toInt(),selectedemployee!!.employeeId,selectedfromdate,selectedtodate)
        ApiServiceClass.doLogin().CoordGetEmployeeLeaveList("bearer "+Constants.token,myparam).enqueue(
            object :Callback<ArrayList<CoordEmployeAddLeaveParameter>>{
                override fun onFailure(
                    call: Call<ArrayList<CoordEmployeAddLeaveParameter>>,
                    t: Throwable
                ) {
                    context?.let { Toast.makeText(it,t.message,Toast.LENGTH_LONG).show() }
                }

                override fun onResponse(
                    call: Call<ArrayList<CoordEmployeAddLeaveParameter>>,
                    response: Response<ArrayList<CoordEmployeAddLeaveParameter>>
                ) {
                    // If the fragment is detached when the reply arrives, the list is not bound
                    // and the totals request is never made.
                    val ctx = context ?: return
                    if (response.isSuccessful) {
                        mylist=response.body()!!
                        empadapter= CoordEmployeeLeaveListAdapter(ctx,mylist)
                        // A new layout manager and adapter are set on every successful response,
                        // so each Show replaces the previous results completely.
                        recemplist!!.layoutManager=LinearLayoutManager(ctx,RecyclerView.VERTICAL,false)
                        recemplist!!.adapter=empadapter
                        // The totals are fetched only after the list succeeds, so the panel never
                        // updates on its own.
                        GetEmpLeaveListStatus()
                    }
                }

            }
        )
    }
    fun GetEmpLeaveListStatus(){
        val myparam=CoordEmployeLeaveListParameter(LoginActvity.myloginresponse!!.employeeId.toInt(),selectedemployee!!.employeeId,selectedfromdate,selectedtodate)
        // The selected employee's id fills both id arguments and the dates are not sent, so the
        // totals do not depend on the chosen range.
        ApiServiceClass.doLogin().CoordGetEmployeeLeaveListStatus("bearer "+Constants.token,selectedemployee!!.employeeId,selectedemployee!!.employeeId).enqueue(
            object :Callback<EmpLeaveStatusResponse>{
                override fun onFailure(
                    call: Call<EmpLeaveStatusResponse>,
                    t: Throwable
                ) {
                    context?.let { Toast.makeText(it,t.message,Toast.LENGTH_LONG).show() }
                   // On a network failure the panel is hidden, so totals from an earlier employee
                   // do not stay on screen.
                   loutbottom!!.visibility=View.GONE
                }

                override fun onResponse(
                    call: Call<EmpLeaveStatusResponse>,
                    response: Response<EmpLeaveStatusResponse>
                ) {
                    if (response.isSuccessful) {
                        EmpLeaveStatus=response.body()!!
                        loutbottom!!.visibility=View.VISIBLE
                        // String concatenation makes setText receive text rather than an Int,
                        // which TextView would treat as a resource id. The pending count is shown
                        // in the remaining field.
                        txttotalleave!!.setText(""+EmpLeaveStatus.totalLeave)
                        txttotalconsumed!!.setText(""+EmpLeaveStatus.totalConsumed)
                        txttotalremaining!!.setText(""+EmpLeaveStatus.pendingLeaves)
                    }else{
                        // Any non-2xx reply hides the panel, the same as a failure.
                        loutbottom!!.visibility=View.GONE
                    }
                }

            })
    }
    fun GetEmpListByStdAndClass(){
        // Builds one standard/class pair for each subject of the logged-in assistant. Repeated
        // pairs are sent as they are, and CoordHomeFragment.loggedinassistant must already be set.
        var mylist=ArrayList<StandardsAndClasses>()
        for (x in CoordHomeFragment.loggedinassistant!!.mysubjects){
            mylist.add(StandardsAndClasses(x.standardId,x.classId))
        }
        ApiServiceClass.doLogin().CoordGetEmployeeListByStd("bearer "+Constants.token,mylist).enqueue(
            object :Callback<ArrayList<CoordEmployeeListResponse>>{
                override fun onFailure(
                    call: Call<ArrayList<CoordEmployeeListResponse>>,
                    t: Throwable
                ) {
                    // Only a toast is shown on failure, so the spinner stays empty and Show has no
                    // employee to use.
                    context?.let { Toast.makeText(it,t.message,Toast.LENGTH_LONG).show() }
                }

                override fun onResponse(
                    call: Call<ArrayList<CoordEmployeeListResponse>>,
                    response: Response<ArrayList<CoordEmployeeListResponse>>
                ) {
                    if (response.isSuccessful) {
                        myemplist=response.body()!!
                        // The spinner adapter is set only while a context exists. Setting it lets
                        // the spinner report a selection, which fills selectedemployee.
                        context?.let { spnemplist!!.adapter=CoordinatorEmpNameListAdapter(it,myemplist) }
                    }

                }

            }
        )
    }
}
