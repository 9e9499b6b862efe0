/*
 * Lets an assistant pick a medium, standard and class from three chained spinners, then load that
 * class's attendance records into a list or open the add-attendance screen. The spinner choices
 * come only from the logged-in assistant's `mysubjects`, never from the server. Each selection
 * narrows the next spinner: medium refills standard, and standard refills class. The last two
 * selections also fill `stdid` and `divid`. Both buttons check `isDataValid` first. The show
 * button calls `AssistanceGetAttendanceList`, whose callback swaps in a new adapter and shows or
 * hides the `cadlist` card.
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

/**
 * Holds the current selections and their lists between spinner callbacks and button clicks, so
 * they stay in step only while each listener keeps running in order.
 */
class AssistanceAttendanceList : Fragment() {

    lateinit var btnshow: Button
    /**
     * Set from the standard listener, taken from the first matching class entry; stays null until
     * a standard with at least one class is picked.
     */
    var stdid: Int? = null
    /**
     * Mirrors `selectedclass.classId`; set only in the class spinner listener.
     */
    var divid: Int? = null
    var selectedmedium: TeachersSubjects? = null
    var selectedstandard: TeachersSubjects? = null
    var selectedclass: TeachersSubjects? = null
    /**
     * Replaced wholesale by each successful response body rather than appended to.
     */
    var attendancelist: ArrayList<AssistantAttendanceListResponse> = ArrayList()

    var classList: ArrayList<TeachersSubjects> = ArrayList()
    lateinit var classadapter: TeacherSubjectAdapter
    lateinit var spnclass: Spinner

    var mediumLists: ArrayList<TeachersSubjects> = ArrayList()
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var spnmedium: Spinner

    var standardLists: ArrayList<TeachersSubjects> = ArrayList()
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var spnstandard: Spinner

