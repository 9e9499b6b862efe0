/*
 * Lets a teacher edit an existing test: the fragment is built with the chosen test, fills its
 * views once the test-type list arrives from the server, and sends the edited values back on save.
 * onViewCreated starts the type request, and its success handler sets the spinner adapter, selects
 * the test's current type and copies the test's medium, standard, subject, date, marks, paper
 * style and remarks into the views. The date picker, the spinner and the text fields then feed the
 * shared string fields and selectedtesttype. Save runs isDataValid, which copies field text into
 * those strings, and only when it passes does teacherUpdateTest build the request from them.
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
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetTestTypeResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateTestParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateTestResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTestListResponse
import java.text.SimpleDateFormat
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Suppress("NON_EXHAUSTIVE_WHEN")
class TeacherUpdateTest() : Fragment() {

    lateinit var txtstandard : TextView
    lateinit var txtsubject : TextView
    lateinit var txtmedium : TextView
    lateinit var spntesttype : Spinner
    lateinit var btngivendate : Button
    lateinit var btnsave : Button
    lateinit var edtremarks : EditText
    lateinit var edtmarks : EditText
    lateinit var edtpaperstyle : EditText


    lateinit var testtypeadapter : TeacherTestTypeSpinnerAdapter
    /**
     * Replaced as a whole by the server's list on a successful type fetch, and used to find the
     * spinner position of the test's current type.
     */
    var testtypelist : ArrayList<GetTestTypeResponse> = ArrayList()

    /**
     * These strings are filled by the date picker, the initial load and isDataValid, and
     * teacherUpdateTest reads them, so they hold the latest validated input only after isDataValid
     * has run.
     */
    var strpaperstyle : String = ""
    var strgivendate : String = ""
    var strsubmitdate : String = ""
    var strremarks : String = ""
    var strmarks : String = ""

    /**
     * The test being edited, set by the secondary constructor and read with !! by the load and
     * save paths, so it must be set before the view is shown.
     */
    var selectedtest : TeacherGetTestListResponse? = null

    /**
     * Stays null until the spinner reports a selection; isDataValid refuses to save while it is
     * null.
     */
    var selectedtesttype : GetTestTypeResponse? = null

    constructor(selectedtest : TeacherGetTestListResponse) : this(){
        this.selectedtest = selectedtest
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.teacherupdatetest, container, false)

        root.findViewById<ImageButton>(R.id.btnteutdback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }


        })

        txtstandard = root.findViewById<TextView>(R.id.txtstandard)
        txtsubject = root.findViewById<TextView>(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        spntesttype = root.findViewById<Spinner>(R.id.spntesttype)
        txtmedium = root.findViewById<TextView>(R.id.txtmedium)
        btngivendate = root.findViewById<Button>(R.id.btnngivendate)
        edtremarks = root.findViewById<EditText>(R.id.edtremarks)
        edtmarks = root.findViewById<EditText>(R.id.edttotalmarks)
        edtpaperstyle = root.findViewById<EditText>(R.id.edtpaperstyle)
        btnsave = root.findViewById<Button>(R.id.btnsave)

        btnsave.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Validation must come first because it is what copies the marks, remarks and
                // paper style text into the fields the update request reads.
                if (isDataValid()){
                    teacherUpdateTest()
                }
            }

        })



        btngivendate.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                DatePickerDialog(
                    activity!!, object : DatePickerDialog.OnDateSetListener {
                        override fun onDateSet(
                            view: DatePicker?, year: Int, monthOfYear: Int,
                            dayOfMonth: Int
                        ) {


                            // The picker's month is zero-based, so one is added before parsing;
                            // for example day 5 with monthOfYear 2 gives "5-3-<year>", parsed as
                            // dd-MM-yyyy and stored as <year>-03-05 for the request.
                            strgivendate = SimpleDateFormat("yyyy-MM-dd").format(
                                SimpleDateFormat("dd-MM-yyyy").parse("${dayOfMonth}-${monthOfYear +1}-${year}"))
                            // The button shows the same picked date in dd/MMM/yyyy form, while
                            // strgivendate keeps the yyyy-MM-dd form sent to the server.
                            btngivendate.text = SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("${dayOfMonth}-${monthOfYear +1}-${year}"))
                        }
                    }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(
                        Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                ).show()
            }

        })



        spntesttype.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Assumes the adapter's items are GetTestTypeResponse objects, as set up in the
                // type fetch.
                selectedtesttype = parent!!.adapter.getItem(position) as GetTestTypeResponse
            }

        })


        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The type list is requested only once the view exists, because its success handler writes
        // into the spinner and the other views.
        GetTeacherTestTypeList()
    }

    fun GetTeacherTestTypeList(){
        ApiServiceClass.doLogin().TeacherGetTestTypes("bearer ${Constants.token}").enqueue(object
            : Callback<ArrayList<GetTestTypeResponse>>{
            override fun onFailure(
                call: Call<ArrayList<GetTestTypeResponse>>,
                t: Throwable
            ) {
                // Callbacks can arrive after the fragment is detached, where context!! would
                // throw, so they return early then; the same guard appears in each callback below.
                if (!isAdded) return
                Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ArrayList<GetTestTypeResponse>>,
                response: Response<ArrayList<GetTestTypeResponse>>
            ) {
                if (!isAdded) return
                when {
                    // Non-successful responses match no branch, so the views stay unfilled and no
                    // message is shown.
                    response.isSuccessful -> {
                        testtypelist = response.body()!!
                        testtypeadapter = TeacherTestTypeSpinnerAdapter(context!!, testtypelist,"")
                        spntesttype.setAdapter(testtypeadapter)
                        
                        
                        // Find the spinner position of the test's current type, -1 if absent
                        var i = 0
                        var position = -1
                        for (item in testtypelist){
                            if (item.testTypeId == selectedtest!!.testTypeId){
                                position = i
                                break
                            }
                            i+=1
                        }

                        // Position stays -1 when no type in the list has the test's type id.
                        spntesttype.setSelection(position)

                        txtmedium.text = selectedtest!!.mediumName
                        txtstandard.text = selectedtest!!.standardName
                        txtsubject.text = selectedtest!!.subjectName
                        // The stored date is shown on the button as the server sent it; picking a
                        // new date replaces both this text and strgivendate.
                        btngivendate.text = selectedtest!!.dDate
                        strgivendate = selectedtest!!.dDate
                        // Number and text values are put in through string templates, so a null
                        // paper style or remarks would appear as the text "null".
                        edtmarks.setText("${selectedtest!!.totalMarks}")
                        edtpaperstyle.setText("${selectedtest!!.paperStyle}")
                        edtremarks.setText("${selectedtest!!.remarks}")

                    }
                }
            }

        })
    }


    /**
     * Checks run in order and stop at the first failure, moving focus to that field: type, then
     * date, then marks.
     */
    fun isDataValid() : Boolean{
        if (selectedtesttype == null){
            spntesttype.requestFocus()
            return false
        }else if (strgivendate.isNullOrEmpty() || strgivendate.length <= 0){
            btngivendate.requestFocus()
            return false
        }else{
            strmarks = edtmarks.text.toString()
            // Marks must be a whole number after trimming; " 40 " passes as 40, while "4.5" or an
            // empty field fails.
            if (strmarks.trim().toIntOrNull() == null){
                edtmarks.requestFocus()
                return false
            }
            // The trimmed text is stored so the later toInt in teacherUpdateTest gets the same
            // value that passed this check.
            strmarks = strmarks.trim()
            strremarks = edtremarks.text.toString()
            strpaperstyle = edtpaperstyle.text.toString()
            return true
        }
    }

    fun teacherUpdateTest(){
        // Medium, standard and subject are taken unchanged from the original test, while date,
        // type, paper style, marks and remarks come from the edited fields; the employee id comes
        // from the login response and is converted with toInt.
        var parameter  = TeacherCreateTestParameter(
            selectedtest!!.testMasterId,
            strgivendate,
            selectedtest!!.mediumName,
            selectedtest!!.mediumId,
            selectedtest!!.standardName,
            selectedtest!!.standardId,
            selectedtest!!.subjectName,
            selectedtest!!.subjectId,
            selectedtesttype!!.testTypeName,
            selectedtesttype!!.testTypeId,
            strpaperstyle,
            strmarks.toInt(),
            strremarks,
            LoginActvity.myloginresponse!!.employeeId.toInt())

        // Uses the same bearer-token header as the type fetch.
        ApiServiceClass.doLogin().TeacherUpdateTest("bearer ${Constants.token}",parameter).enqueue(object : Callback<TeacherCreateTestResponse>{
            override fun onFailure(call: Call<TeacherCreateTestResponse>, t: Throwable) {
                if (!isAdded) return
                Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<TeacherCreateTestResponse>,
                response: Response<TeacherCreateTestResponse>
            ) {
                if (!isAdded) return
                // Shows the response body's toString as the message, which is the text "null" when
                // the body is absent.
                Toast.makeText(context!!,response.body().toString(),Toast.LENGTH_LONG).show()
            }

        })
    }
}
