/*
 * A fragment form that adds or edits one discipline entry for an employee picked from a spinner.
 * onCreateView inflates the form, seeds the date with today, requests the employee list
 * asynchronously, and, when type is "update", fills the date and remark from
 * selectedDisciplineData. Spinner selection writes selectedemployee, astid and empname, which
 * DisciplineAdd and DisciplineUpdate send with strdate and the remark text; a successful reply
 * shows the server message and goes back. type and selectedDisciplineData must be set before the
 * view is created, because onCreateView reads them.
 */
package com.zenvino.mysecondmyinstitute.ui.home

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
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineaddResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListResponse
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentListDataResponse
import com.zenvino.mysecondmyinstitute.ui.ObserverDisciplineAddParameter
import com.zenvino.mysecondmyinstitute.ui.ObserverDisciplineGetListResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ObserverDisciplineCreate:Fragment(){
    lateinit var studentAdapter: StudentAdapter
    lateinit var spnstudent: Spinner
    var myemplist:ArrayList<CoordEmployeeListResponse> = ArrayList()
    var Studentlist:ArrayList<GetStudentListDataResponse> = ArrayList()
    var ClassList:ArrayList<TeachersSubjects> = ArrayList()
    var MediumLists:ArrayList<TeachersSubjects> = ArrayList()
    var StandardLists:ArrayList<TeachersSubjects> = ArrayList()
    var selectedmedium:TeachersSubjects?=null
    var selectedstandard:TeachersSubjects?=null
    var selectedclass:TeachersSubjects?=null
    var selectedstudent:AssistantEmpCheckListResponse?=null
    lateinit var adapter: AssistancDisciplineAdapter
    /**
     * Employee id taken from the spinner selection; stays 0 until onItemSelected runs.
     */
    var astid: Int = 0
    /**
     * Date in yyyy-MM-dd form as sent to the server, kept apart from the display text on the date
     * button.
     */
    var strdate:String = ""
    lateinit var txtremark: TextView
    /**
     * "update" switches the form to edit mode; any other value, including the empty default, means
     * add.
     */
    var type: String = ""
    /**
     * Read in onCreateView and the list callback only when type is "update", so it must be
     * initialized before then in that mode or access throws.
     */
    lateinit var selectedDisciplineData: ObserverDisciplineGetListResponse
    /**
     * Left uninitialized until the spinner reports a selection; isDataValid relies on that state.
     */
    lateinit var selectedemployee:CoordEmployeeListResponse
    lateinit var mediumadapter: TeacherSubjectAdapter
    var empname:String = ""
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var classadapter: TeacherSubjectAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view= inflater.inflate(R.layout.observerdisciplinecreate,container,false)
        (view.findViewById(R.id.btntedcback) as ImageButton).setOnClickListener{
            activity!!.onBackPressed()
        }
        spnstudent=view.findViewById(R.id.spnstudent) as Spinner
        txtremark=view.findViewById(R.id.edtaddremarks) as TextView

        val btnsave=view.findViewById(R.id.btnaddiscsave) as Button
        btnsave.setOnClickListener {


            // The same button serves both modes; type chooses the call.
            if (type == "update") {
                DisciplineUpdate()
            } else {
                DisciplineAdd()
            }
        }
        val lblheadname=view.findViewById<TextView>(R.id.lblheadname)
        val mydatetextview=view.findViewById<Button>(R.id.btndisdate)

        // On open, the button shows today as dd-MMM-yyyy while strdate holds the same day as
        // yyyy-MM-dd.
        val dateFormat:DateFormat= SimpleDateFormat("dd-MMM-yyyy")
        val cal=Calendar.getInstance()
        mydatetextview.text=dateFormat.format(cal.time)
        val changedformat:DateFormat= SimpleDateFormat("yyyy-MM-dd")
        strdate=changedformat.format(cal.time)
        mydatetextview.setOnClickListener {


            // The picker always opens at the current date, not at a date picked earlier.
            val datepicker=DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener{datepicker,
                                                                                           year ,
                                                                                           monthOfYear, dayOfMonth ->

                val dateinlist=SimpleDateFormat("dd-MM-yyyy")
                // The picker's month is zero-based, so monthOfYear 2 becomes "3". Parsing with
                // dd-MM-yyyy still accepts single-digit day and month because the fields are
                // separated by dashes.
                val date2=dateinlist.parse("$dayOfMonth-${monthOfYear+1}-$year")

                val dateFormatchanged:DateFormat= SimpleDateFormat("yyyy-MM-dd")
                strdate=dateFormatchanged.format(date2)
                // After a pick the label uses slashes (dd/MMM/yyyy), unlike the dashed format
                // shown on open.
                val dateFormatforview:DateFormat= SimpleDateFormat("dd/MMM/yyyy")

                val dateinlis=SimpleDateFormat("dd-MM-yyyy")
                // Parses the same string again, giving the same instant as date2.
                val date=dateinlis.parse("$dayOfMonth-${monthOfYear+1}-$year")
                val showstringdate=dateFormatforview.format(date)
                mydatetextview.text=showstringdate

            }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )
            datepicker.show()
        }

        // Only enqueues the request; the spinner adapter is set later in the callback, after the
        // listener below is attached.
        GetEmpListByStdAndClass()
        spnstudent.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                // Every adapter item is a CoordEmployeeListResponse, so the cast matches what the
                // list callback supplies.
                selectedemployee = adapterView!!.adapter.getItem(i) as CoordEmployeeListResponse
                astid = selectedemployee.employeeId
                empname = selectedemployee.employeeName
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        if (type == "update") {
            lblheadname.text = "Update Discipline"
            btnsave.text = "Update"
            // In edit mode the stored date string is shown and sent unchanged unless the user
            // picks a new date.
            mydatetextview.text = selectedDisciplineData.date
            strdate = selectedDisciplineData.date
            txtremark.text = selectedDisciplineData.remarks
        } else {
            lblheadname.text = "Add Discipline"
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    /**
     * Passes once any employee has been selected. Remarks and date are not checked. On failure,
     * focus moves to the spinner.
     */
    fun isDataValid(): Boolean {
        if (!::selectedemployee.isInitialized) {
            spnstudent.requestFocus()
            return false
        }
        else return true
    }

    fun GetEmpListByStdAndClass(){
        // The token is sent with a "bearer " prefix. Retrofit delivers the callbacks on the main
        // thread, so views can be touched there.
        ApiServiceClass.doLogin().ObserverGetEmployeeList("bearer ${Constants.token}")
            .enqueue(object :Callback<ArrayList<CoordEmployeeListResponse>>{
                override fun onFailure(call: Call<ArrayList<CoordEmployeeListResponse>>, t: Throwable) {
                    Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()
                }

                override fun onResponse(call: Call<ArrayList<CoordEmployeeListResponse>>, response: Response<ArrayList<CoordEmployeeListResponse>>) {
                    // Returns if the fragment is no longer attached, so the spinner is not updated
                    // after detach.
                    val ctx = context ?: return
                    if(response.isSuccessful){
                        myemplist=response.body()!!
                        spnstudent.adapter=CoordinatorEmpNameListAdapter(ctx, myemplist)
                        // Matches the edited entry by employeeName, so with duplicate names the
                        // first match wins. indexOfFirst yields -1 when no name matches.
                        if (type == "update") spnstudent.setSelection(myemplist.indexOfFirst { it.employeeName == selectedDisciplineData.employeeName })


                    }
                }


            })
    }

    fun DisciplineAdd(){
        if (!isDataValid()) return
        // Id 0 marks a new entry. The last field is the logged-in user's employeeId converted to
        // Int, and myloginresponse must be non-null.
        var postParameter = ObserverDisciplineAddParameter(
            0,
            astid,
            strdate,
            txtremark.text.toString(),
            empname,
            LoginActvity.myloginresponse!!.employeeId.toInt()
        )
        ApiServiceClass.doLogin().ObserverAddDisciplineDetail("bearer ${Constants.token}",postParameter)
            .enqueue(object :Callback<AssistantDisciplineaddResponse>{
                override fun onFailure(call: Call<AssistantDisciplineaddResponse>, t: Throwable) {
                    Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()
                }

                override fun onResponse(call: Call<AssistantDisciplineaddResponse>, response: Response<AssistantDisciplineaddResponse>) {
                    if(response.isSuccessful){
                        // If the fragment is detached, the elvis return leaves onResponse, so
                        // neither the toast nor the back navigation happens.
                        Toast.makeText(context ?: return,response.body()!!.msg,Toast.LENGTH_LONG).show()
                        activity?.onBackPressed()
                    } else {
                        // A non-2xx reply shows the status code and message, for example "404 Not
                        // Found".
                        Toast.makeText(context ?: return,"${response.code()} ${response.message()}",Toast.LENGTH_LONG).show()
                    }
                }
            })
    }

    /**
     * Unlike DisciplineAdd, this does not call isDataValid. astid and empname are whatever the
     * spinner last selected, which in edit mode starts from the setSelection in the list callback.
     */
    fun DisciplineUpdate(){
        // Sends the edited entry's disciplineId in place of 0, with the same remaining fields as
        // an add.
        var postParameter = ObserverDisciplineAddParameter(
            selectedDisciplineData.disciplineId,
            astid,
            strdate,
            txtremark.text.toString(),
            empname,
            LoginActvity.myloginresponse!!.employeeId.toInt()
        )
        ApiServiceClass.doLogin().ObserverUpdateDisciplineDetail("bearer ${Constants.token}",postParameter)
            .enqueue(object :Callback<AssistantDisciplineaddResponse>{
                override fun onFailure(call: Call<AssistantDisciplineaddResponse>, t: Throwable) {
                    Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()
                }

                override fun onResponse(call: Call<AssistantDisciplineaddResponse>, response: Response<AssistantDisciplineaddResponse>) {
                    if(response.isSuccessful){
                        // The same success path as adding: the server message, then back
                        // navigation if still attached.
                        Toast.makeText(context ?: return,response.body()!!.msg,Toast.LENGTH_LONG).show()
                        activity?.onBackPressed()
                    } else {
                        Toast.makeText(context ?: return,"${response.code()} ${response.message()}",Toast.LENGTH_LONG).show()
                    }
                }
            })
    }


}
