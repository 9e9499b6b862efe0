/*
 * Lets a teacher pick a medium, a standard and a date range, then fetches and lists the notices
 * for that standard. The medium spinner is filled from the logged-in teacher's subjects in
 * onViewCreated. Each medium selection rebuilds the standard spinner from those same subjects, and
 * each standard selection stores the chosen subject. The date buttons keep a yyyy-MM-dd value for
 * the request, separate from their display text. The show button sends the standard id and both
 * dates to the server, and the reply either fills the list inside the card or hides the card.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherGetNoticeParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetNoticeResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherNoticeFragment : Fragment(){

    var MediumLists: ArrayList<TeachersSubjects> = arrayListOf()
    var StandardLists: ArrayList<TeachersSubjects> = arrayListOf()
    /**
     * Written only by the standard spinner's listener and read by GetNotice for its standardId.
     */
    var selectedstandard: TeachersSubjects? = null
    var selectedmedium: TeachersSubjects? = null
    lateinit var btnfromdate: Button
    lateinit var btntodate: Button
    lateinit var btnshow: Button
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var teacheradapter: AssistantEmployeeAdapter
    lateinit var recnoticelist: RecyclerView
    lateinit var noticeadapter: TeacherNoticeAdapter
    var spnstandard: Spinner? = null
    var spnmedium: Spinner? = null
    /**
     * Request form of the from date, yyyy-MM-dd; the button text holds the display form, so the
     * two are always written together.
     */
    var selectedfromdate: String = ""
    var selectedtodate: String = ""
    var cadlist: CardView? = null
    var NoticeList: ArrayList<TeacherGetNoticeResponse> = arrayListOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.teachernoticefragment, container, false)

        var btnback = view.findViewById<ImageButton>(R.id.btnaddlectback)
        cadlist = view.findViewById<CardView>(R.id.cadlist)

        // The card stays hidden until a reply with at least one notice arrives.
        cadlist!!.visibility = View.GONE

        btnback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }

        })

        btnfromdate = view.findViewById<Button>(R.id.btnfromdate)
        btntodate = view.findViewById<Button>(R.id.btntodate)
        spnstandard = view.findViewById<Spinner>(R.id.spnstandard)
        spnmedium = view.findViewById<Spinner>(R.id.spnmedium)
        btnshow = view.findViewById<Button>(R.id.btnshow)
        recnoticelist = view.findViewById<RecyclerView>(R.id.recnoticelist)

        spnmedium!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {
                selectedmedium = parent!!.adapter.getItem(position) as TeachersSubjects
                // Keeps only subjects whose mediumId matches the chosen medium, then the first
                // subject for each standardName; for example, entries with standards A, A and B
                // give two spinner rows, A and B. A new adapter replaces the old one on every
                // selection, so the standard spinner reselects from its first row.
                StandardLists = TeacherHomeFragment.loggedinteacher!!.mysubjects.filter { it.mediumId == selectedmedium!!.mediumId }.distinctBy { it.standardName } as ArrayList<TeachersSubjects>
                standardadatper = TeacherStandardAdapter(context!!, StandardLists)
                spnstandard!!.adapter = standardadatper
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        spnstandard!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, v: View?, position: Int, id: Long) {

                // The stored value is the whole subject row, so its standardId comes from the
                // first subject kept for that name.
                selectedstandard = parent!!.adapter.getItem(position) as TeachersSubjects
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        btnshow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isDataValid()) {
                    GetNotice()
                }
            }
        })

        // Until a date is picked, the label shows today's date in dd-MMM-yyyy form while the
        // value sent holds it as yyyy-MM-dd, the same form a picked date is stored in.
        val sdf = SimpleDateFormat("dd-MMM-yyyy")
        val cal = Calendar.getInstance()
        val todaydate = sdf.format(cal.time)
        btnfromdate.text = todaydate
        btntodate.text = todaydate
        selectedfromdate = SimpleDateFormat("yyyy-MM-dd").format(cal.time)
        selectedtodate = selectedfromdate

        btnfromdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var listener = object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(p0: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                        // Picked date is kept as yyyy-MM-dd and shown as dd/MMM/yyyy
                        selectedfromdate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("${dayOfMonth}-${month + 1}-${year}")).toString()
                        // The dialog's month is zero-based, so month + 1 is added before parsing;
                        // a day of 5 with month index 2 becomes "5-3-<year>", parsed as
                        // dd-MM-yyyy, stored as <year>-03-05 and shown with slashes and a month
                        // name.
                        btnfromdate.text = SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("${dayOfMonth}-${month + 1}-${year}")).toString()

                    }

                }

                // The dialog always opens on today's date rather than on the date picked before.
                DatePickerDialog(activity!!, listener, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show()
            }

        })

        btntodate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var listener = object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(p0: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
                        selectedtodate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("${dayOfMonth}-${month + 1}-${year}")).toString()
                        btntodate.text = SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("${dayOfMonth}-${month + 1}-${year}")).toString()
                    }

                }

                DatePickerDialog(activity!!, listener, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)).show()
            }
        })

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first subject of each mediumId is kept, so each medium appears once. The
        // adapter is set here, after onCreateView has attached the listener, so the spinner's
        // first selection reaches that listener and fills the standard spinner.
        MediumLists = TeacherHomeFragment.loggedinteacher!!.mysubjects.distinctBy { it.mediumId } as ArrayList<TeachersSubjects>
        mediumadapter = TeacherSubjectAdapter(context!!, MediumLists, "medium")
        spnmedium!!.adapter = mediumadapter
    }

    fun isDataValid(): Boolean {

        if (selectedfromdate.length > 0 && selectedtodate.length > 0) {
            return true
        } else {
            return true
        }
    }


    fun GetNotice() {

        // Sends the standard id together with both yyyy-MM-dd strings; the dates default to today
        // when nothing was picked.
        var noticeparamenter = TeacherGetNoticeParameter(selectedstandard!!.standardId, selectedfromdate, selectedtodate)

        // The call runs asynchronously, and its token is sent with a "bearer " prefix in the
        // authorization argument.
        ApiServiceClass.doLogin().TeacherGetNotice("bearer ${Constants.token}", noticeparamenter).enqueue(object : Callback<ArrayList<TeacherGetNoticeResponse>> {

            override fun onFailure(call: Call<ArrayList<TeacherGetNoticeResponse>>, t: Throwable) {
                // The reply can arrive after the fragment has left its activity; returning early
                // avoids using a missing context.
                if (context == null) return
                Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<ArrayList<TeacherGetNoticeResponse>>, response: Response<ArrayList<TeacherGetNoticeResponse>>) {
                if (context == null) return
                if (response.isSuccessful) {

                    // A successful reply replaces the stored list as a whole, not merged with the
                    // previous one.
                    NoticeList = response.body()!!

                    if (NoticeList.size > 0) {
                        cadlist!!.visibility = View.VISIBLE
                        // A new adapter and layout manager are built for each non-empty reply, so
                        // the list shows only the latest result.
                        noticeadapter = TeacherNoticeAdapter(context!!, NoticeList, -1)
                        var layoutmanager = LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
                        recnoticelist.layoutManager = layoutmanager
                        recnoticelist.adapter = noticeadapter
                    } else {
                        cadlist!!.visibility = View.GONE
                        Toast.makeText(context!!, "No Notice Available", Toast.LENGTH_LONG).show()
                    }

                } else {
                    // An unsuccessful status gives the same message as an empty list but leaves
                    // the card as it was, so notices from an earlier search stay visible.
                    Toast.makeText(context!!, "No Notice Available", Toast.LENGTH_LONG).show()
                }
            }

        })
    }


}
