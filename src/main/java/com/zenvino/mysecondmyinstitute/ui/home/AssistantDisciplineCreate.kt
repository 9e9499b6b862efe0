/*
 * Fragment form where an assistant adds a student discipline remark or edits an existing one. The
 * medium, standard and class spinners filter the logged-in assistant's subject list in that order.
 * Picking a class fetches the students for that class into the student spinner. Save sends the
 * form through Retrofit to the add endpoint, or to the update endpoint when type is "update", and
 * pops back on success. For updates, type and selectedDisciplineData must be set before the view
 * is created, because onCreateView reads them to prefill the form.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineAddParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineGetListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineaddResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentListDataParameter
import com.zenvino.mysecondmyinstitute.ui.GetStudentListDataResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantDisciplineCreate : Fragment() {
    lateinit var adapter: AssistancDisciplineAdapter
    lateinit var spnstandard: Spinner
    lateinit var spnmedium: Spinner
    lateinit var spnclass: Spinner
    lateinit var spnstudent: Spinner
    var studentlist=ArrayList<GetStudentListDataResponse>()
    /**
     * Holds only the most recent student request, so responses from older requests can be
     * recognised and dropped.
     */
    private var studentCall: Call<ArrayList<GetStudentListDataResponse>>? = null
    var selectedstandard: TeachersSubjects? = null
    var selectedmedium: TeachersSubjects? = null
    var selectedclass: TeachersSubjects? = null
    var selectedstudent: GetStudentListDataResponse? = null
    var classList=ArrayList<TeachersSubjects>()
    var mediumLists=ArrayList<TeachersSubjects>()
    var standardLists=ArrayList<TeachersSubjects>()
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var classadapter: TeacherSubjectAdapter
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var studentAdapter: StudentAdapter
    lateinit var txtremark:TextView
    /**
     * The date sent to the server, in yyyy-MM-dd form. It starts as today and is replaced by the
     * picker or, when updating, by the record's own date.
     */
    var strdate=""
    lateinit var selectedDisciplineData:AssistantDisciplineGetListResponse
    /**
     * "update" switches the form to edit mode. Any other value, including the default empty
     * string, means add.
     */
    var type=""
    @SuppressLint("SimpleDateFormat")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.assistantdisciplinecreate, container, false)

        val back = view.findViewById<ImageButton>(R.id.btntedcback)
        back.setOnClickListener {
            activity!!.onBackPressed()
        }
        spnclass=view.findViewById(R.id.spndisclass)
        spnstandard=view.findViewById(R.id.spndisstandard)
        spnmedium=view.findViewById(R.id.spndismedium)
        spnstudent=view.findViewById(R.id.spnstudent)
        txtremark=view.findViewById(R.id.edtaddremarks)
        val btnsave=view.findViewById<Button>(R.id.btnaddiscsave)



        btnsave.setOnClickListener {
          // The same button serves both modes, and the mode is read on each click rather than when
          // the listener is attached.
          if (type=="update"){
              DisciplineUpdate()
          }else {
              DisciplineAdd()
          }
        }
        val txtheadname=view.findViewById<TextView>(R.id.lblheadname)
        val btnadddate = view.findViewById<Button>(R.id.btndisdate)
        // The button shows the date as dd-MMM-yyyy, while strdate keeps a separate yyyy-MM-dd copy
        // of the same day for the request.
        val simpleDateFormat = SimpleDateFormat("dd-MMM-yyyy")
        val date = Calendar.getInstance()
        val getDate = simpleDateFormat.format(date.time)
        btnadddate.text = getDate
        val currentDate = SimpleDateFormat("yyyy-MM-dd")
        val date1 = Calendar.getInstance()
        val dateNowStr = currentDate.format(date1.time)
        strdate = dateNowStr
        btnadddate.setOnClickListener {
            // Create DatePickerDialog:
            val datePickerDialog = DatePickerDialog(activity!!,

                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                    // The picker reports monthOfYear zero-based, so it is shifted by one before
                    // parsing. For example, day 5 of month index 2 becomes "5-3-<year>", which is
                    // then reformatted.
                    val dateObj = SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${monthOfYear + 1}-$year")
                    strdate = simpleDateFormat.format(dateObj)

                    // After picking, the label switches to a dd/MMM/yyyy form, with slashes
                    // instead of dashes.
                    val simpleDateFormat1 = SimpleDateFormat("dd/MMM/yyyy")
                    val dateObj1 = SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${monthOfYear + 1}-$year")
                    btnadddate.text = simpleDateFormat1.format(dateObj1)
                },
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )

            // Show the DatePickerDialog
            datePickerDialog.show()
        }
        // distinctBy keeps the first subject for each medium name, so each medium appears once.
        // The spinner then uses whole TeachersSubjects rows as its items.
        val list1 = AssistantHomeFragment.loggedinassistant!!.mysubjects.distinctBy { it.mediumName }
        mediumLists= list1 as ArrayList<TeachersSubjects>
        mediumadapter=TeacherSubjectAdapter(context!!, mediumLists,"medium")
        spnmedium.adapter = mediumadapter
        spnmedium.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            // Choosing a medium rebuilds the standard list from subjects with that mediumId, one
            // entry per standard name. Setting the new adapter makes the standard spinner select
            // an item, which continues the cascade down to class and students.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // assign value when selection changes
                selectedmedium = p0!!.adapter!!.getItem(p2) as TeachersSubjects
                val list = AssistantHomeFragment.loggedinassistant!!.mysubjects.filter { it.mediumId==selectedmedium!!.mediumId}
                standardLists=list.distinctBy { it.standardName } as ArrayList<TeachersSubjects>
                standardadatper=TeacherStandardAdapter(context!!, standardLists)
                spnstandard.adapter = standardadatper
            }
        }
        spnstandard.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // assign value when selection changes
                selectedstandard = p0!!.adapter!!.getItem(p2) as TeachersSubjects
                // Standards are matched by standardId alone, so classes from other mediums that
                // share the same standardId also appear.
                val list = AssistantHomeFragment.loggedinassistant!!.mysubjects.filter { it.standardId==selectedstandard!!.standardId}
                classList=list.distinctBy { it.className } as ArrayList<TeachersSubjects>
                classadapter=TeacherSubjectAdapter(context!!, classList,"class")
                spnclass.adapter = classadapter
            }
        }
        spnclass.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            // Each class selection, including the automatic one after the class adapter is
            // replaced, starts a new student request.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // assign value when selection changes
                selectedclass = p0!!.adapter.getItem(p2) as TeachersSubjects
                GetStudentListData()
            }
        }
        spnstudent.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // assign value when selection changes
                selectedstudent = p0!!.adapter.getItem(p2) as GetStudentListDataResponse
            }
        }

        // The student fetch is asynchronous, so studentlist is normally still empty here and pos
        // is -1. The matching selection is done again once GetStudentListData receives the list.
        if (type=="update") {
            txtheadname.text="Update Discipline"
            btnsave.text="Update"
            btnadddate.text=selectedDisciplineData.date
            strdate=selectedDisciplineData.date
            txtremark.text=selectedDisciplineData.remarks
            // Students are matched by name because only studentName from the existing record is
            // used for the lookup.
            val pos=studentlist.indexOfFirst { it.studentName==selectedDisciplineData.studentName }
            spnstudent.setSelection(pos)
        }else{
            txtheadname.text="Add Discipline"
        }

        return view
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    /**
     * Checks standard, then medium, then class, and moves focus to the first spinner that has
     * nothing selected. The student is not checked here; DisciplineAdd checks it separately.
     */
    fun isDataValid(): Boolean {
        if (selectedstandard==null) {
            spnstandard.requestFocus()
            return false
        } else if (selectedmedium==null) {
            spnmedium.requestFocus()
            return false
        } else if (selectedclass==null) {
            spnclass.requestFocus()
            return false
        }

        return true
    }
    /**
     * Needs selectedstandard and selectedclass to be non-null. It also needs the login response's
     * year to parse as an Int, or toInt throws before any request is made.
     */
    fun GetStudentListData(){
        val param =
            GetStudentListDataParameter(
                selectedstandard!!.standardId,
                selectedclass!!.classId,
                LoginActvity.myloginresponse!!.year.toInt()
            )
        val getrulesapi = ApiServiceClass.doLogin();
        val rules = getrulesapi.GetStudentListData("bearer ${Constants.token}", param)
        // Recording the call before enqueueing is what lets onResponse discard answers to earlier
        // class selections.
        studentCall = rules
        rules.enqueue(object : Callback<ArrayList<GetStudentListDataResponse>> {
            // Failures are not filtered by studentCall, so a failure from a superseded request
            // still shows a toast.
            override fun onFailure(call: Call<ArrayList<GetStudentListDataResponse>>, t: Throwable) {
                Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<ArrayList<GetStudentListDataResponse>>, response: Response<ArrayList<GetStudentListDataResponse>>) {
                // If the user picks class A and then class B, studentCall points to B's call. A's
                // late response then fails this check and cannot overwrite B's students.
                if (call != studentCall) return
                if (response.isSuccessful) {
                    studentlist=response.body()!!
                    // The previous student belonged to the old list, so it is cleared. The student
                    // spinner's listener sets it again when the new adapter selects an item.
                    selectedstudent=null
                    studentAdapter=StudentAdapter(context!!, studentlist)
                    spnstudent.adapter = studentAdapter
                    if (type=="update") {
                        val pos=studentlist.indexOfFirst { it.studentName==selectedDisciplineData.studentName }
                        // The position is applied only when a student with the stored name exists
                        // in the newly loaded list.
                        if (pos>=0) spnstudent.setSelection(pos)
                    }
                }

            }
        })
    }
    fun DisciplineAdd(){
        // Adding needs the spinner chain validated and a student picked. Either failure returns
        // early without any network call.
        if (!isDataValid()) return
        if (selectedstudent==null) {
            spnstudent.requestFocus()
            return
        }
        val param =
            AssistantDisciplineAddParameter(
                0,
                selectedstudent!!.studentId,
                strdate,
                txtremark.text.toString(),
                selectedstudent!!.studentName,
                LoginActvity.myloginresponse!!.employeeId.toInt()
            )
        val getrulesapi = ApiServiceClass.doLogin();
        val rules = getrulesapi.AssistantAddDisciplineDetail("bearer ${Constants.token}", param)
        rules.enqueue(object : Callback<AssistantDisciplineaddResponse> {
            override fun onFailure(call: Call<AssistantDisciplineaddResponse>, t: Throwable) {
                Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<AssistantDisciplineaddResponse>, response: Response<AssistantDisciplineaddResponse>) {
                // Only a successful response shows the server's msg and leaves the screen. Error
                // status codes produce no message and keep the form open.
                if (response.isSuccessful) {
                  Toast.makeText(context!!,response.body()!!.msg, Toast.LENGTH_LONG).show()
                    activity!!.onBackPressed()
                }

            }
        })
    }
    /**
     * Runs without isDataValid or a student check, so selectedstudent must already be set or the
     * !! throws. It reuses the add parameter type, carrying the existing record's disciplineId.
     */
    fun DisciplineUpdate(){
        val param =
            AssistantDisciplineAddParameter(
                selectedDisciplineData.disciplineId,
                selectedstudent!!.studentId,
                strdate,
                txtremark.text.toString(),
                selectedstudent!!.studentName,
                LoginActvity.myloginresponse!!.employeeId.toInt()
            )
        val getrulesapi = ApiServiceClass.doLogin();
        val rules = getrulesapi.AssistantUpdateDisciplineDetail("bearer ${Constants.token}", param)
        rules.enqueue(object : Callback<AssistantDisciplineaddResponse> {
            override fun onFailure(call: Call<AssistantDisciplineaddResponse>, t: Throwable) {
                Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<AssistantDisciplineaddResponse>, response: Response<AssistantDisciplineaddResponse>) {
                // Handled like an add: the server message is shown and the screen closes on
                // success, and nothing happens on an error status.
                if (response.isSuccessful) {
                    Toast.makeText(context!!,response.body()!!.msg, Toast.LENGTH_LONG).show()
                    activity!!.onBackPressed()
                }

            }
        })
    }
}
