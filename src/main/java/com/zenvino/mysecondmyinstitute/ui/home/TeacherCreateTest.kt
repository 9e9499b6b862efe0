/*
 * Lets a teacher create a test by picking a medium, standard, subject and test type, choosing a
 * given date and entering total marks and remarks, then posting them to the server. Medium,
 * standard and subject come from TeacherHomeFragment.loggedinteacher's subject list and cascade:
 * picking a medium rebuilds the standard spinner, and picking a standard rebuilds the subject
 * spinner. Test types are fetched from the server when the view is created. Each listener stores
 * its choice in a selected field, isDataValid checks those fields and copies the text inputs, and
 * only then does teacherCreateTest build and send the request.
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
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetTestTypeResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateTestParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateTestResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import java.text.SimpleDateFormat
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherCreateTest: Fragment() {
    lateinit var btnsave: Button
    lateinit var mediumadapter:TeacherSubjectAdapter
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var btngivendate: Button
    lateinit var subjectdapter:TeacherSubjectAdapter
    lateinit var spnstandard: Spinner
    lateinit var spnsubject: Spinner
    lateinit var spntesttype: Spinner
    lateinit var edtremarks: EditText
    lateinit var edtmarks: EditText
    lateinit var spnmedium: Spinner
    lateinit var testtypeadapter: TeacherTestTypeSpinnerAdapter
    var testtypelist=ArrayList<GetTestTypeResponse>()
    var SubjectLists=ArrayList<TeachersSubjects>()
    /**
     * The selected fields are set only by the spinner listeners below and stay null until a
     * spinner reports a selection; isDataValid rejects the form while any of them is null.
     */
    var selectedstandard:TeachersSubjects?=null
    var selectedsubject:TeachersSubjects?=null
    var selectedmedium:TeachersSubjects?=null
    var selectedtesttype: GetTestTypeResponse?=null
    var MediumLists=ArrayList<TeachersSubjects>()
    var strpaperstyle:String=""
    var StandardLists=ArrayList<TeachersSubjects>()
    /**
     * Holds the picked date in yyyy-MM-dd form for the request; it stays empty until a date is
     * picked, and isDataValid treats empty as missing.
     */
    var strgivendate:String=""
    var strsubmitdate:String=""
    var strremarks:String=""
    var strmarks:String=""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view = inflater.inflate(R.layout.teachercreatetest, container, false)
        // The header back button uses the activity's normal back handling, so leaving this screen
        // works the same way as the system back key.
        view.findViewById<ImageButton>(R.id.btnteutback).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
             activity!!.onBackPressed()
            }
        })
        spnstandard=view.findViewById(R.id.spnstandard)
        spnsubject=view.findViewById(R.id.spnsubject)
        spntesttype=view.findViewById(R.id.spntesttype)
        spnmedium=view.findViewById(R.id.spnmedium)
        btngivendate=view.findViewById(R.id.btnngivendate)
        edtremarks=view.findViewById(R.id.edtremarks)
        edtmarks=view.findViewById(R.id.edttotalmarks)
        btnsave=view.findViewById(R.id.btnsave)
        // Saving sends nothing unless validation passes, because validation is also what fills
        // strmarks and strremarks.
        btnsave.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if(isDataValid()){
                    teacherCreateTest()
                }
            }

        })
        btngivendate.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                // The dialog opens on today's date. Calendar months and the month passed to
                // onDateSet are zero-based, hence the +1 below.
                var datepicker=DatePickerDialog(activity!!,object : DatePickerDialog.OnDateSetListener{
                    override fun onDateSet(p0: DatePicker?, year: Int, month: Int, day: Int) {
                        // The picked date is rebuilt as text and reparsed into two formats. For
                        // example, day 5, month 2 and year Y give "5-3-Y", which is stored as
                        // "Y-03-05" and shown on the button as "05/Mar/Y" (the month name follows
                        // the default locale).
                        strgivendate= SimpleDateFormat("yyyy-MM-dd").format(
                            SimpleDateFormat("dd-MM-yyyy").parse(
                                "$day-${month +1}-$year"))
                        btngivendate.text=SimpleDateFormat("dd/MMM/yyyy").format(
                            SimpleDateFormat("dd-MM-yyyy").parse(
                                "$day-${month +1}-$year"))
                    }
                },Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                datepicker.show()
            }

        })
        //===================TO Add  unique values of items to dropdown==========================
        var MediumLists= TeacherHomeFragment.loggedinteacher!!.mysubjects.distinctBy { it.mediumName }
        val SmList=ArrayList<TeachersSubjects>()

        for(item in MediumLists){
            SmList.add(item)
        }
        // The distinct entries are copied into an ArrayList so they can be stored in the
        // ArrayList-typed field that the adapter is built from.
        this.MediumLists=SmList
        mediumadapter=TeacherSubjectAdapter(context!!,this.MediumLists,"medium")
        spnmedium.adapter=mediumadapter
        spnmedium.onItemSelectedListener= object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                adapterview: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                // The chosen medium's id drives the standard list below.
                selectedmedium=adapterview!!.adapter!!.getItem(position) as TeachersSubjects
                //============================Getting List of Standard=================================
                var standardlist= TeacherHomeFragment.loggedinteacher!!.mysubjects.filter {
                    it.mediumId==selectedmedium!!.mediumId
                }.distinctBy { it.standardName }
                var stlist:ArrayList<TeachersSubjects> =ArrayList()
                for(items in standardlist){
                    stlist.add(items)
                }
                this@TeacherCreateTest.StandardLists=stlist
                // A new adapter is built for every medium change, so the standard spinner only
                // ever offers standards of the current medium.
                standardadatper= TeacherStandardAdapter(context!!,StandardLists)
                spnstandard.adapter=standardadatper
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        spnstandard.onItemSelectedListener=object: AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(
                adapterview: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                selectedstandard=adapterview!!.adapter!!.getItem(position) as TeachersSubjects
                // Subjects are the distinct subject names among all entries whose standardId
                // matches the chosen standard.
                var subjectlist= TeacherHomeFragment.loggedinteacher!!.mysubjects.filter {
                    it.standardId==selectedstandard!!.standardId
                }.distinctBy { it.subjectName }
                var subjectlist1:ArrayList<TeachersSubjects> =ArrayList()
                for(items in subjectlist){
                    subjectlist1.add(items)
                }
                this@TeacherCreateTest.SubjectLists=subjectlist1
                // The subject spinner is rebuilt each time a standard is chosen, in the same way
                // the standard spinner is rebuilt for a medium.
                subjectdapter= TeacherSubjectAdapter(context!!,SubjectLists,"subject")
                spnsubject.adapter=subjectdapter
            }

        }
        spnsubject.onItemSelectedListener= object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {
                selectedsubject=adapterView!!.adapter.getItem(p2) as TeachersSubjects
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        spntesttype.onItemSelectedListener= object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {
                // The items come from the server list that GetTeacherTestTypeList set on this
                // spinner.
                selectedtesttype=adapterView!!.adapter.getItem(p2) as GetTestTypeResponse
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }
        // The test type list arrives asynchronously. Until the response sets an adapter, the test
        // type spinner is empty and selectedtesttype stays null, so saving is refused.
        GetTeacherTestTypeList()
        return  view

    }
    fun GetTeacherTestTypeList(){
        // The request is authorised with a bearer header built from Constants.token; the same
        // header is used when the test is created.
        ApiServiceClass.doLogin().TeacherGetTestTypes("bearer ${Constants.token}").enqueue(object : Callback<ArrayList<GetTestTypeResponse>>{
            override fun onFailure(
                call: Call<ArrayList<GetTestTypeResponse>>,
                t: Throwable
            ) {
                Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ArrayList<GetTestTypeResponse>>,
                response: Response<ArrayList<GetTestTypeResponse>>
            ) {
                // Unsuccessful responses are ignored with no message. On success the body is
                // asserted non-null before it becomes the spinner's data.
                if(response.isSuccessful){
                    testtypelist= response.body()!!
                    testtypeadapter=TeacherTestTypeSpinnerAdapter(context!!,testtypelist,"")
                    spntesttype.adapter=testtypeadapter
                }
            }

        })
    }
    /**
     * Checks run in a fixed order: test type, standard, medium, subject, date, then marks. The
     * first missing value gets focus and the method returns false at once, so only one field is
     * flagged per attempt.
     */
    fun isDataValid() : Boolean{
        if(selectedtesttype==null){
            spntesttype.requestFocus()
            return false
        }
        if(selectedstandard==null){
            spnstandard.requestFocus()
            return false
        }
        if(selectedmedium==null){
            spnmedium.requestFocus()
            return false
        }
        if(selectedsubject==null){
            spnsubject.requestFocus()
            return false
        }
        if(strgivendate.isEmpty()){
            btngivendate.requestFocus()
            return false
        }
        // strmarks and strremarks are read here, and teacherCreateTest sends these values, so
        // validation must run first.
        strmarks=edtmarks.text.toString()
        strremarks=edtremarks.text.toString()
        // total marks must be a whole number before it is sent
        if(strmarks.toIntOrNull()==null){
            edtmarks.requestFocus()
            return false
        }
        return true
    }
    fun teacherCreateTest(){
        // The non-null assertions and strmarks.toInt() depend on isDataValid having returned true
        // just before. The teacher's id comes from LoginActvity.myloginresponse and is converted
        // with toInt().
        var parameter=TeacherCreateTestParameter(0,strgivendate,selectedmedium!!.mediumName,selectedmedium!!.mediumId,selectedstandard!!.standardName,
            selectedstandard!!.standardId,selectedsubject!!.subjectName,selectedsubject!!.subjectId,selectedtesttype!!.testTypeName,selectedtesttype!!.testTypeId,strpaperstyle,strmarks.toInt(),strremarks,LoginActvity.myloginresponse!!.employeeId.toInt())
        ApiServiceClass.doLogin().TeacherCreateTest("bearer ${Constants.token}",parameter).enqueue(object: Callback<TeacherCreateTestResponse>{
            override fun onFailure(call: Call<TeacherCreateTestResponse>, t: Throwable) {
                Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<TeacherCreateTestResponse>,
                response: Response<TeacherCreateTestResponse>
            ) {
              // Only a successful response shows the confirmation and leaves the screen. A failed
              // response leaves the form as it is and shows nothing.
              if(response.isSuccessful){
                  Toast.makeText(context!!,"Test Created Successfully.",Toast.LENGTH_LONG).show()
                  activity!!.onBackPressed()
              }
            }

        })

    }
}
