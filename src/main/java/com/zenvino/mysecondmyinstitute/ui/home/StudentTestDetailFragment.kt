/*
 * Shows one student's test results for a chosen subject, test type and date range. onCreateView
 * binds the views, wires the date pickers and buttons, and fills in a default range. onViewCreated
 * then fills the subject spinner, either from the shared HomeFragment.studentSubjectsList or by
 * requesting subjects with getAllSubjects, which also stores them there. Pressing Show runs
 * isDataValid and then getStudentTestDetail, which posts the subject, dates, student and test type
 * and lists the returned results in the RecyclerView.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetSubjectsParameter
import com.zenvino.mysecondmyinstitute.ui.GetSubjectsResponse
import com.zenvino.mysecondmyinstitute.ui.GetTestTypeResponse
import com.zenvino.mysecondmyinstitute.ui.GetTestsResultParameter
import com.zenvino.mysecondmyinstitute.ui.GetTestsResultResponse

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentTestDetailFragment() : Fragment() {
    lateinit var spnsubject:Spinner
    lateinit var adapter:StudentSubjectListAdapter
    var selectedsubject:GetSubjectsResponse?=null

    lateinit var btnfromdate:Button
    lateinit var btntodate:Button
    lateinit var btnshow:Button

    lateinit var rectestresult:RecyclerView
    lateinit var resultAdapter: StudentTestResultAdapter
    var resultlist = ArrayList<GetTestsResultResponse>()

    var mysubjectlist = ArrayList<GetSubjectsResponse>()
    var strfromdate=""
    var strtodate=""

    /**
     * Only the one-argument constructor sets this; getStudentTestDetail reads it without a check,
     * so the fragment must be built through that constructor.
     */
    lateinit var selectedtesttype:GetTestTypeResponse
    constructor(stt: GetTestTypeResponse) : this() {
        this.selectedtesttype = stt
    }



    /**
     * onCreateView has already run, so spnsubject is bound here. A subject list cached by any
     * earlier request is reused, and the network call is skipped.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if(HomeFragment.studentSubjectsList == null)
        {
            getAllSubjects()
        }
        else
        {
            adapter = StudentSubjectListAdapter(activity!!, HomeFragment.studentSubjectsList!!)
            spnsubject.adapter = adapter

        }
    }



    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.student_show_test_detail, container, false)
        (view.findViewById(R.id.btnstdtdback) as ImageButton).setOnClickListener {
            activity!!.onBackPressed()
        }
         btnfromdate = view.findViewById(R.id.btnfromdate) as Button
         btntodate = view.findViewById(R.id.btntodate) as Button
         btnshow = view.findViewById(R.id.btnshow) as Button
         rectestresult = view.findViewById(R.id.rectestresult) as RecyclerView
         spnsubject = view.findViewById(R.id.spnsubject) as Spinner

        btnfromdate.setOnClickListener {
            // The picker opens on today's date, not on the date the button currently shows, and
            // its result overwrites strfromdate.
            val dpd =
                DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { view, mYear, mMonth, mDay ->
                    val newDate = SimpleDateFormat("dd-MM-yyyy").parse(mDay.toString() + "-" + (mMonth + 1) + "-" + mYear)
                    // The picker's month is zero-based, hence the +1. The date is rebuilt as
                    // dd-MM-yyyy and then reformatted with an English month name,
                    // e.g. day 5, month 2, year 2024 gives "5-3-2024" and then "05-Mar-2024".
                    strfromdate = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(newDate)
                    btnfromdate.setText(strfromdate)
                },
                    Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                )

            dpd.show()
        }

        // Works like the From picker, but its result replaces strtodate, for example
        // "07-Nov-2024".
        btntodate.setOnClickListener {
            val dpd =
                DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { view, mYear, mMonth, mDay ->
                    val newDate = SimpleDateFormat("dd-MM-yyyy").parse(mDay.toString() + "-" + (mMonth + 1) + "-" + mYear)
                    strtodate = SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(newDate)
                    btntodate.setText(strtodate)
                },
                    Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                )

            dpd.show()
        }
        spnsubject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The spinner reports positions only once an adapter is attached, so adapter is
                // initialised by the time this runs, either in onViewCreated or in the
                // getAllSubjects callback.
                selectedsubject = adapter.getItem(position) as GetSubjectsResponse

            }

        }

        // Nothing is requested unless isDataValid passes, and each valid press sends a new
        // request.
        btnshow.setOnClickListener {
            if(isDataValid())
            {
                getStudentTestDetail()
            }


        }

        val gridLayoutManager = LinearLayoutManager(context!!,LinearLayoutManager.VERTICAL,false)
        rectestresult.layoutManager = gridLayoutManager
        // Calendar.MONTH is zero-based, so the test month < 5 below holds for January to May.
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val month = Calendar.getInstance().get(Calendar.MONTH)
        strfromdate = ""
        strtodate = ""
        // Default range is the academic year running from June to May
        if(month < 5)
        {
             // For example, March 2024 (month 2) gives a range of 01-Jun-2023 to 31-May-2024.
             strfromdate = "01-Jun-" + (year-1)
             strtodate= "31-May-" + (year)

        }
        else
        {
            // For example, July 2024 (month 6) gives a range of 1-Jun-2024 to 31-May-2025, with no
            // leading zero on the day.
            strfromdate = "1-Jun-" + (year)
             strtodate= "31-May-" + (year+1)
        }
        btnfromdate.setText(strfromdate)
        btntodate.setText(strtodate)





return view
    }

    /**
     * The checks run in order and stop at the first failure, so at most one toast appears per
     * press. An empty date string counts as missing.
     */
    fun isDataValid():Boolean
    {
        if(selectedsubject == null)
        {
            Toast.makeText(activity!!,"Please select subject",Toast.LENGTH_LONG).show()
            return false
        }
        if(strfromdate.length <= 0)
        {
            Toast.makeText(activity!!,"Please select From Date",Toast.LENGTH_LONG).show()
            return false
        }
        if(strtodate.length <= 0)
        {
            Toast.makeText(activity!!,"Please select To Date",Toast.LENGTH_LONG).show()
            return false
        }

        return true

    }

    fun getStudentTestDetail()
    {
        // Both the subject and MainActivity.selectedstudent are dereferenced with !!.
        // selectedsubject is non-null once isDataValid passes, and studentID must parse as an Int
        // or toInt throws.
        val subid = selectedsubject!!.subid
        val  studentId = MainActivity.selectedstudent!!.studentID.toInt()
        val testTypeId = selectedtesttype.testTypeId

        // The dates go to the server as they are stored, in the dd-MMM-yyyy form produced by the
        // pickers or the defaults.
        val parameter = GetTestsResultParameter(strfromdate,strtodate,subid,studentId,testTypeId)

        val interfaceService = ApiServiceClass.doLogin()
        // The call is asynchronous, so the results appear later in the callback, not when this
        // method returns.
        interfaceService.GetTestsResult("bearer " + Constants.token,parameter)
            .enqueue(object :
                Callback<ArrayList<GetTestsResultResponse>> {
                override fun onFailure(call: Call<ArrayList<GetTestsResultResponse>>, t: Throwable) {
                    Toast.makeText(context,"Could not fetch detail",Toast.LENGTH_LONG).show()
                }


                override fun onResponse(
                    call: Call<ArrayList<GetTestsResultResponse>>,
                    response: Response<ArrayList<GetTestsResultResponse>>
                ) {
                    if (response.isSuccessful) {
                        Log.v("robin", response.body()!!.toString())

                        // Each successful response replaces the whole list, and a new adapter is
                        // built rather than the old one being updated.
                        resultlist = response.body()!!

                        // If the fragment has left its host by the time the response arrives,
                        // context is null and the results are dropped without being shown.
                        val ctx = context ?: return
                        resultAdapter = StudentTestResultAdapter(ctx,resultlist)
                        rectestresult.adapter = resultAdapter
                    } else {
                        Toast.makeText(context,"Could not fetch detail",Toast.LENGTH_LONG).show()
                    }
                }

            })

    }
    fun getAllSubjects()
    {
        // standardID must parse as an Int. The subjects requested depend on the student's
        // standard, not on the test type.
        val standardId = MainActivity.selectedstudent!!.standardID.toInt()
        val param = GetSubjectsParameter(standardId)
        val interfaceService = ApiServiceClass.doLogin()
        interfaceService.GetSubjects("Bearer " + Constants.token,param)
            .enqueue(object :Callback<ArrayList<GetSubjectsResponse>>{
                override fun onFailure(call: Call<ArrayList<GetSubjectsResponse>>, t: Throwable) {
                    Toast.makeText(context,"Could not fetch detail",Toast.LENGTH_LONG).show()
                }


                override fun onResponse(
                    call: Call<ArrayList<GetSubjectsResponse>>,
                    response: Response<ArrayList<GetSubjectsResponse>>
                ) {
                    if(response.isSuccessful)
                    {
                        mysubjectlist = response.body()!!
                        // Storing the list in the shared HomeFragment field lets later instances
                        // of this fragment fill the spinner in onViewCreated without a request.
                        HomeFragment.studentSubjectsList = mysubjectlist
                        // The list is cached before this check, so a response that arrives after
                        // the fragment has detached still fills the cache, but the spinner is not
                        // updated.
                        val act = activity ?: return
                        adapter = StudentSubjectListAdapter(act,HomeFragment.studentSubjectsList!!)
                        spnsubject.adapter = adapter
                    }
                    else
                    {
                        Toast.makeText(context,"Could not fetch detail",Toast.LENGTH_LONG).show()
                    }
                }
            })
    }

}
