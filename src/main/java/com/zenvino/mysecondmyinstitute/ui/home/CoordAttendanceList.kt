/*
 * Shows a coordinator the attendance list for one standard and class, picked through three
 * cascading spinners filled from the logged-in assistant's `mysubjects` list held in
 * `CoordHomeFragment`. Choosing a medium rebuilds the standard spinner, and choosing a standard
 * rebuilds the class spinner. Each listener stores its pick in a `selected*` field. The show
 * button checks those fields with `isDataValid` and then requests attendance through Retrofit. A
 * non-empty reply fills the RecyclerView and reveals the card that holds it.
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

class CoordAttendanceList : Fragment() {

    lateinit var spnstandard: Spinner
    lateinit var spnclass: Spinner
    var stdid: Int? = null
    var divid: Int? = null
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var spnmedium: Spinner
    lateinit var classadapter: TeacherSubjectAdapter
    lateinit var standardadatper: TeacherStandardAdapter
    /**
     * Each `selected*` field stays null until its spinner reports a selection; `isDataValid` and
     * both request methods read them.
     */
    var selectedmedium: TeachersSubjects? = null
    var selectedstandard: TeachersSubjects? = null
    var attendancelist = ArrayList<AssistantAttendanceListResponse>()
    var selectedclass: TeachersSubjects? = null
    lateinit var btnshow: Button
    lateinit var recattendancelist: RecyclerView
    lateinit var adapter: CoordAttendanceListAdapter

    /**
     * These three lists are replaced, not edited, on every selection that feeds them.
     */
    var classList = ArrayList<TeachersSubjects>()
    var mediumLists = ArrayList<TeachersSubjects>()
    var standardLists = ArrayList<TeachersSubjects>()
    /**
     * Kept hidden until a request returns at least one record.
     */
    var cadlist: CardView? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val vw = inflater.inflate(R.layout.assistanceattendancelist, container, false)


        val btnassattback: ImageButton = vw.findViewById(R.id.btnassattback)
        btnassattback.setOnClickListener {

            activity!!.onBackPressed()
        }

        spnclass = vw.findViewById(R.id.spnclass)
        spnstandard = vw.findViewById(R.id.spnstandard)
        recattendancelist = vw.findViewById(R.id.recattendancelist)
        recattendancelist.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))

        cadlist = vw.findViewById(R.id.cadlist)

        spnmedium = vw.findViewById(R.id.spnmedium)
        var btnaddatt: ImageButton = vw.findViewById(R.id.btnaddatt)
        // The add-attendance button is hidden, so this screen only lists attendance.
        btnaddatt.visibility = View.GONE

        cadlist!!.visibility = View.GONE
        btnshow = vw.findViewById(R.id.btnshow)
        btnshow.setOnClickListener {
            if (isDataValid()) {
                TeacherGetAttendanceList()
            }
        }

        // One entry per medium name
        mediumLists = CoordHomeFragment.loggedinassistant!!.mysubjects.distinctBy { it.mediumName } as ArrayList<TeachersSubjects>
        mediumadapter = TeacherSubjectAdapter(context!!, mediumLists, "medium")
        spnmedium.adapter = mediumadapter

        // A Spinner calls `onItemSelected` for its first item once it gets an adapter, so setting
        // the medium adapter starts the cascade: medium, then standards, then classes, with no tap
        // needed.
        spnmedium.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedmedium = p0!!.adapter!!.getItem(position) as TeachersSubjects
                // `distinctBy` keeps the first entry for each standard name. For example, subjects
                // (medium 1, std 5, class A), (medium 1, std 5, class B) and (medium 2, std 6,
                // class A) give one std 5 entry for medium 1.
                standardLists =
                    CoordHomeFragment.loggedinassistant!!.mysubjects.filter { t -> t.mediumId == selectedmedium!!.mediumId }.distinctBy { item -> item.standardName } as ArrayList<TeachersSubjects>
                standardadatper = TeacherStandardAdapter(context!!, standardLists)
                spnstandard.adapter = standardadatper
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }



        spnstandard.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, view: View?, position: Int, id: Long) {

                selectedstandard = p0!!.adapter!!.getItem(position) as TeachersSubjects
                // Classes are filtered by standard id only, then made unique by class name. In the
                // example above, std 5 gives classes A and B.
                classList =
                    CoordHomeFragment.loggedinassistant!!.mysubjects.filter { t -> t.standardId == selectedstandard!!.standardId }.distinctBy { item -> item.className } as ArrayList<TeachersSubjects>

                // A new adapter resets the class spinner, which fires the class listener again
                // with the new first class.
                classadapter = TeacherSubjectAdapter(context!!, classList, "class")
                spnclass.adapter = classadapter
                stdid = selectedstandard!!.standardId
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }

        spnclass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // `classId` from this entry is what the attendance request sends as the class.
                selectedclass = p0!!.adapter.getItem(position) as TeachersSubjects
                divid = selectedclass!!.classId

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }
        }
        return vw
    }

    /**
     * Needs non-null `selectedstandard`, `selectedclass` and login response. `Integer.parseInt`
     * throws `NumberFormatException` if the stored year is not a plain integer.
     */
    fun GetStudentsByStandardAndClass() {
        var player = AssistantGetStudentsByStandardAndClassParameter(
            selectedstandard!!.standardId,
            selectedclass!!.classId,
            Integer.parseInt(LoginActvity.myloginresponse!!.year)
        )
        // The token is sent as a bearer Authorization value, with the lowercase prefix built here.
        ApiServiceClass.doLogin().AssistantGetStudentsByStandardAndClass(
            "bearer " + Constants.token,
            player
        ).enqueue(object : Callback<ArrayList<AssistantGetStudentsByStandardAndClassResponse>> {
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
                // Only shows the reply body as text in a toast; nothing on the screen changes.
                Toast.makeText(
                    context!!,
                    response.body().toString(),
                    Toast.LENGTH_LONG
                ).show()
            }

        })
    }

    /**
     * Called from the show button after `isDataValid` passes. It sends only the standard and class
     * ids, so the chosen medium does not affect the query.
     */
    fun TeacherGetAttendanceList() {
        var player = AssistantAttendanceListParameter(selectedstandard!!.standardId, selectedclass!!.classId)
        ApiServiceClass.doLogin().CoordAttendanceList("bearer " + Constants.token, player)
            .enqueue(object : Callback<ArrayList<AssistantAttendanceListResponse>> {
                override fun onFailure(
                    call: Call<ArrayList<AssistantAttendanceListResponse>>,
                    t: Throwable
                ) {
                    // Network or parsing failures show the exception message; the card keeps
                    // whatever state it had.
                    Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<ArrayList<AssistantAttendanceListResponse>>,
                    response: Response<ArrayList<AssistantAttendanceListResponse>>
                ) {
                    // A non-2xx reply skips this block, so the previous list and card stay as they
                    // were.
                    if (response.isSuccessful) {
                        attendancelist = response.body()!!
                        if (attendancelist.size > 0) {
                            // A new adapter and layout manager are built on every non-empty reply,
                            // replacing the rows from the last request.
                            adapter = CoordAttendanceListAdapter(context!!, attendancelist)
                            recattendancelist.layoutManager =
                                LinearLayoutManager(
                                    context!!,
                                    LinearLayoutManager.VERTICAL,
                                    false
                                )
                            recattendancelist.adapter = adapter
                            cadlist!!.visibility = View.VISIBLE
                        } else {
                            // Hiding the card on an empty reply stops rows from an earlier query
                            // staying in view.
                            Toast.makeText(context!!, "No Attendance Found.", Toast.LENGTH_LONG)
                                .show()
                            cadlist!!.visibility = View.GONE
                        }


                    }


                }

            })
    }

    /**
     * Checks standard, then medium, then class, focuses the first spinner with no selection and
     * returns false. Because spinners select their first item on their own, a null here mostly
     * means a list was empty or no selection has fired yet.
     */
    fun isDataValid(): Boolean {
        if (null == selectedstandard) {
            spnstandard.requestFocus()
            return false
        }

        if (null == selectedmedium) {
            spnmedium.requestFocus()
            return false
        }

        if (null == selectedclass) {
            spnclass.requestFocus()
            return false
        }

        return true
    }


}
