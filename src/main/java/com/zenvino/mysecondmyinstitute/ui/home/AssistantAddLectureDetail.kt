/*
 * Form where an assistant records a lecture by choosing a teacher, then a medium, standard, class
 * and subject through chained spinners, plus a date, a from and a to time, and whether the lecture
 * was taken. Once the view exists, the teacher list is loaded. Each spinner's selection listener
 * rebuilds the adapter of the next spinner, so choices flow teacher → medium → standard → class →
 * subject. Every choice is kept in the selected* and str* fields. The save button checks those
 * fields with isDataValid and only then calls LetAssistantAddlectureDetail, which posts them and
 * navigates back on a success status.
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
import java.util.Calendar
import retrofit2.Call
import retrofit2.Response

class AssistantAddLectureDetail : Fragment() {
    /**
     * Bound in onCreateView; the group's listener keeps istaken in step with whichever button is
     * checked.
     */
    lateinit var rdotakengrp: RadioGroup
    lateinit var rdono: RadioButton
    lateinit var rdoyes: RadioButton

    lateinit var btndate: Button
    lateinit var btnfromtime: Button
    lateinit var btntotime: Button
    lateinit var btnsave: Button

    /**
     * Looked up in onCreateView and force-unwrapped in the listeners, so they must not be touched
     * before the view is inflated.
     */
    var spnsubject: Spinner? = null
    var spnstandard: Spinner? = null
    var spnclass: Spinner? = null
    var spnteacher: Spinner? = null
    var spnmedium: Spinner? = null

    /**
     * Each stays null until its spinner reports a selection; isDataValid rejects a null or blank
     * one, and LetAssistantAddlectureDetail force-unwraps them all.
     */
    var selectedsubject: TeachersSubjects? = null
    var selectedstandard: TeachersSubjects? = null
    var selectedclass: TeachersSubjects? = null
    var selectedemployee: AssistantGetTeacherResponse? = null
    var selectedmedium: TeachersSubjects? = null

    /**
     * Replaced with a new list each time the parent spinner changes rather than mutated, so an
     * adapter built earlier keeps its old list.
     */
    var SubjectLists = ArrayList<TeachersSubjects>()
    var MediumLists = ArrayList<TeachersSubjects>()
    var StandardLists = ArrayList<TeachersSubjects>()
    var ClassList = ArrayList<TeachersSubjects>()

    lateinit var subjectdapter: TeacherSubjectAdapter
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var classadapter: TeacherSubjectAdapter
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var teacheradapter: AssistantEmployeeAdapter

    /**
     * selectedfromdate holds yyyy-MM-dd for the request; strfromtime and strtotime hold the button
     * text such as "01:05 PM". Empty means not chosen yet and fails validation.
     */
    var selectedfromdate = ""
    var strfromtime = ""
    var strtotime = ""
    /**
     * Cleared and refilled with the filtered teachers in AssistantGetTeachers.
     */
    var teacherlist = ArrayList<AssistantGetTeacherResponse>()
    var lecturedetaillist = ArrayList<AssistantLectureDetailResponse>()

    /**
     * Sent as the taken flag; it stays true until the radio group reports a check on rdono.
     */
    var istaken = true
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.assistantaddlecturedetail, container, false)
        root.findViewById<ImageButton>(R.id.btnaddlectback).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                // Leaves this screen through the host activity's back handling; it throws if the
                // fragment is detached.
                activity!!.onBackPressed()
            }

        })

        rdono = root.findViewById(R.id.rdono)
        rdotakengrp = root.findViewById(R.id.rdotakengrp)
        rdoyes = root.findViewById(R.id.rdoyes)
        // p1 is the newly checked id. Any id other than rdono counts as yes, including -1 when the
        // group is cleared.
        rdotakengrp.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
                if (p1 == rdono.id) {
                    rdono.isChecked = true
                    rdoyes.isChecked = false
                    istaken = false
                } else {
                    rdoyes.isChecked = true
                    rdono.isChecked = false
                    istaken = true
                }
            }
        })
        btndate = root.findViewById(R.id.btndate)
        btnfromtime = root.findViewById(R.id.btnfromtime)
        btntotime = root.findViewById(R.id.btntotime)

        spnsubject = root.findViewById(R.id.spnsubject)
        spnstandard = root.findViewById(R.id.spnstandard)
        spnclass = root.findViewById(R.id.spnclass)
        spnteacher = root.findViewById(R.id.spnteacher)
        spnmedium = root.findViewById(R.id.spnmedium)
        btnsave = root.findViewById(R.id.btnsave)

        // The medium choice rebuilds the standards from the logged-in assistant's own subjects,
        // not the teacher's list. It clears selectedstandard so a standard from a previous medium
        // cannot be saved.
        spnmedium!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
                selectedmedium = p0?.getAdapter()?.getItem(pos) as TeachersSubjects
                // Rows are filtered by mediumId and collapsed by standardName, keeping the first
                // row for each name. For example, two rows for standard "5" with classes A and B
                // become a single "5" entry.
                val meddiumids =
                    AssistantHomeFragment.loggedinassistant!!.mysubjects.filter { s -> s.mediumId == selectedmedium!!.mediumId }
                        .distinctBy { p -> p.standardName }
                StandardLists = ArrayList<TeachersSubjects>(meddiumids)
                standardadatper = TeacherStandardAdapter(context!!, StandardLists!!)
                selectedstandard = null
                spnstandard!!.setAdapter(standardadatper)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        spnstandard!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
                selectedstandard = p0?.getAdapter()?.getItem(pos) as TeachersSubjects
                val standardids =
                    AssistantHomeFragment.loggedinassistant!!.mysubjects.filter { s -> s.standardId == selectedstandard!!.standardId }
                        .distinctBy { p -> p.classId }
                ClassList = ArrayList<TeachersSubjects>(standardids)
                classadapter = TeacherSubjectAdapter(context!!, ClassList!!, "class")
                spnclass!!.setAdapter(classadapter)

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        spnsubject!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
                selectedsubject = p0?.getAdapter()?.getItem(pos) as TeachersSubjects
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        spnteacher!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
                selectedemployee = p0?.getAdapter()?.getItem(pos) as AssistantGetTeacherResponse
                // Mediums come from the chosen teacher's standardList, one row per mediumName.
                val meddiumids = selectedemployee!!.standardList.distinctBy { p -> p.mediumName }
                MediumLists = ArrayList<TeachersSubjects>(meddiumids)
                mediumadapter = TeacherSubjectAdapter(context!!, MediumLists!!, "medium")
                spnmedium!!.setAdapter(mediumadapter)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        // Only a fully valid form reaches the network call; otherwise a toast asks for the missing
        // choices.
        btnsave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                if (isDataValid()) {
                    LetAssistantAddlectureDetail()
                } else {
                    Toast.makeText(
                        context,
                        "Please select appropriate options",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

        })


        // Two formats are used: the button shows dd-MMM-yyyy, while selectedfromdate carries
        // yyyy-MM-dd for the request. Both start at the current day.
        val sdf = SimpleDateFormat("dd-MMM-yyyy")
        val c = Calendar.getInstance()
        var todaysdate = sdf.format(c.time)
        btndate.setText(todaysdate)

        val sdf1 = SimpleDateFormat("yyyy-MM-dd")
        val c1 = Calendar.getInstance()
        todaysdate = sdf1.format(c1.time)
        selectedfromdate = todaysdate

        btndate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The dialog always opens on today's date, not on the date picked earlier.
                val dpd = DatePickerDialog(
                    activity!!,
                    DatePickerDialog.OnDateSetListener { view, mYear, mMonth, mDay ->
                        val sdf = SimpleDateFormat("yyyy-MM-dd")
                        // DatePicker months are zero-based, hence the +1. A picked month of 0
                        // becomes "1", which dd-MM-yyyy parses before it is reformatted as
                        // yyyy-MM-dd.
                        val date = SimpleDateFormat("dd-MM-yyyy").parse("$mDay-${mMonth + 1}-$mYear");
                        val formattedDate = sdf.format(date);
                        selectedfromdate = formattedDate

                        // Once a date has been picked, the button shows it with slashes
                        // (dd/MMM/yyyy), unlike the dashed form set at start-up.
                        val afterFormat = SimpleDateFormat("dd/MMM/yyyy").format(
                            SimpleDateFormat("dd-MM-yyyy").parse("$mDay-${mMonth + 1}-$mYear")
                        )
                        btndate.setText(afterFormat)
                    },
                    Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                )
                dpd.show()
            }

        })


        // The class choice builds the subject list from the chosen teacher's rows for this
        // standard and class. It clears selectedsubject.
        spnclass!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
                selectedclass = p0?.getAdapter()?.getItem(pos) as TeachersSubjects
                // If selectedstandard is null, the safe call matches no row and the subject
                // spinner gets an empty list; selectedemployee must already be set or this throws.
                val clas1 =
                    selectedemployee!!.standardList.filter { s -> s.standardId == selectedstandard?.standardId && s.classId == selectedclass!!.classId }
                        .distinctBy { p -> p.subjectId }
                SubjectLists = ArrayList<TeachersSubjects>(clas1)
                subjectdapter = TeacherSubjectAdapter(context!!, SubjectLists!!, "subject")
                selectedsubject = null
                spnsubject!!.setAdapter(subjectdapter)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        btnfromtime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val mTimePicker: TimePickerDialog
                // The dialog opens at 0:00 in 12-hour mode (the false argument), whatever time was
                // chosen before.
                mTimePicker = TimePickerDialog(
                    activity!!,
                    object : TimePickerDialog.OnTimeSetListener {
                        override fun onTimeSet(timePicker: TimePicker, selectedHour: Int, selectedMinute: Int) {
                            var hour = selectedHour
                            val am_pm: String
                            // The 24-hour value becomes 12-hour text. For example, 13 becomes "01
                            // PM", 12 stays "12 PM", and 0 stays "00 AM".
                            if (hour > 11) {
                                am_pm = "PM"
                                if (hour > 12) hour -= 12
                            } else {
                                am_pm = "AM"
                            }
                            btnfromtime.setText(DecimalFormat("00").format(hour.toLong()) + ":" + DecimalFormat("00").format(selectedMinute.toLong()) + " " + am_pm)
                            // The string sent to the server is read back from the button, so it is
                            // exactly the displayed text.
                            strfromtime = btnfromtime.text.toString()
                        }
                    },
                    0,
                    0,
                    false
                )
                mTimePicker.show()
            }
        })


        btntotime.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val mTimePicker: TimePickerDialog
                // This works the same way as the from-time dialog, but it writes btntotime and
                // strtotime.
                mTimePicker = TimePickerDialog(
                    activity!!,
                    object : TimePickerDialog.OnTimeSetListener {
                        override fun onTimeSet(timePicker: TimePicker, selectedHour: Int, selectedMinute: Int) {
                            var hour = selectedHour
                            val am_pm: String
                            if (hour > 11) {
                                am_pm = "PM"
                                if (hour > 12) hour -= 12
                            } else {
                                am_pm = "AM"
                            }
                            btntotime.setText(DecimalFormat("00").format(hour.toLong()) + ":" + DecimalFormat("00").format(selectedMinute.toLong()) + " " + am_pm)
                            strtotime = btntotime.text.toString()
                        }
                    },
                    0,
                    0,
                    false
                )
                mTimePicker.show()
            }
        })
        return root
    }

    /**
     * Every selection is force-unwrapped, so this must only run after isDataValid has returned
     * true. Names and ids are sent side by side for medium, standard, class, subject and teacher.
     */
    fun LetAssistantAddlectureDetail() {
        var param = AssistantAddLectureDetailParameter(
            0, selectedfromdate, strfromtime, strtotime, istaken, selectedmedium!!.mediumName,
            selectedstandard!!.standardName, selectedclass!!.className, selectedsubject!!.subjectName,
            selectedemployee!!.employeeName, selectedmedium!!.mediumId, selectedstandard!!.standardId,
            selectedclass!!.classId, selectedsubject!!.subjectId, selectedemployee!!.employeeId
        )
        ApiServiceClass.doLogin()
            .AssistantAddLectureDetail("bearer " + Constants.token, param!!)
            .enqueue(object : retrofit2.Callback<AssistantAddLectureDetailResponse> {
                override fun onResponse(
                    call: Call<AssistantAddLectureDetailResponse>,
                    response: Response<AssistantAddLectureDetailResponse>
                ) {
                    // A non-2xx response produces no toast and leaves the form open.
                    if (response.isSuccessful) {
                        // The status comparison ignores case. On success the toast shows the HTTP
                        // reason phrase from response.message(), not the body's strMessage, and
                        // the screen is closed.
                        if (response.body()!!.strStatus.equals("success", true)) {
                            Toast.makeText(context!!, response!!.message(), Toast.LENGTH_LONG).show()
                            activity!!.onBackPressed()
                        } else {
                            Toast.makeText(context!!, response.body()!!.strMessage, Toast.LENGTH_LONG)
                                .show()
                        }
                    }
                }

                override fun onFailure(call: Call<AssistantAddLectureDetailResponse>, t: Throwable) {
                    // On a network or conversion failure, the throwable's message is shown and the
                    // form stays filled.
                    Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
                }

            })
    }

    /**
     * The checks run in order and stop at the first blank field: date, times, medium, standard,
     * class and subject names, then a teacher with a positive employeeId.
     */
    fun isDataValid(): Boolean {
        if (selectedfromdate.isEmpty()) return false
        if (strfromtime.isNullOrEmpty()) return false
        if (strtotime.isNullOrEmpty()) return false
        if (selectedmedium?.mediumName.isNullOrEmpty()) return false
        if (selectedstandard?.standardName.isNullOrEmpty()) return false
        if (selectedclass?.className.isNullOrEmpty()) return false
        if (selectedsubject?.subjectName.isNullOrEmpty()) return false
        if (selectedemployee == null || selectedemployee!!.employeeId <= 0) return false
        return true
    }

    /**
     * Asks the server for the subjects of selectedstandard and replaces the subject spinner's list
     * with the reply. selectedstandard must be non-null.
     */
    fun GetAssistantSubjects() {
        val param = AssistantGetSubjectsParameter(selectedstandard!!.standardId)
        ApiServiceClass.doLogin()
            .AssistantGetSubjects("bearer " + Constants.token, param!!)
            .enqueue(object : retrofit2.Callback<ArrayList<TeachersSubjects>> {
                override fun onResponse(
                    call: Call<ArrayList<TeachersSubjects>>,
                    response: Response<ArrayList<TeachersSubjects>>
                ) {
                    if (response.isSuccessful) {
                        // The response list replaces SubjectLists directly; a successful empty
                        // body would throw on the force-unwrap.
                        SubjectLists = response!!.body()!!
                        subjectdapter = TeacherSubjectAdapter(context!!, SubjectLists!!, "subject")
                        spnsubject!!.setAdapter(subjectdapter)
                    }
                }

                override fun onFailure(call: Call<ArrayList<TeachersSubjects>>, t: Throwable) {

                    Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
                }

            })
    }

    /**
     * The teacher request starts only once the view is created, so spnteacher is already bound
     * when the reply arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AssistantGetTeachers()

    }

    /**
     * The request is built from the distinct standard ids in the assistant's subjects, and the
     * reply is narrowed to teachers sharing at least one class id with the assistant.
     */
    fun AssistantGetTeachers() {
        // distinctBy keeps the first subject row per standardId, so each standard id is sent once.
        val standardids =
            AssistantHomeFragment.loggedinassistant!!.mysubjects.distinctBy { t -> t.standardId }
        var stanids = ArrayList<Int>()
        for (s in standardids) {
            stanids.add(s.standardId)
        }
        val param = AssistantGetTeacherParameter(stanids)
        ApiServiceClass.doLogin()
            .AssistantGetTeacher("bearer " + Constants.token, param!!)
            .enqueue(object : retrofit2.Callback<ArrayList<AssistantGetTeacherResponse>> {
                override fun onResponse(
                    call: Call<ArrayList<AssistantGetTeacherResponse>>,
                    response: Response<ArrayList<AssistantGetTeacherResponse>>
                ) {
                    if (response.isSuccessful) {
                        // Every teacher in the response; the field receives only the filtered
                        // teachers.
                        var allteachers = response.body()!!

                        // Class ids may repeat here; a repeat only causes a redundant comparison,
                        // because the break stops at the first match.
                        var assistclassids = ArrayList<Int>()
                        for (sub in AssistantHomeFragment.loggedinassistant!!.mysubjects) {
                            assistclassids.add(sub.classId)
                        }

                        teacherlist.clear()
                        // Keep only teachers who teach at least one of the assistant's classes
                        for (i in 0 until allteachers.size) {
                            // A teacher with an empty standardList matches nothing and is left
                            // out. A teacher whose classes include, for example, 7 when the
                            // assistant has classes 3 and 7 is kept.
                            var tchrclsids = allteachers[i].standardList
                            for (assistclsid in assistclassids) {
                                var isfound = false
                                for (tchrcls in tchrclsids) {
                                    if (tchrcls.classId == assistclsid) {
                                        // The field is cleared before each load, so reloading
                                        // lists them once.
                                        teacherlist.add(allteachers[i])
                                        isfound = true
                                        break
                                    }
                                }
                                // The outer break stops checking the rest of the assistant's
                                // classes once this teacher has been added.
                                if (isfound) break
                            }
                        }

                        // If the fragment has lost its context by the time the reply arrives, the
                        // adapter is not built. Setting it lets the teacher spinner report its
                        // first item and start the cascade.
                        teacheradapter = AssistantEmployeeAdapter(context ?: return, teacherlist,"")
                        spnteacher!!.setAdapter(teacheradapter)
                    }
                }

                override fun onFailure(call: Call<ArrayList<AssistantGetTeacherResponse>>, t: Throwable) {
                    // The failure toast is skipped when the fragment has no context.
                    Toast.makeText(context ?: return, t.message, Toast.LENGTH_LONG).show()
                }

            })
    }

}
