/*
 * Lets the user pick a subject and a date range, then fetches that subject's homework for
 * MainActivity.selectedstudent and lists it. Subjects come from the shared
 * HomeFragment.studentSubjectsList cache, or from getAllSubjects when that cache is null; the
 * spinner's choice and the two picked date strings are checked by isDataValid before
 * getHomeworkDetail runs. Both requests are asynchronous Retrofit calls, and their callbacks fill
 * the spinner or the RecyclerView. onCreateView must bind the views before onViewCreated or any
 * callback uses them.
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
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetHomeworkDetailParameter
import com.zenvino.mysecondmyinstitute.ui.GetHomeworkDetailResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectsParameter
import com.zenvino.mysecondmyinstitute.ui.GetSubjectsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class StudentHomeworkDetail : Fragment() {
    companion object{
        /**
         * Sets subjecttitle directly on the new instance; the attached Bundle is empty, so
         * subjecttitle is not stored in the arguments.
         */
        fun newInstance(subjecttitle: StdSubject):StudentHomeworkDetail{
            val f=StudentHomeworkDetail()
            val args = Bundle()
            f.subjecttitle=subjecttitle
            f.arguments=args
            return f

        }
    }
    /**
     * Empty means no date picked yet. Each holds a "dd-MMM-yyyy" string that is sent to the
     * homework request exactly as shown on its button.
     */
    var fromdate=""
    var todate=""
    /**
     * Assigned in onViewCreated or in the getAllSubjects response; the spinner listener reads it
     * to map a position to a subject.
     */
    lateinit var adapter: StudentSubjectListAdapter

    /**
     * Stays null until the spinner reports a selection, and isDataValid rejects the request while
     * it is null.
     */
    var selectedsubject: GetSubjectsResponse?=null
    lateinit var subjecttitle:StdSubject
    lateinit var spnsubject:Spinner
    var mysubjectlist=ArrayList<GetSubjectsResponse>()
    lateinit var btnfromdate:Button
    lateinit var btntodate:Button
    lateinit var btnshow:Button
    var mytestlist=ArrayList<GetHomeworkDetailResponse>()
    lateinit var rectestlist:RecyclerView
    lateinit var dataadapter:StudentHomeworkDetailAdapter
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.homeworkdetail, container, false)
        val btnback = v.findViewById<ImageButton>(R.id.btnstdtlback)
        btnback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                activity!!.onBackPressed()
            }
        })
         btnfromdate = v.findViewById(R.id.btnfromdate)
         btntodate = v.findViewById(R.id.btntodate)
         btnshow = v.findViewById(R.id.btnshow)

         spnsubject = v.findViewById(R.id.spnsubject)
        btnfromdate.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                // The picker opens on today's date. The callback receives a zero-based month, so
                // mMonth+1 is used when the text is built.
                val dpd = DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { view, mYear, mMonth, mDay->
                    val claneder= SimpleDateFormat("dd-MM-yyyy").parse("${((mDay).toString())}-${(mMonth+1).toString()}-${mYear.toString()}")
                    fromdate=SimpleDateFormat("dd-MMM-yyyy").format(claneder)
                    btnfromdate.text=fromdate
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                dpd.show()
            }
        })
        btntodate.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                // Same flow as the from-date picker, but it fills todate and btntodate.
                val dpd = DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { view, mYear, mMonth, mDay->
                    val claneder= SimpleDateFormat("dd-MM-yyyy").parse("${((mDay).toString())}-${(mMonth+1).toString()}-${mYear.toString()}")
                    todate=SimpleDateFormat("dd-MMM-yyyy").format(claneder)
                    btntodate.text=todate
                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                dpd.show()
            }
        })
        spnsubject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?,
                                        position: Int, id: Long
            ) {
                // Looks the item up in the adapter at the chosen position. The cast assumes every
                // item in the adapter is a GetSubjectsResponse.
                selectedsubject = adapter!!.getItem(position) as GetSubjectsResponse
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        btnshow.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if(isDataValid()){
                    getHomeworkDetail()
                }
            }

        })
        // Bound here so the list exists before the show button can start getHomeworkDetail.
        rectestlist=v.findViewById(R.id.rectests)
        return v
    }
    /**
     * Checks the fields in order: subject, then from date, then to date. The first missing one
     * shows its toast and returns false. It does not compare the two dates.
     */
    fun isDataValid():Boolean{
        if(selectedsubject==null){
            Toast.makeText(activity!!, "Please select subject", Toast.LENGTH_LONG).show()
            return false
        }
        else if(fromdate.length<=0){
            Toast.makeText(activity!!, "Please select From Date", Toast.LENGTH_LONG).show()
            return false
        }
        else if(todate.length<=0){
            Toast.makeText(activity!!, "Please select To Date", Toast.LENGTH_LONG).show()
            return false
        }
        else{
            return true
        }
    }
    fun getHomeworkDetail(){
        // Sends the picked date strings, the subject's subid and the student's ID as an Int, plus
        // a fixed 1. Both !! operators assume a subject and a selected student are present.
        var getHomeworkDetailParameter=GetHomeworkDetailParameter(fromdate,todate,selectedsubject!!.subid,
            MainActivity.selectedstudent!!.studentID.toInt(),1)

        val apiInterface = ApiServiceClass.doLogin()
        val call = apiInterface.GetHomeworkDetail("bearer ${Constants.token}",getHomeworkDetailParameter)
        call.enqueue(object : Callback<ArrayList<GetHomeworkDetailResponse>> {
            override fun onResponse(
                call: Call<ArrayList<GetHomeworkDetailResponse>>,
                response: Response<ArrayList<GetHomeworkDetailResponse>>
            ) {

                // Returns when the fragment is no longer attached, because the code below uses
                // activity!! and would throw.
                if (activity == null) return
                if (response.isSuccessful) {
                    mytestlist= response!!.body()!!
                    // Reverses the list in place, so rows appear in the opposite order to the
                    // server's response.
                    mytestlist.reverse()
                    // Every successful fetch builds a new adapter and layout manager, which
                    // replaces any list shown before.
                    dataadapter = StudentHomeworkDetailAdapter(activity!!, mytestlist)
                    rectestlist!!.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
                    rectestlist!!.adapter = dataadapter
                } else {
                    Toast.makeText(context, "Could not get the data.", Toast.LENGTH_LONG).show()

                }
            }

            override fun onFailure(
                call: Call<ArrayList<GetHomeworkDetailResponse>>,
                t: Throwable
            ) {
                Toast.makeText(context, t.message, Toast.LENGTH_LONG).show()
            }
        }
        )
    }
    fun getAllSubjects(){
        var parametr=GetSubjectsParameter(MainActivity.selectedstudent!!.standardID.toInt())
        val apiInterface = ApiServiceClass.doLogin()
        val call = apiInterface.GetSubjects("Bearer ${Constants.token}",parametr)
        call.enqueue(object : Callback<ArrayList<GetSubjectsResponse>> {
            override fun onResponse(
                call: Call<ArrayList<GetSubjectsResponse>>,
                response: Response<ArrayList<GetSubjectsResponse>>
            ) {

                if (response.isSuccessful) {
                    // Stores the fetched list in HomeFragment's shared cache, so a later
                    // onViewCreated fills the spinner without another request.
                    mysubjectlist=response!!.body()!!
                    HomeFragment.studentSubjectsList=mysubjectlist
                    // Unlike getHomeworkDetail, this callback has no activity null check before
                    // activity!!.
                    adapter = StudentSubjectListAdapter(activity!!, HomeFragment.studentSubjectsList!!)
                    spnsubject!!.adapter = adapter

                } else {
                    Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()

                }
            }

            override fun onFailure(
                call: Call<ArrayList<GetSubjectsResponse>>,
                t: Throwable
            ) {
                Toast.makeText(context, "Could not fetch detail", Toast.LENGTH_LONG).show()
            }
        }
        )
    }
    /**
     * Runs after onCreateView, so spnsubject is already bound when either branch sets its adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reuse the subject list cached by HomeFragment when it is already loaded
        if(HomeFragment.studentSubjectsList==null){
            getAllSubjects()
        }
        else{
            adapter = StudentSubjectListAdapter(activity!!, HomeFragment.studentSubjectsList!!)
            spnsubject!!.adapter = adapter
        }
    }
}
