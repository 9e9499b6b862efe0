/*
 * Shows an existing lecture in the add-lecture form so an assistant can edit it and send it back
 * as an update. The lecture arrives through the one-argument constructor; onCreateView wires the
 * spinners, pickers and radio buttons, and the teacher request starts only after the first layout.
 * When teachers arrive, the form is filled from the lecture, and setting the medium starts a
 * chain: a medium pick rebuilds the standards, a standard pick rebuilds the classes and fetches
 * subjects, and each rebuilt list preselects the lecture's own value. Picked values collect in the
 * selected fields and the date and time strings, which the save button sends in one request.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TimePicker
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantAddLectureDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantAddLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantGetSubjectsParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTeacherParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTeacherResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fields are shared between the view listeners and the Retrofit callbacks, which Retrofit delivers
 * on the Android main thread, so they are not touched concurrently.
 */
class AssistantUpdateLectureDetail() : Fragment() {
    var spnmedium: Spinner? = null
    var spnsubject: Spinner? = null
    var spnclass: Spinner? = null
    var spnstandard: Spinner? = null
    var spnteacher: Spinner? = null
    /**
     * Set only by the teacher spinner's listener; it supplies both the employee name and id sent
     * on save.
     */
    var selectedemployee: AssistantGetTeacherResponse? = null

    /**
     * Holds yyyy-MM-dd after a date is picked, or the lecture's own fromdate text once the teacher
     * callback restores the form; either is sent unchanged.
     */
    var selectedfromdate: String = ""


    lateinit var btnsave: Button
    lateinit var rdotakengrp: RadioGroup
    lateinit var btndate: Button
    lateinit var btnfromtime: Button
    lateinit var btntotime: Button
    /**
     * Both time strings hold the "hh:mm AM/PM" text built by the time pickers, or the lecture's
     * stored times after restoring.
     */
    var strfromtime: String = ""
    var strtotime: String = ""
    lateinit var subjectdapter: TeacherSubjectAdapter
    /**
     * Replaced by each successful subject response; the other three lists are rebuilt on every
     * medium or standard pick.
     */
    var SubjectLists = ArrayList<TeachersSubjects>()
    var MediumLists = ArrayList<TeachersSubjects>()
    var StandardLists = ArrayList<TeachersSubjects>()
    var ClassList = ArrayList<TeachersSubjects>()
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var classadapter: TeacherSubjectAdapter
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var teacheradapter: AssistantEmployeeAdapter
    lateinit var rdoyes: RadioButton
    lateinit var rdono: RadioButton
    /**
     * The teacher callback only appends to this list and never clears it.
     */
    var teacherlist = ArrayList<AssistantGetTeacherResponse>()
    /**
     * These four are written only by their spinner listeners; the save dereferences each with !!,
     * so every spinner must have reported a selection first.
     */
    var selectedstandard: TeachersSubjects? = null
    var selectedclass: TeachersSubjects? = null
    var selectedmedium: TeachersSubjects? = null
    var selectedsubject: TeachersSubjects? = null
    var lecturedetaillist = ArrayList<AssistantLectureDetailResponse>()
    var selectedtodate: String = ""
    var selectedlecture: AssistantLectureDetailResponse? = null

