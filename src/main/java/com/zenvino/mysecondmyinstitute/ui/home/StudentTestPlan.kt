/*
 * Lets a student pick one subject and a date range, then fetches the tests planned for that range
 * and lists them in a card. onCreateView wires the views, sets both dates to today and starts
 * getAllSubjects, which fills the subject spinner. Choosing a spinner item sets selectedsubject.
 * The Show button then calls GetFutureTestList, which sends that subject's id with
 * selectedfromdate and selectedtodate. The results appear in the RecyclerView, and the card is
 * shown only when rows come back. The chosen subject and both dates are fields shared by the
 * listeners and the request method, and the subjects must load before a query can run.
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

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordSubjects
import com.zenvino.mysecondmyinstitute.ui.GetSubjectsParameter
import com.zenvino.mysecondmyinstitute.ui.GetSubjectsResponse
import com.zenvino.mysecondmyinstitute.ui.StudTestPlanParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentTestPlan : Fragment() {

    /**
     * Holds the subject choices, not standards, even though it is bound to the spnstudstandard
     * view.
     */
    var spnsubjects:Spinner? = null
    lateinit var btnfromdate:Button
    lateinit var btntodate:Button
    /**
     * Stays null until the spinner reports a selection, and GetFutureTestList does nothing while
     * it is null.
     */
    var selectedsubject: GetSubjectsResponse? = null
    lateinit var recmyhomeworklist:RecyclerView;
    var selectedstandard: TeachersSubjects? =null
    var selectedmedium: TeachersSubjects? =null
    var StandardLists:ArrayList<TeachersSubjects> = ArrayList()
    /**
     * Assigned only when the subjects request succeeds, so the spinner listener that reads it
     * works only after that.
     */
    lateinit var subjadapter:StudentSubjectListAdapter

    lateinit var btnshow:Button;
    var mediumadapter: TeacherSubjectAdapter? =null
    var standardadatper: TeacherStandardAdapter? =null

    var mysubjectlist:ArrayList<GetSubjectsResponse> = ArrayList()
    var SubjectsList:ArrayList<CoordSubjects> = ArrayList()

    /**
     * Holds the date in yyyy-MM-dd form for the request; the buttons show a separate display form.
     */
    var selectedfromdate:String ="";
    var selectedtodate:String ="";
    lateinit var adapter: TeacherTestPlanTestListAdapter
    var testlists:ArrayList<TeacherFutureTestResponse> = ArrayList()
    lateinit var btnnewhomework:Button;
    var cadlist: CardView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.studtestplan, container, false)

        (root.findViewById<View>(R.id.btntestback) as ImageButton).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Hands the back arrow to the activity's own back handling instead of managing
                // fragments here.
                activity!!.onBackPressed()
            }
        })

        spnsubjects = root.findViewById(R.id.spnstudstandard)
        btnfromdate = root.findViewById(R.id.btnsfromdate)
        btntodate  = root.findViewById(R.id.btnstodate)
        recmyhomeworklist = root.findViewById<View>(R.id.rechtestplanlist) as RecyclerView
        cadlist = root.findViewById<View>(R.id.cadtestlist) as CardView
        btnshow=root.findViewById<View>(R.id.btntestshow) as Button
        btnnewhomework=root.findViewById<View>(R.id.btnnewhomework) as Button

        recmyhomeworklist.layoutManager =  LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        // Hidden at start and shown again only when a query returns at least one row.
        cadlist!!.visibility =View.GONE
        recmyhomeworklist.addItemDecoration(
            DividerItemDecoration(
                activity!!,
                DividerItemDecoration.VERTICAL
            ).apply {
                setDrawable(ContextCompat.getDrawable(activity!!, R.drawable.listdivider)!!)
            }
        )

        btnnewhomework.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var newHomeWorkfragment = TeacherCreateHomework()
                // Swaps the fragment in mycontainer for the homework screen; no back stack entry
                // is added here.
                fragmentManager!!.beginTransaction().replace(R.id.mycontainer, newHomeWorkfragment)
                    .commit()
            }
        })

        val dateFormatdisplay = SimpleDateFormat("dd-MMM-yyyy")
        val calendardisplay = Calendar.getInstance()
        var mdisplayschoolfinishstring = dateFormatdisplay.format(calendardisplay.getTime())

        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        // Both buttons start by showing today's date in dd-MMM-yyyy form.
        btnfromdate.setText(mdisplayschoolfinishstring)
        selectedfromdate= dateFormat.format(calendar.getTime())

        btntodate.setText(mdisplayschoolfinishstring)
        // Until a date is picked, the range covers only today.
        selectedtodate = selectedfromdate

        // The picked date is kept as yyyy-MM-dd for the API and shown as dd/MMM/yyyy on the button
        btnfromdate.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val datepicker = DatePickerDialog(
                    activity!!, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                        var dateFormatvalue = SimpleDateFormat("yyyy-MM-dd")

                        // The picker's month is zero based, hence month+1. For the 5th of March
                        // the picker gives month 2, which builds the string 5-3-year, and parsing
                        // then formatting pads it to year-03-05.
                        selectedfromdate = dateFormatvalue.format(SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${month+1}-$year"))
                        var display =
                            SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${month+1}-$year"))

                        btnfromdate.setText(display)

                    }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(
                        Calendar.DAY_OF_MONTH))
                datepicker.show()
            }
        })

        btntodate.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                val datepicker = DatePickerDialog(
                    activity!!, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                        var dateFormatvalue = SimpleDateFormat("yyyy-MM-dd")

                        // Uses the same conversion as the from date. Nothing here checks that the
                        // to date is not earlier than the from date.
                        selectedtodate = dateFormatvalue.format(SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${month+1}-$year"))
                        var display =
                            SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${month+1}-$year"))

                        btntodate.setText(display)

                    }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(
                        Calendar.DAY_OF_MONTH))
                datepicker.show()
            }
        })

        spnsubjects!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Setting the adapter usually makes the spinner report its first item, so a
                // subject is normally chosen without user action.
                selectedsubject = subjadapter.getItem(position) as GetSubjectsResponse
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        btnshow.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Each press sends a new request built from the current subject and dates.
                GetFutureTestList()
            }
        })
        getAllSubjects()
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun GetFutureTestList(){
        if (selectedsubject == null){
            // Returns silently, with no message, when the subjects have not loaded or nothing is
            // selected.
            return
        }
        var subjectlist:ArrayList<Int> = ArrayList()
        val dateFormatcurrentdate = SimpleDateFormat("yyyy/MM/dd")
        val calendarcurrentdate = Calendar.getInstance()
        var mformateddate = dateFormatcurrentdate.format(calendarcurrentdate.getTime())
        // The request carries a list, but only the one selected subject id is added.
        subjectlist.add(selectedsubject!!.subid)
        var StudTestPlanParameter = StudTestPlanParameter(subjectlist, selectedfromdate,selectedtodate)

        ApiServiceClass.doLogin().StudentGetFutureTests("bearer "+ Constants.token,StudTestPlanParameter).enqueue(object :Callback<ArrayList<TeacherFutureTestResponse>>{
            override fun onFailure(call: Call<ArrayList<TeacherFutureTestResponse>>, t: Throwable) {
                // The fragment may be detached before the reply arrives; returning early keeps the
                // code from touching a missing context or views.
                if (context == null) return
                Toast.makeText(context!!,t.message ?: "Request failed.",Toast.LENGTH_LONG).show()
                cadlist!!.visibility =View.GONE
            }

            override fun onResponse(
                call: Call<ArrayList<TeacherFutureTestResponse>>,
                response: Response<ArrayList<TeacherFutureTestResponse>>
            ) {
                if (context == null) return
                if (response.isSuccessful){
                    // Replaces the previous results outright, and a new adapter is built on each
                    // success instead of updating the old one.
                    testlists = response.body()!!
                    if (testlists.size > 0){
                        Log.v("Rowan",response.body()!!.toString())
                        adapter = TeacherTestPlanTestListAdapter(this@StudentTestPlan, testlists)
                        recmyhomeworklist.layoutManager =  LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
                        recmyhomeworklist.adapter = adapter
                        cadlist!!.visibility =View.VISIBLE
                    }else{
                        Toast.makeText(context!!,"No data found.",Toast.LENGTH_LONG).show()
                        cadlist!!.visibility =View.GONE
                    }
                }else{
                    // Any unsuccessful status code is shown to the user as no data, not as an
                    // error.
                    Toast.makeText(context!!,"No data found.",Toast.LENGTH_LONG).show()
                    cadlist!!.visibility =View.GONE
                }
            }

        })

    }

    fun getAllSubjects()
    {
        // Needs MainActivity.selectedstudent to be set before this fragment opens; its standardID
        // is converted to Int for the request.
        var GetSubjectsParameter = GetSubjectsParameter(MainActivity.selectedstudent!!.standardID.toInt())
        ApiServiceClass.doLogin().GetSubjects("Bearer "+ Constants.token,GetSubjectsParameter).enqueue(object : Callback<ArrayList<GetSubjectsResponse>> {
            override fun onFailure(call: Call<ArrayList<GetSubjectsResponse>>, t: Throwable) {
                // Skips the message if the fragment has already left its activity.
                if (activity == null) return
                Toast.makeText(context,"Could not fetch detail", Toast.LENGTH_LONG).show()
            }
            override fun onResponse(call: Call<ArrayList<GetSubjectsResponse>>, response: Response<ArrayList<GetSubjectsResponse>>)
            {
                if (activity == null) return
                if (response.isSuccessful)
                {
                    mysubjectlist = response.body()!!
                    // Also stores the list in HomeFragment's shared field, and the adapter is then
                    // built from that field.
                    HomeFragment.studentSubjectsList = mysubjectlist
                    subjadapter = StudentSubjectListAdapter(activity!!,HomeFragment.studentSubjectsList!!)
                    // Attaching the adapter fills the spinner, which leads to the first
                    // selectedsubject value through its listener.
                    spnsubjects?.adapter=subjadapter
                }else{
                    Toast.makeText(context,"Could not fetch detail", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