    lateinit var adapter:AssistantAttendanceListAdapter
    var cadlist: CardView? = null
    lateinit var recattendancelist: RecyclerView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.assistanceattendancelist, container, false)

        view.findViewById<View>(R.id.btnassattback).setOnClickListener(object :View.OnClickListener {
            override fun onClick(p0: View?) {
                activity!!.onBackPressed()
            }

        })

        spnclass = view.findViewById(R.id.spnclass)
        spnstandard = view.findViewById(R.id.spnstandard)
        recattendancelist = view.findViewById(R.id.recattendancelist)
        recattendancelist.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))
        cadlist = view.findViewById(R.id.cadlist)
        spnmedium = view.findViewById(R.id.spnmedium)
        val btnaddatt: ImageButton = view.findViewById(R.id.btnaddatt)
        // The card stays hidden until a non-empty attendance list has been loaded.
        cadlist!!.visibility = View.GONE
        btnaddatt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // All three selections and stdid/divid are set by the spinner listeners. Nothing
                // happens until they have fired.
                if (!isDataValid()) return
                // The `!!` here rely on `isDataValid` having just confirmed all three selections
                // are non-null.
                var addattfragment = AssistantAddAttendance(
                    selectedmedium!!, selectedstandard!!, selectedclass!!
                )
                var mbundle = Bundle()
                mbundle.putInt("stdid", stdid!!)
                mbundle.putInt("divid", divid!!)
                // The zero ids go into the bundle alongside the standard and division ids as fixed
                // values.
                mbundle.putInt("attid", 0)
                mbundle.putInt("btnid", 0)

                addattfragment.arguments = mbundle

                // The new screen replaces whatever is in `mycontainer`, so this fragment's view is
                // removed.
                activity?.supportFragmentManager?.beginTransaction()
                    ?.replace(R.id.mycontainer, addattfragment)
                    ?.commit()
            }

        })
        btnshow = view.findViewById(R.id.btnshow)
        btnshow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isDataValid()) {
                    AssistanceGetAttendanceList()
                }
            }

        })

        // Keeps the first subject for each distinct `mediumName`. For example, subjects named
        // English, English, Hindi give two spinner rows, and each row carries the ids of the first
        // subject with that name.
        val distictMedium =
            AssistantHomeFragment.loggedinassistant!!.mysubjects.distinctBy { it.mediumName }
        mediumLists = distictMedium as ArrayList<TeachersSubjects>


        mediumadapter = TeacherSubjectAdapter(
            context!!,
            mediumLists,
            "medium"
        )
        spnmedium.adapter = mediumadapter
        // A medium selection rebuilds the standard spinner from scratch, so any earlier standard
        // choice is dropped from the list shown.
        spnmedium.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                selectedmedium = p0!!.adapter!!.getItem(p2) as TeachersSubjects
                // Filters by `mediumId`, then deduplicates by `standardName`, keeping the first
                // subject per standard.
                val filterList =
                    AssistantHomeFragment.loggedinassistant!!.mysubjects.filter { x -> x.mediumId == selectedmedium!!.mediumId }
                var getstandard = filterList.distinctBy { it.standardName }
                standardLists = getstandard as ArrayList<TeachersSubjects>
                standardadatper =
                    TeacherStandardAdapter(context!!, standardLists)
                // Replacing the adapter makes the standard spinner report its new selection, which
                // in turn runs the class refill below.
                spnstandard.adapter = standardadatper

            }

        }

        spnstandard.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                selectedstandard =
                    p0!!.adapter!!.getItem(p2) as TeachersSubjects
                // Filters on `standardId` alone, across every medium, then keeps one subject per
                // `className`. For example, entries for standard 5 with classes A, A and B give
                // spinner rows A and B.
                val filterList =
                    AssistantHomeFragment.loggedinassistant!!.mysubjects.filter { x -> x.standardId == selectedstandard!!.standardId }
                var getclass = filterList.distinctBy { it.className }
                classList = getclass as ArrayList<TeachersSubjects>
                if (classList.size > 0) {
                    // Every entry in `classList` passed the `standardId` filter, so index 0
                    // carries the selected standard's id.
                    stdid = classList!![0].standardId
                    classadapter =
                        TeacherSubjectAdapter(context!!, classList, "class")
                    spnclass.adapter = classadapter

                } else {
                    // On an empty result, only a message is shown. The class spinner keeps its
                    // previous adapter, and `selectedclass`, `divid` and `stdid` keep their
                    // earlier values.
                    Toast.makeText(context!!, "Class Not Found", Toast.LENGTH_LONG).show()
                }
            }

        }


        spnclass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Each class pick overwrites both the selection and `divid`, so they always refer
                // to the same entry.
                selectedclass = p0!!.adapter.getItem(p2) as TeachersSubjects
                divid = selectedclass!!.classId
            }

        }

        return view
    }

    /**
     * Checks standard, then medium, then class, and moves focus to the first spinner with no
     * selection. It returns true only when all three are non-null; it does not look at `stdid` or
     * `divid`.
     */
    fun isDataValid(): Boolean {
        if (selectedstandard == null) {
            spnstandard.requestFocus()
            return false
        } else if (selectedmedium == null) {
            spnmedium.requestFocus()
            return false
        } else if (selectedclass == null) {
            spnclass.requestFocus()
            return false
        }
        return true
    }

    /**
     * Builds the request from the selected standard, the selected class and the login year, which
     * is converted with `toInt` and so throws if that text is not an integer. Whether the call
     * succeeds or fails, the only result is a toast showing the body's text or the error message.
     */
    fun GetStudentsByStandardAndClass() {
        val standardclassparms = AssistantGetStudentsByStandardAndClassParameter(
            selectedstandard!!.standardId, selectedclass!!.classId,
            LoginActvity.myloginresponse!!.year.toInt()
        )
        // The token goes in the header with a lowercase "bearer " prefix.
        ApiServiceClass.doLogin().AssistantGetStudentsByStandardAndClass(
            "bearer " + Constants.token,
            standardclassparms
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
                    Toast.makeText(context!!, response.body().toString(), Toast.LENGTH_LONG).show()

                }

            })
    }

    /**
     * Posts the selected standard and class ids and fills the list from the reply. Callers must
     * have passed `isDataValid`, because both selections are dereferenced with `!!`.
     */
    fun AssistanceGetAttendanceList() {
        val getattlistparms = AssistantAttendanceListParameter(
            selectedstandard!!.standardId,selectedclass!!.classId
        )
        ApiServiceClass.doLogin().AssistantAttendanceList(
            "bearer " + Constants.token,
            getattlistparms
        )
            .enqueue(object : Callback<ArrayList<AssistantAttendanceListResponse>> {
                override fun onFailure(
                    call: Call<ArrayList<AssistantAttendanceListResponse>>,
                    t: Throwable
                ) {
                    // The reply can arrive after the fragment has lost its context, so both
                    // callbacks return early in that case instead of touching views.
                    if (context == null) return
                    Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<ArrayList<AssistantAttendanceListResponse>>,
                    response: Response<ArrayList<AssistantAttendanceListResponse>>
                ) {
                    if (context == null) return
                    // For a non-successful HTTP status, nothing changes: the list, the adapter and
                    // the card keep their state.
                    if (response.isSuccessful) {
                        attendancelist = response.body()!!
                        if (attendancelist.size > 0) {
                             // A new adapter and layout manager are created on every non-empty
                             // reply, replacing the ones from the last load.
                             adapter =
                                AssistantAttendanceListAdapter(context!!, attendancelist)
                            recattendancelist.layoutManager = LinearLayoutManager(
                                context!!,
                                RecyclerView.VERTICAL,
                                false
                            )
                            recattendancelist.adapter = adapter
                            cadlist!!.visibility = View.VISIBLE
                        } else {
                            Toast.makeText(context!!, "No Attendance Found.", Toast.LENGTH_LONG)
                                .show()
                            // An empty reply hides the card, so rows from an earlier load are no
                            // longer visible even though the old adapter stays attached.
                            cadlist!!.visibility = View.GONE
                        }
                    }
                }
            })
    }
}
