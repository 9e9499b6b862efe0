/*
 * Lets a teacher narrow their own subjects by medium, then standard, then class, through three
 * chained spinners, and then loads the attendance list for the chosen standard and class. Picking
 * a medium rebuilds the standard spinner, and picking a standard rebuilds the class spinner. Each
 * pick is stored in a field that isDataValid checks before the show button sends the request. The
 * subject data comes from TeacherHomeFragment.loggedinteacher, which must be set before this view
 * is created. The Retrofit callback fills attendancelist and shows or hides the result card.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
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
import com.zenvino.mysecondmyinstitute.ui.AssistantAttendanceListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantAttendanceListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantGetStudentsByStandardAndClassParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetStudentsByStandardAndClassResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherAttendanceList : Fragment() {

    lateinit var btnshow: Button
    lateinit var spnmedium: Spinner
    var cadlist: CardView? = null
    lateinit var recattendancelist: RecyclerView
    lateinit var adapter: TeacherAttendanceListAdapter
    var stdid: Int? = null
    var divid: Int? = null
    lateinit var attendancelist: ArrayList<AssistantAttendanceListResponse>

    lateinit var spnstandard: Spinner
    lateinit var spnclass: Spinner
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var classadapter: TeacherSubjectAdapter
    lateinit var mediumadapter: TeacherSubjectAdapter

    var selectedstandard: TeachersSubjects? = null
    var selectedclass: TeachersSubjects? = null
    var selectedmedium: TeachersSubjects? = null

    var standardLists = ArrayList<TeachersSubjects>()
    var classList = ArrayList<TeachersSubjects>()
    var mediumLists = ArrayList<TeachersSubjects>()

    /**
     * This gives the lateinit attendancelist a value before any response arrives, so it can be
     * read early; the other three lists are replaced with fresh empty lists.
     */
    init {
        attendancelist = ArrayList()
        classList = ArrayList()
        mediumLists = ArrayList()
        standardLists = ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        var view: View = inflater.inflate(R.layout.assistanceattendancelist, container, false)

        var btnback = view.findViewById<ImageButton>(R.id.btnassattback)
        btnback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                activity!!.onBackPressed()
            }

        })

        spnclass = view.findViewById<Spinner>(R.id.spnclass)
        spnstandard = view.findViewById<Spinner>(R.id.spnstandard)

        recattendancelist = view.findViewById<RecyclerView>(R.id.recattendancelist)
        // context!! is reliable here because onCreateView runs while the fragment is attached.
        recattendancelist.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))

        cadlist = view.findViewById<CardView>(R.id.cadlist)
        spnmedium = view.findViewById<Spinner>(R.id.spnmedium)
        var btnaddatt = view.findViewById<ImageButton>(R.id.btnaddatt)
        // The add-attendance button is always hidden on this screen, and the result card stays
        // hidden until a non-empty list arrives.
        btnaddatt.visibility = View.GONE
        cadlist!!.visibility = View.GONE

        btnshow = view.findViewById<Button>(R.id.btnshow)
        btnshow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                if (isDataValid())
                {
                    TeacherGetAttendanceList()
                }
            }

        })

        // distinctBy keeps the first subject for each medium name, so subjects in media A, A and B
        // give two spinner rows. Each row carries that first subject's ids.
        mediumLists = TeacherHomeFragment.loggedinteacher!!.mysubjects.distinctBy { it.mediumName } as ArrayList<TeachersSubjects>
        mediumadapter = TeacherSubjectAdapter(context!!, mediumLists,"medium")
        spnmedium.adapter = mediumadapter

        // Once an adapter is set, the spinner reports its first row as selected after layout, so
        // the standard spinner fills without any user action.
        spnmedium.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                var item = p0!!.adapter.getItem(p2) as TeachersSubjects

                selectedmedium = item

                // Only subjects whose mediumId matches are kept, with one per standard name.
                // Setting the new adapter fires the standard listener again, which in turn
                // refreshes the class spinner.
                standardLists = TeacherHomeFragment.loggedinteacher!!.mysubjects.
                    filter { it.mediumId == selectedmedium!!.mediumId }
                    .distinctBy { it.standardName } as ArrayList<TeachersSubjects>

                standardadatper = TeacherStandardAdapter(context!!, standardLists)
                spnstandard.adapter = standardadatper

            }

        }

        spnstandard.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                var item = p0!!.adapter.getItem(p2) as TeachersSubjects

                selectedstandard = item

                // Classes are filtered on standardId alone, so a standard shared across media
                // lists classes from every medium. Duplicate class names collapse to their first
                // subject.
                classList = TeacherHomeFragment.loggedinteacher!!.mysubjects.
                    filter { it.standardId == selectedstandard!!.standardId }
                    .distinctBy { it.className } as ArrayList<TeachersSubjects>

                classadapter = TeacherSubjectAdapter(context!!, classList,"class")
                spnclass.adapter = classadapter

                // stdid mirrors the selected standard's id; divid below does the same for the
                // class.
                stdid = selectedstandard!!.standardId

            }

        }

        spnclass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

                selectedclass = p0!!.adapter.getItem(p2) as TeachersSubjects

                divid = selectedclass!!.classId

            }

        }

        return view
    }


    /**
     * The checks run in the order standard, medium, class. Focus moves to the first spinner with
     * no selection, and the method stops there.
     */
    fun isDataValid() : Boolean{
        if (selectedstandard == null) {
            spnstandard.requestFocus()
            return false
        }

        if (selectedmedium == null) {
            spnmedium.requestFocus()
            return false
        }

        if (selectedclass == null) {
            spnclass.requestFocus()
            return false
        }

        return true
    }

    /**
     * Requests the students for the selected standard and class in the logged-in academic year. It
     * needs both selections to be non-null.
     */
    fun GetStudentsByStandardAndClass() {
        var standardid = selectedstandard!!.standardId
        var classid = selectedclass!!.classId
        // The year is stored as text in the login response; toInt throws if that text is not a
        // whole number.
        var year = LoginActvity.myloginresponse!!.year.toInt()

        var getstu = AssistantGetStudentsByStandardAndClassParameter(standardid, classid, year)
        var api =
            ApiServiceClass.doLogin()
        // The token is sent in the Authorization form expected by ApiServiceClass's interface,
        // with the "bearer " prefix added here.
        api.AssistantGetStudentsByStandardAndClass(
            "bearer " + Constants.token, getstu
        )
            .enqueue(object : Callback<ArrayList<AssistantGetStudentsByStandardAndClassResponse>> {
                override fun onFailure(
                    call: Call<ArrayList<AssistantGetStudentsByStandardAndClassResponse>>,
                    t: Throwable
                ) {
                    Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<ArrayList<AssistantGetStudentsByStandardAndClassResponse>>,
                    response: Response<ArrayList<AssistantGetStudentsByStandardAndClassResponse>>
                ) {
                    // The body is only shown as text in a toast; it is not stored or displayed in
                    // the list.
                    Toast.makeText(context!!, "" + response.body(), Toast.LENGTH_LONG).show()
                }

            })
    }

    /**
     * Sends only the standard and class ids; the medium and year are not part of this request.
     * Call it only after isDataValid returns true, because both selections are dereferenced with
     * !!.
     */
    fun TeacherGetAttendanceList() {

        var standardid = selectedstandard!!.standardId
        var classid = selectedclass!!.classId

        var getattlist = AssistantAttendanceListParameter(standardid, classid)
        var api =
            ApiServiceClass.doLogin()
        api.TeacherAttendanceList(
            "bearer " + Constants.token, getattlist
        ).enqueue(object : Callback<ArrayList<AssistantAttendanceListResponse>> {
            override fun onFailure(call: Call<ArrayList<AssistantAttendanceListResponse>>, t: Throwable) {
                Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ArrayList<AssistantAttendanceListResponse>>,
                response: Response<ArrayList<AssistantAttendanceListResponse>>
            ) {
                // The call finishes asynchronously and can return after the fragment has detached.
                // Returning early when context is null keeps the views from being touched in that
                // case.
                if (context == null) return
                // An unsuccessful HTTP status leaves the previous list and card as they were.
                if (response.isSuccessful) {
                    attendancelist = response.body()!!

                    // A non-empty result gets a new adapter and layout manager on every press. An
                    // empty result hides the card, which also clears any earlier results from
                    // view.
                    if (attendancelist.size > 0) {
                        adapter = TeacherAttendanceListAdapter(context!!, attendancelist)
                        recattendancelist.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
                        recattendancelist.adapter = adapter
                        cadlist!!.visibility = View.VISIBLE
                    } else {
                        Toast.makeText(context!!, "No Attendance Found.", Toast.LENGTH_LONG).show()
                        cadlist!!.visibility = View.GONE
                    }

                }
            }

        })
    }
}
