/*
 * Shows the logged-in employee's leave records filtered by leave type (FULL, HALF or ALL) and a
 * from/to date range. onCreateView reuses a shared list layout: it hides the bottom bar and add
 * button, shows the filter row, sets both dates to today, and wires the spinner and date pickers
 * to the fields strtype, selectedfromdate and selectedtodate. When the save button is pressed,
 * GetEmpLeaveList reads those fields, so the last values chosen are the ones sent. The server
 * reply arrives asynchronously and replaces mylist and the RecyclerView adapter.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.DatePickerDialog
import android.graphics.drawable.Drawable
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
import com.zenvino.mysecondmyinstitute.ui.AssistantEmployeLeaveListParameter
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeAddLeaveParameter
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse

import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantEmpLeaveListFragment : Fragment {
    lateinit var btntodate: Button
    lateinit var btnfromdate: Button
    var loutbottom: LinearLayout? = null
    /**
     * Holds the date in the yyyy-MM-dd form sent to the server, while the matching button shows a
     * display form of the same day.
     */
    var selectedfromdate = ""
    var selectedtodate = ""
    var recemplist: RecyclerView? = null
    var mylist = ArrayList<CoordEmployeAddLeaveParameter>()
    var empadapter: AssistantEmployeeLeaveListAdapter? = null
    var arrtypefileter = ArrayList<String>()
    /**
     * Starts as FULL to match the spinner's first entry, and the spinner callback overwrites it on
     * each selection.
     */
    var strtype = "FULL"
    var selectedemployee: CoordEmployeeListResponse? = null
    constructor(){

    }
    constructor(selectedemp: CoordEmployeeListResponse) {
        selectedemployee = selectedemp
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.coordemplist, container, false)


        val tvempname: TextView = v.findViewById(R.id.emptypename)
        // The reused layout's header label is relabelled for this screen.
        tvempname.text = "Leave Type"

        val ivback = v.findViewById<ImageButton>(R.id.btncorempleback)
        ivback.setOnClickListener {
            activity!!.onBackPressed()
        }
        loutbottom = v.findViewById(R.id.loutbottom)
        // Hiding the bottom bar and add button and showing the filter row turns the shared layout
        // into a view-only filtered list.
        loutbottom!!.visibility = View.GONE
        v.findViewById<View>(R.id.btncaddLeave).visibility = View.GONE
        v.findViewById<View>(R.id.cadleavefilter).visibility = View.VISIBLE

        // arrtypefileter is a field that survives view recreation, such as a return from the back
        // stack, so it is cleared first to avoid duplicate spinner entries.
        arrtypefileter.clear()
        arrtypefileter.add("FULL")
        arrtypefileter.add("HALF")
        arrtypefileter.add("ALL")
        val spnemplist: Spinner = v.findViewById(R.id.spnemployeelist)
        val adapter = TeacherTakenAdapter(context!!, arrtypefileter)
        spnemplist.adapter = adapter
        spnemplist.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // Stores the label itself, so index 2 yields "ALL", which GetEmpLeaveList later
                // rewrites.
                strtype = adapterView!!.adapter.getItem(i) as String
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        btnfromdate  = v.findViewById<Button>(R.id.btnleavefromdate)
        btntodate  = v.findViewById<Button>(R.id.btnleavetodate)
        // Two formats are used: dd-MMM-yyyy for the button text and yyyy-MM-dd for the request,
        // both taken from the current time.
        val sdfdisplay = SimpleDateFormat("dd-MMM-yyyy")
        val c = Calendar.getInstance()
        val currentdate = sdfdisplay.format(c.getTime())
        btnfromdate!!.text = currentdate
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val calfrom = Calendar.getInstance()
        selectedfromdate = sdf.format(calfrom.getTime())
        btntodate!!.text = currentdate
        // The to-date starts equal to the from-date, so the default range covers a single day.
        selectedtodate = selectedfromdate

        btnfromdate!!.setOnClickListener {
            // The picker gives year a, a zero-based month b and day c. The code builds
            // "c-(b+1)-a", parses it as dd-MM-yyyy and reformats it as yyyy-MM-dd. For example,
            // b=0 and c=7 give "7-1-a", which is 7 January. The button then shows dd/MMM/yyyy,
            // whose separator differs from the initial dd-MMM-yyyy text.
            val listener = DatePickerDialog.OnDateSetListener { _, a, b, c ->
                selectedfromdate = SimpleDateFormat(
                    "yyyy-MM-dd"
                ).format(SimpleDateFormat("dd-MM-yyyy").parse("" + c + "-" + (b + 1) + "-" + a))
                btnfromdate.text =
                    SimpleDateFormat("dd/MMM/yyyy").format(
                        SimpleDateFormat(
                            "dd-MM-yyyy"
                        ).parse("" + c + "-" + (b + 1) + "-" + a)
                    )
            }
            // The dialog always opens on today, not on the date chosen before.
            val year = Calendar.getInstance()[Calendar.YEAR]
            val month = Calendar.getInstance()[Calendar.MONTH]
            val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            val dpDialog = DatePickerDialog(activity!!, listener, year, month, day)
            dpDialog.show()
        }
        btntodate.setOnClickListener {
            // Mirrors the from-date listener. Nothing checks that the to-date falls on or after
            // the from-date.
            val listener = DatePickerDialog.OnDateSetListener { _, a, b, c ->
                selectedtodate = SimpleDateFormat(
                    "yyyy-MM-dd"
                ).format(SimpleDateFormat("dd-MM-yyyy").parse("" + c + "-" + (b + 1) + "-" + a))
                btntodate.text =
                    SimpleDateFormat("dd/MMM/yyyy").format(
                        SimpleDateFormat(
                            "dd-MM-yyyy"
                        ).parse("" + c + "-" + (b + 1) + "-" + a)
                    )
            }
            val year = Calendar.getInstance()[Calendar.YEAR]
            val month = Calendar.getInstance()[Calendar.MONTH]
            val day = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
            val dpDialog = DatePickerDialog(activity!!, listener, year, month, day)
            dpDialog.show()
        }

        val btnsave = v.findViewById<Button>(R.id.btnleavesave)
        // Although labelled save, this button only fetches the filtered list.
        btnsave.setOnClickListener { GetEmpLeaveList() }

        recemplist = v.findViewById(R.id.recemplist)
        recemplist = v.findViewById(R.id.recemplist)
        val dividerItemDecoration = DividerItemDecoration(
            activity!!,
            DividerItemDecoration.VERTICAL
        )
        // The !! throws if the divider drawable cannot be loaded.
        val mDivider: Drawable = ContextCompat.getDrawable(activity!!, R.drawable.listdivider)!!
        dividerItemDecoration.setDrawable(mDivider)
        recemplist!!.addItemDecoration(dividerItemDecoration)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Returns early with a toast if either date string is empty; otherwise it sends the current
     * filter and fills the list when the reply arrives.
     */
    fun GetEmpLeaveList() {
        if (selectedfromdate.equals("")) {
            Toast.makeText(context, "Select From Date", Toast.LENGTH_LONG).show()
        } else if (selectedtodate.equals("")) {
            Toast.makeText(context, "Select To Date", Toast.LENGTH_LONG).show()
        } else {
            // "ALL" in any case is rewritten to "All" in the field itself, so later calls send
            // "All" until the spinner changes. FULL and HALF are sent unchanged.
            if (strtype.equals("ALL", ignoreCase = true)) {
                strtype = "All"
            }
            // Throws if there is no login response or if the stored employeeId is not numeric.
            val employeeId = Integer.parseInt(LoginActvity.myloginresponse!!.employeeId)
            val param = AssistantEmployeLeaveListParameter(
                employeeId,
                selectedfromdate,
                selectedtodate,
                strtype
            )
            val call =
                ApiServiceClass.doLogin().AssistantGetEmployeeLeaveList("bearer " + Constants.token, param)
            call.enqueue(object : Callback<ArrayList<CoordEmployeAddLeaveParameter>> {
                override fun onResponse(
                    call: Call<ArrayList<CoordEmployeAddLeaveParameter>>,
                    response: Response<ArrayList<CoordEmployeAddLeaveParameter>>
                ) {
                    // The fragment may be detached by the time the callback runs, and returning
                    // here keeps the context!! calls below from throwing.
                    if (context == null) return
                    // An unsuccessful response is ignored with no message, so the previous list
                    // stays on screen. body()!! throws if a successful response has no body.
                    if (response.isSuccessful) {
                        mylist = response.body()!!
                        // The layout manager and adapter are rebuilt on every successful reply
                        // instead of updating an existing adapter.
                        recemplist!!.layoutManager =
                            LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
                        empadapter = AssistantEmployeeLeaveListAdapter(
                            context!!,
                            mylist,
                            true
                        )
                        recemplist!!.adapter = empadapter!!
                    }
                }

                override fun onFailure(
                    call: Call<ArrayList<CoordEmployeAddLeaveParameter>>,
                    t: Throwable
                ) {
                    if (context == null) return
                    // Network or conversion failures are shown to the user only as the throwable's
                    // message.
                    Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
                }
            })
        }
    }


}