    /**
     * Only this constructor sets selectedlecture, which the radio listener, the save and both
     * network callbacks read with !!.
     */
    constructor(selecteddetail: AssistantLectureDetailResponse) : this() {
        selectedlecture = selecteddetail
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The edit screen reuses the add-lecture layout; only the data it is filled with and the
        // endpoint it saves to differ.
        val view = inflater.inflate(R.layout.assistantaddlecturedetail, container, false)
        view.findViewById<ImageButton>(R.id.btnaddlectback).setOnClickListener {
            // The back button defers to the activity's back handling, so no update is sent.
            activity!!.onBackPressed()
        }
        rdotakengrp = view.findViewById(R.id.rdotakengrp)

        btndate = view.findViewById(R.id.btndate)
        btnfromtime = view.findViewById(R.id.btnfromtime)
        btntotime = view.findViewById(R.id.btntotime)
        rdoyes = view.findViewById(R.id.rdoyes)
        rdono = view.findViewById(R.id.rdono)

        spnsubject = view.findViewById(R.id.spnsubject)
        spnstandard = view.findViewById(R.id.spnstandard)
        spnclass = view.findViewById(R.id.spnclass)
        spnteacher = view.findViewById(R.id.spnteacher)
        spnmedium = view.findViewById(R.id.spnmedium)


        btnsave = view.findViewById(R.id.btnsave)
        // distinctBy keeps the first subject row for each medium name, so that row's mediumId is
        // the one used to filter standards below.
        var medium =
            AssistantHomeFragment.loggedinassistant!!.mysubjects.distinctBy { it.mediumName }
        MediumLists = medium as ArrayList<TeachersSubjects>
        mediumadapter = TeacherSubjectAdapter(context!!,MediumLists,"medium")
        spnmedium!!.adapter = mediumadapter


        // Setting this adapter makes the spinner report its first row, so this listener runs once
        // even before the lecture is restored.
        spnmedium!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                selectedmedium = p0!!.adapter.getItem(p2) as TeachersSubjects
                // Standards are taken only from rows with the chosen medium, then reduced by name,
                // so two standards sharing a name collapse into one entry.
                val standardlist: List<TeachersSubjects> =
                    AssistantHomeFragment.loggedinassistant!!.mysubjects.filter { teacher ->
                        teacher.mediumId == selectedmedium!!.mediumId
                    }
                StandardLists = standardlist.distinctBy { it.standardName } as ArrayList<TeachersSubjects>

                standardadatper = TeacherStandardAdapter(context!!,StandardLists!!)
                spnstandard!!.adapter = standardadatper
                // An index of -1 means the lecture's standard is not under this medium; the
                // spinner then stays on the row it reports by default.
                val standardindex =
                    StandardLists.indexOfFirst { p -> p.standardId == selectedlecture?.standardId }
                if (standardindex >= 0) {
                    spnstandard!!.setSelection(standardindex)
                }
            }

        }
        spnstandard!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            // Each standard pick rebuilds the class list and starts a fresh subject request, so
            // picks propagate down the chain.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                selectedstandard = p0!!.adapter.getItem(p2) as TeachersSubjects
                val classlist: List<TeachersSubjects> =
                    AssistantHomeFragment.loggedinassistant!!.mysubjects.filter { teacher ->
                        teacher.standardId == selectedstandard!!.standardId
                    }
                // Like medium and standard, this list keeps the first row per class id. The cast
                // relies on distinctBy building an ArrayList.
                ClassList = classlist.distinctBy { it.classId } as ArrayList<TeachersSubjects>

                classadapter = TeacherSubjectAdapter(context!!,ClassList,"class")
                spnclass!!.adapter = classadapter
                // Same preselection rule as for standards: the lecture's class is chosen only when
                // this standard offers it.
                val classindex =
                    ClassList.indexOfFirst { p -> p.classId == selectedlecture?.classId }
                if (classindex >= 0) {
                    spnclass!!.setSelection(classindex)
                }
                // Runs on every standard pick; a reply for an earlier standard is dropped in
                // GetAssistantSubjects.
                GetAssistantSubjects()
            }

        }
        spnsubject!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Subject items come from the server reply, not from the assistant's own subject
                // rows.
                selectedsubject = p0!!.adapter.getItem(p2) as TeachersSubjects

            }

        }

        spnteacher!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // The teacher adapter's items are AssistantGetTeacherResponse objects, so the cast
                // matches only that adapter.
                selectedemployee = p0!!.adapter.getItem(p2) as AssistantGetTeacherResponse

            }

        }
        // isDataValid returns true, so every tap sends the update with whatever is selected.
        btnsave!!.setOnClickListener(View.OnClickListener {
            if (isDataValid()) {
                LetAssistantAddlectureDetail()
            }
        })

        btndate.setOnClickListener(View.OnClickListener {
            // The dialog opens on today's date, not on the lecture's stored date.
            var datedlg =
                DatePickerDialog(
                    activity!!,
                    object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(p0: DatePicker?, p1: Int, p2: Int, p3: Int) {
                            // The picked day, 1-based month and year are joined and reparsed; for
                            // example day 5 with month index 0 gives "5-1-" plus the year, stored
                            // as year-01-05 and shown as 05/Jan/year.
                            selectedfromdate =
                                SimpleDateFormat("yyyy-MM-dd").format(
                                    SimpleDateFormat("dd-MM-yyyy").parse(
                                        "${p3}-${p2 + 1}-${p1}"
                                    )
                                ).toString()
                            btndate!!.text =
                                SimpleDateFormat("dd/MMM/yyyy").format(
                                    SimpleDateFormat("dd-MM-yyyy").parse(
                                        "${p3}-${p2 + 1}-${p1}"
                                    )
                                ).toString()


                        }

                    },
                    Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

                )
            // Picking a date replaces selectedfromdate, overriding the value restored from the
            // lecture.
            datedlg.show()

        })
        spnclass!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // This listener is set after the standard listener, which fills the class spinner;
                // selectedclass is set when that spinner reports a row.
                selectedclass = p0!!.adapter.getItem(p2) as TeachersSubjects

            }

        }

        btnfromtime.setOnClickListener(View.OnClickListener {
            // The dialog opens on the current time in 12-hour mode; the chosen time is reformatted
            // before it is stored.
            var simpleTimePickerDialog =
                TimePickerDialog(
                    activity!!,
                    object : TimePickerDialog.OnTimeSetListener {
                        override fun onTimeSet(
                            p0: TimePicker?,
                            p1: Int,
                            p2: Int
                        ) {
                            var hour = p1
                            var minutes = p2
                            var timeSet = ""
                            // Turns the 24-hour value into 12-hour text: 13:05 gives "01:05 PM",
                            // 12:15 stays "12:15 PM", 0:30 gives "12:30 AM" and 9:07 gives "09:07
                            // AM".
                            if (hour > 11) {
                                // posterior to 12.00 in the day
                                timeSet = "PM";
                                if (hour > 12) hour -= 12
                                // PM hour starts at 13
                            } else if (hour == 0) {
                                // midnight is 00.00
                                hour += 12;
                                timeSet = "AM"
                            } else
                                timeSet = "AM";
                            var minute = DecimalFormat("00").format(minutes)
                            var hoursd = DecimalFormat("00").format(hour)
                            val aTime = "${hoursd}:${minute} ${timeSet}"
                            btnfromtime.text = aTime
                            // The stored string is read back from the button, so it is exactly the
                            // text the user sees.
                            strfromtime = btnfromtime.text.toString()


                        }

                    },
                    Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                    Calendar.getInstance().get(Calendar.MINUTE),
                    false
                )
            simpleTimePickerDialog?.show();
        })
        btntotime.setOnClickListener(View.OnClickListener {
            // Same conversion as the start time, writing strtotime instead; the two times are not
            // compared with each other.
            var simpleTimePickerDialog =
                TimePickerDialog(
                    activity!!,
                    object : TimePickerDialog.OnTimeSetListener {
                        override fun onTimeSet(
                            p0: TimePicker?,
                            p1: Int,
                            p2: Int
                        ) {
                            var hour = p1
                            var minutes = p2
                            var timeSet = ""
                            if (hour > 11) {
                                // posterior to 12.00 in the day
                                timeSet = "PM";
                                if (hour > 12) hour -= 12
                                // PM hour starts at 13
                            } else if (hour == 0) {
                                // midnight is 00.00
                                hour += 12;
                                timeSet = "AM"
                            } else
                                timeSet = "AM";
                            var minute = DecimalFormat("00").format(minutes)
                            var hoursd = DecimalFormat("00").format(hour)
                            val aTime = "${hoursd}:${minute} ${timeSet}"
                            btntotime.text = aTime
                            strtotime = btntotime.text.toString()


                        }

                    },
                    Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
                    Calendar.getInstance().get(Calendar.MINUTE),
                    false
                )
            simpleTimePickerDialog?.show();
        })
        // Both buttons are set explicitly and the flag is written straight into the passed lecture
        // object, which the save then reads for isTaken.
        rdotakengrp.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
                // Any checked id other than the no button counts as taken, including the call made
                // when the teacher callback restores the flag.
                if (p1 == rdono.id) {
                    rdono.isChecked = true
                    rdoyes.isChecked = false
                    selectedlecture!!.isTaken = false
                } else {
                    rdoyes.isChecked = true
                    rdono.isChecked = false
                    selectedlecture!!.isTaken = true
                }
            }
        })

        return view
    }

    /**
     * Updates the lecture through the add-lecture parameter, with lecturedetailsid first. Every
     * selected field must be set before this runs, or the !! throws. A non-successful response
     * shows a message.
     */
    fun LetAssistantAddlectureDetail() {
        // Arguments follow the add parameter's order, with the lecture's id first, then date,
        // times and taken flag, the five names, then the five matching ids.
        var assistantAddLectureDetailParameter =
            AssistantAddLectureDetailParameter(
                selectedlecture!!.lecturedetailsid,
                selectedfromdate,
                strfromtime,
                strtotime,
                selectedlecture!!.isTaken,
                selectedmedium!!.mediumName,
                selectedstandard!!.standardName,
                selectedclass!!.className,
                selectedsubject!!.subjectName,
                selectedemployee!!.employeeName,
                selectedmedium!!.mediumId,
                selectedstandard!!.standardId,
                selectedclass!!.classId,
                selectedsubject!!.subjectId,
                selectedemployee!!.employeeId

            )
        // The token is sent as a bearer Authorization value; the reply type is shared with the add
        // request.
        ApiServiceClass.doLogin().AssistantUpdateLectureDetail(
            "bearer " + Constants.token, assistantAddLectureDetailParameter
        ).enqueue(object:Callback<AssistantAddLectureDetailResponse>{
            override fun onResponse(
                call: Call<AssistantAddLectureDetailResponse>,
                response: Response<AssistantAddLectureDetailResponse>
            ) {
                // Nothing is shown if the fragment is detached before the response arrives.
                if (context == null) return
                if (response.isSuccessful) {
                    // On success Retrofit's message() is the HTTP status text, which is what the
                    // toast shows.
                    Toast.makeText(context!!, response.message(), Toast.LENGTH_LONG).show()

                } else {
                    Toast.makeText(context!!, "Lecture not updated", Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(
                call: Call<AssistantAddLectureDetailResponse>,
                t: Throwable
            ) {
                // The elvis return leaves onFailure without a toast when the fragment has no
                // context.
                Toast.makeText(context ?: return,t.message,Toast.LENGTH_LONG).show()
            }



        })



    }

    /**
     * Always returns true, so no field is checked before saving.
     */
    fun isDataValid(): Boolean {
        return true


    }

    fun GetAssistantSubjects() {

        // The standard id is captured now so the callback can tell whether the selection changed
        // while the request was pending.
        val requestedstandard = selectedstandard!!.standardId
        var assistantGetSubjectsParameter =
            AssistantGetSubjectsParameter(selectedstandard!!.standardId)
        // Subjects are requested per standard only; medium and class do not narrow the request.
        ApiServiceClass.doLogin().AssistantGetSubjects(
            "bearer " + Constants.token, assistantGetSubjectsParameter
        ).enqueue(object : Callback<ArrayList<TeachersSubjects>> {
            override fun onResponse(
                call: Call<ArrayList<TeachersSubjects>>,
                response: Response<ArrayList<TeachersSubjects>>
            ) {
                // Ignores a response for a standard that is no longer selected.
                if (context == null || requestedstandard != selectedstandard?.standardId) return
                if (response.isSuccessful) {
                    // The list is replaced outright, so the subject spinner shows only the last
                    // accepted reply.
                    SubjectLists = response.body()!!
                    subjectdapter = TeacherSubjectAdapter(context!!, SubjectLists, "subject")
                    spnsubject!!.adapter = subjectdapter
                    // Preselects the lecture's current subject once the list for this standard
                    // arrives, where that list holds it.
                    var subjectindex =
                        SubjectLists.indexOfFirst { p -> p.subjectId == selectedlecture!!.subjectId
                        }
                    if (subjectindex >= 0) {
                        spnsubject!!.setSelection(subjectindex)
                    }
                }


            }

            override fun onFailure(call: Call<ArrayList<TeachersSubjects>>, t: Throwable) {
                // Nothing is shown if the fragment is detached before the failure arrives.
                Toast.makeText(context ?: return, t.message, Toast.LENGTH_LONG).show()
            }

        })
    }

    /**
     * Teachers are requested only after the views are first laid out, because the callback
     * writes into the spinners and buttons, and the spinners' first selections, reported after
     * that layout, would undo the lecture's values it restores.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Rather than running the request here, a one-shot layout listener is added.
        super.onViewCreated(view, savedInstanceState)
        view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                // The listener removes itself before the request so later layout passes, such as
                // those caused by filling spinners, do not send the teacher request again.
                v!!.removeOnLayoutChangeListener(this)
                AssistantGetTeachers()
            }
        })

    }

    /**
     * Asks for teachers of every standard the assistant has, then keeps those sharing one of the
     * assistant's classes and restores the lecture into the form.
     */
    fun AssistantGetTeachers() {

        // One entry per standard id; for example subject rows with standard ids 4, 4 and 6 send
        // [4, 6].
        var standardlist =
            AssistantHomeFragment.loggedinassistant!!.mysubjects!!.distinctBy { it.standardId }

        var tempStdlist = ArrayList<Int>()
        for (items in standardlist) {
            tempStdlist.add(items.standardId)
        }


        var AssistantGetTeacherParameter = AssistantGetTeacherParameter(tempStdlist)
        ApiServiceClass.doLogin().AssistantGetTeacher(
            "bearer " + Constants.token,
            AssistantGetTeacherParameter
        ).enqueue(object : Callback<ArrayList<AssistantGetTeacherResponse>> {
            override fun onResponse(
                call: Call<ArrayList<AssistantGetTeacherResponse>>,
                response: Response<ArrayList<AssistantGetTeacherResponse>>
            ) {

                // A reply for a detached fragment is dropped before any view is touched.
                if (context == null) return
                if (response.isSuccessful) {
                    val teachersgetTeacherResponses = response.body()
                    // Class ids are collected from every subject row, so repeats can appear; the
                    // search below only tests membership.
                    var classlist = ArrayList<Int>()
                    for (subject in AssistantHomeFragment.loggedinassistant!!.mysubjects) {

                        classlist.add(subject.classId)
                    }
                    // keep only teachers who teach at least one of the assistant's classes
                    for (response in teachersgetTeacherResponses!!.indices) {
                        // Example: assistant classes [3, 7] and a teacher whose standards hold
                        // classes [5, 7] match on 7; both breaks stop the search, so that teacher
                        // is added once.
                        var stdlist = teachersgetTeacherResponses.get(response).standardList
                        var isclassfound = false
                        for (i in classlist.indices) {
                            for (g in stdlist.indices) {
                                if (stdlist[g].classId == classlist[i]) {
                                    isclassfound = true
                                    teacherlist.add(teachersgetTeacherResponses.get(response))
                                    break
                                }
                            }
                            if (isclassfound) {
                                break
                            }

                        }
                    }
                    // The adapter is built over the filtered list after the loop, so every kept
                    // teacher is offered.
                    teacheradapter = AssistantEmployeeAdapter(context!!,teacherlist,"")
                    spnteacher!!.adapter = teacheradapter



                    // The teacher is found by employee id in the filtered list; indexOfFirst gives
                    // -1 when that teacher was filtered out.
                    spnteacher!!.setSelection(
                        teacherlist!!.indexOfFirst { p -> p.employeeId == selectedlecture!!.employeeId
                        }
                    )
                    // The medium is matched by name ignoring case, using the lecture's meduimName
                    // field; its listener then rebuilds standards and preselects the lecture's
                    // standard.
                    spnmedium!!.setSelection(
                        MediumLists!!.indexOfFirst { p -> p.mediumName.equals(selectedlecture!!.meduimName,true)
                        }
                    )
                    // These two selections use the lists built so far, while the medium and
                    // standard listeners reselect the lecture's standard and class in the lists
                    // they rebuild.
                    spnstandard!!.setSelection(
                        StandardLists!!.indexOfFirst { p -> p.standardId == selectedlecture!!.standardId
                        }
                    )
                    spnclass!!.setSelection(
                        ClassList!!.indexOfFirst { p -> p.classId == selectedlecture!!.classId
                        }
                    )
                    // Date and times are restored both as button text and as the strings sent on
                    // save, so an untouched field keeps the lecture's value.
                    btndate!!.text = selectedlecture!!.fromdate
                    selectedfromdate = selectedlecture!!.fromdate
                    btnfromtime.text = selectedlecture!!.fromtime
                    strfromtime = selectedlecture!!.fromtime
                    strtotime = selectedlecture!!.totime

                    btntotime.text = selectedlecture!!.totime
                    // Checking a radio fires the group listener, which writes the same flag back
                    // into the lecture.
                    if (selectedlecture!!.isTaken) {
                        rdoyes.isChecked = true

                    } else {
                        rdono.isChecked = true

                    }




                }

            }

            override fun onFailure(
                call: Call<ArrayList<AssistantGetTeacherResponse>>,
                t: Throwable
            ) {
                Toast.makeText(context ?: return,t.message,Toast.LENGTH_LONG).show()
            }


        })


    }


}
