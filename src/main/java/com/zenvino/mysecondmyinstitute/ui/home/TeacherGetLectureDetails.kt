/*
 * Lets a teacher pick a date range and a taken filter, then fetches matching lecture details from
 * the API and lists them in a card. onCreate fills the filter options, onCreateView wires the
 * spinner, the two date pickers and the save button, and the save button starts
 * GetTeacherLectureDetails, whose callback fills the RecyclerView and shows or hides the card. The
 * UI listeners write selectedfromdate, selectedtodate and strtype, and the request reads them when
 * it is built. A request needs LoginActvity.myloginresponse to be set and Constants.token to hold
 * the token.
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
import android.widget.Spinner
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherGetLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetLectureDetailsParameter

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherGetLectureDetails : Fragment() {
    lateinit var adapter: TeacherLectureDetailAdapter
    lateinit var reclecturedetail: RecyclerView
    lateinit var cadlist: CardView
    /**
     * Both selected dates hold yyyy-MM-dd strings for the request; onCreateView sets them to today
     * and the date pickers replace them.
     */
    var selectedfromdate: String = ""
    var selectedtodate: String = ""
    /**
     * Replaced as a whole by each successful, non-null response body.
     */
    var lecturedetaillist: ArrayList<TeacherGetLectureDetailResponse> = ArrayList<TeacherGetLectureDetailResponse>()
    lateinit var btnfromdate:Button
    lateinit var btntodate: Button
    lateinit var btnsave: Button
    /**
     * Spinner options, added in onCreate, which runs before onCreateView builds the spinner
     * adapter from this list.
     */
    var arrtaken: ArrayList<String> = ArrayList()
    /**
     * Sent to the API as it stands; it starts as "All", the first spinner entry, and the spinner
     * listener overwrites it with whichever label is selected.
     */
    var strtype = "All"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arrtaken.add("All")
        arrtaken.add("Taken")
        arrtaken.add("Not Taken")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root: View =
            inflater.inflate(R.layout.teachergetlecturedetail, container, false)
        var slttaken = root.findViewById<Spinner>(R.id.spntaken)
        // context!! throws if the fragment is detached, but onCreateView only runs while it is
        // attached.
        var adttaken = TeacherTakenAdapter(context!!, arrtaken)
        slttaken.adapter = adttaken
        slttaken.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                id: Long
            ) {
                // The adapter item is the label at position i, so i = 2 gives "Not Taken", which
                // becomes the filter value in the next request.
                strtype = adapterView?.adapter!!.getItem(i) as String
            }
        }
        var btnback = root.findViewById<ImageButton>(R.id.btnteldback)
        btnback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The back button hands navigation to the host activity.
                activity!!.onBackPressed()
            }
        })
        btnfromdate = root.findViewById<Button>(R.id.btnfromdate)
        btntodate = root.findViewById<Button>(R.id.btntodate)
        cadlist = root.findViewById<CardView>(R.id.cadlist)
        reclecturedetail = root.findViewById<RecyclerView>(R.id.reclecturedetails)
        reclecturedetail.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))
        btnsave = root.findViewById<Button>(R.id.btnsave)
        // The card stays hidden until a request returns at least one row.
        cadlist.visibility = View.GONE
        btnsave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Fetching happens only on this button, so picking dates or a filter alone sends
                // nothing.
                if (isDataValid()) {
                    GetTeacherLectureDetails()
                }
            }
        })
        // Both buttons show today's date; the selected dates keep the API format
        val df2: DateFormat = SimpleDateFormat("dd-MMM-yyyy")
        var c = Calendar.getInstance()
        val formattedDate: String = df2.format(c.time)
        btnfromdate.setText(formattedDate)
        // The API format differs from the button label, so the request value is formatted
        // separately from the same moment.
        var df = SimpleDateFormat("yyyy-MM-dd")
        c = Calendar.getInstance()
        var strdate = df.format(c.time)
        selectedfromdate = strdate.toString()
        btntodate.setText(formattedDate)
        // The end date starts equal to the start date, so an unchanged form asks for today only.
        selectedtodate = selectedfromdate
        btnfromdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val dialog: DatePickerDialog = DatePickerDialog(
                    activity!!,
                    object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(
                            datePicker: DatePicker?,
                            year: Int,
                            monthOfYear: Int,
                            dayOfMonth: Int
                        ) {
                            // DatePicker months start at 0, hence the +1; day 5, monthOfYear 2 and
                            // year Y become "5-3-Y", which parses and reformats to "Y-03-05".
                            selectedfromdate =
                                SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse(dayOfMonth.toString() + "-" + (monthOfYear + 1) + "-" + year)).toString()
                            // The label uses a slash pattern, so the same pick shows as
                            // "05/Mar/Y", and the month abbreviation follows the default locale.
                            val formattedDate: String =
                                SimpleDateFormat("dd/MMM/yyyy").format(
                                    SimpleDateFormat("dd-MM-yyyy").parse(
                                        dayOfMonth.toString() + "-" + (monthOfYear + 1).toString() + "-" + year.toString()
                                    )
                                )
                            btnfromdate.setText(formattedDate)
                        }

                    }, Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                )
                dialog.show()
            }
        })
        btntodate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val dialog: DatePickerDialog = DatePickerDialog(
                    activity!!,
                    object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(
                            datePicker: DatePicker?,
                            year: Int,
                            monthOfYear: Int,
                            dayOfMonth: Int
                        ) {
                            // Same conversion as the start date: the picked day, 1-based month and
                            // year are parsed as dd-MM-yyyy and stored as yyyy-MM-dd.
                            selectedtodate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse(dayOfMonth.toString() + "-" + (monthOfYear + 1) + "-" + year)).toString()
                            val formattedprevDate: String =
                                SimpleDateFormat("dd/MMM/yyyy").format(
                                    SimpleDateFormat("dd-MM-yyyy").parse(
                                        (dayOfMonth).toString() + "-" + (monthOfYear + 1) + "-" + year
                                            .toString()
                                    )
                                )
                            btntodate.setText(formattedprevDate)
                        }

                    }, Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                )
                dialog.show()
            }
        })
        return root
    }

    /**
     * myloginresponse!! throws if no login response is stored, and toInt() throws
     * NumberFormatException if the employee id is not numeric.
     */
    fun GetTeacherLectureDetails() {
        var para = TeacherGetLectureDetailsParameter(
            LoginActvity.myloginresponse!!.employeeId.toInt(),
            selectedfromdate,
            selectedtodate,
            strtype
        )
        // The token goes in with a "bearer " prefix, and the parameter object carries the employee
        // id, both dates and the filter label.
        val call: Call<ArrayList<TeacherGetLectureDetailResponse>> =
            ApiServiceClass.doLogin().TeacherGetLecturerDetails(
                "bearer " + Constants.token,
                para
            )
        // enqueue runs the call off the main thread; on Android, Retrofit delivers these callbacks
        // on the main thread, so the views can be touched directly.
        call.enqueue(object :
            Callback<ArrayList<TeacherGetLectureDetailResponse>> {
            override fun onFailure(
                call: Call<ArrayList<TeacherGetLectureDetailResponse>>,
                t: Throwable
            ) {
                // The fragment may be detached by the time the call fails, so the toast is skipped
                // when there is no context.
                if (context == null) return
                Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ArrayList<TeacherGetLectureDetailResponse>>,
                response: Response<ArrayList<TeacherGetLectureDetailResponse>>
            ) {
                // Same detach check, since the views and context!! below need an attached
                // fragment.
                if (context == null) return
                if (response.isSuccessful) {

                    // body()!! throws if a successful response carries no body.
                    lecturedetaillist = response.body()!!
                    if(lecturedetaillist.size>0) {
                        // Each successful fetch builds a new adapter and layout manager, so the
                        // earlier list is replaced rather than appended to.
                        adapter = TeacherLectureDetailAdapter(
                            context!!,
                            lecturedetaillist
                        )
                        reclecturedetail.layoutManager =
                            LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
                        reclecturedetail.adapter = adapter
                        cadlist.visibility = View.VISIBLE
                    }
                    else
                    {
                        Toast.makeText(context!!,"No detail found",Toast.LENGTH_LONG).show()
                        // Hiding the card here removes rows left from an earlier search when a new
                        // search comes back empty.
                        cadlist.visibility = View.GONE
                    }
                } else {
                    // A non-2xx response shows the same message as an empty result but leaves the
                    // card as it was, so earlier rows stay visible.
                    Toast.makeText(context!!, "No detail found", Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    fun isDataValid(): Boolean {
        if (selectedfromdate.length == 0) {
            return true
        } else if (selectedtodate.length == 0) {
            return true
        }
        return true
    }
}
