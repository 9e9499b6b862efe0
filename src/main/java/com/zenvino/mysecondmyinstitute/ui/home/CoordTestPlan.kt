/*
 * Shows a screen where a coordinator picks a medium, a standard, a subject and a date range, then
 * fetches the tests planned for that subject and lists them. The spinners are chained: picking a
 * medium rebuilds the standard spinner, picking a standard rebuilds the subject spinner, and
 * picking a subject sets selectedsubject. Each date is kept twice, once as button text for display
 * and once as a yyyy-MM-dd string in selectedfromdate or selectedtodate for the request. The show
 * button runs GetFutureTestList, whose Retrofit callback fills the RecyclerView and reveals the
 * list card only when results arrive.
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
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordSubjects
import com.zenvino.mysecondmyinstitute.ui.CoordTestPlanParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordTestPlan :Fragment(){
    lateinit var btnfromdate: Button
    lateinit var btntodate: Button
    lateinit var recmyhomeworklist: RecyclerView
    lateinit var adapter: TeacherTestPlanTestListAdapter
    /**
     * Card holding the test list; it stays GONE until a request returns a non-empty list.
     */
    var cadlist: CardView? = null


    lateinit var spnstandard: Spinner
    lateinit var spnmeduim: Spinner
    var spnsubjects: Spinner? = null
    lateinit var btnshow: Button
    lateinit var btnnewhomework: Button

    /**
     * Replaced by a fresh list on every medium selection rather than mutated in place.
     */
    var StandardLists: ArrayList<TeachersSubjects> = ArrayList<TeachersSubjects>()
    var SubjectsList: ArrayList<CoordSubjects> = ArrayList<CoordSubjects>()
    var MediumLists: ArrayList<TeachersSubjects> = ArrayList<TeachersSubjects>()


    var standardadatper: TeacherStandardAdapter? = null
    lateinit var subjectdapter: CoordSubjectListAdapter
    var mediumadapter: TeacherSubjectAdapter? = null


    /**
     * Written only by the spinner listeners; GetFutureTestList does nothing while selectedsubject
     * is still null.
     */
    var selectedmedium: TeachersSubjects?=null
    var selectedstandard: TeachersSubjects?=null
    var selectedsubject: CoordSubjects?=null

    /**
     * Hold yyyy-MM-dd strings that go straight into the request, independent of the text shown on
     * the date buttons.
     */
    var selectedfromdate = ""
    var selectedtodate = ""

    var testlists: ArrayList<TeacherFutureTestResponse> = ArrayList<TeacherFutureTestResponse>()



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment


        val root = inflater.inflate(R.layout.coordgetfuturetest, container, false)
        // Back button hands off to the activity's own back handling.
        root.findViewById<ImageButton>(R.id.btntehwlback).setOnClickListener {
            activity!!.onBackPressed()
        }
        btnfromdate = root.findViewById<Button>(R.id.btnleavefromdate)
        btntodate = root.findViewById<Button>(R.id.btnleavetodate)
        recmyhomeworklist = root.findViewById<RecyclerView>(R.id.rechomeworklist)
        cadlist = root.findViewById<CardView>(R.id.cadlist)


        spnstandard = root.findViewById<Spinner>(R.id.spnteacherstandard)
        spnsubjects = root.findViewById<Spinner>(R.id.spnsubject)
        spnmeduim = root.findViewById<Spinner>(R.id.spnmedium)
        btnshow = root.findViewById<Button>(R.id.btnshow)
        btnnewhomework = root.findViewById<Button>(R.id.btnnewhomework)

        // Set here for the empty list and set again on every successful response.
        val mlayoutManager: RecyclerView.LayoutManager? = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        recmyhomeworklist!!.layoutManager = mlayoutManager as LinearLayoutManager?

        cadlist!!.visibility = View.GONE
        // Divider drawn with the custom list divider drawable
        val dividerItemDecoration = DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity!!, R.drawable.listdivider)!!)
        recmyhomeworklist.addItemDecoration(dividerItemDecoration)
        // Swaps the content of mycontainer for TeacherCreateHomework.
        btnnewhomework.setOnClickListener {
            fragmentManager!!
                .beginTransaction()
                .replace(R.id.mycontainer, TeacherCreateHomework())
                .commit()

        }

        val sdf = SimpleDateFormat("dd-MMM-yyyy")
        val date = sdf.format(Calendar.getInstance().time)
        btnfromdate.setText(date)

        // Both dates default to today, so pressing show without picking dates queries a single
        // day.
        val date1 = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
        selectedfromdate = date1

        btntodate.setText(date)
        selectedtodate = selectedfromdate

        btnfromdate.setOnClickListener(View.OnClickListener {

            // The picker opens on the current day each time, not on the date picked before.
            val year = Calendar.getInstance().get(Calendar.YEAR)
            val month = Calendar.getInstance().get(Calendar.MONTH)
            val dy = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth -> // Display Selected date in textbox
                val formattedate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${monthOfYear + 1}-$year"))
                selectedfromdate = formattedate

                // Picked dates are shown with slashes (dd/MMM/yyyy), while the initial text uses
                // dashes (dd-MMM-yyyy).
                val dateformatted =
                    SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${monthOfYear + 1}-$year"))
                btnfromdate.setText(dateformatted)



            }, year, month, dy).show()
        })

        // Same flow as the from-date picker, but it writes selectedtodate and the to-date button.
        btntodate.setOnClickListener(View.OnClickListener {

            val year = Calendar.getInstance().get(Calendar.YEAR)
            val month = Calendar.getInstance().get(Calendar.MONTH)
            val dy = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            DatePickerDialog(activity!!, DatePickerDialog.OnDateSetListener { datePicker, year, monthOfYear, dayOfMonth -> // Display Selected date in textbox
                val formattedate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${monthOfYear + 1}-$year"))
                selectedtodate = formattedate

                val dateformatted =
                    SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${monthOfYear + 1}-$year"))
                btntodate.setText(dateformatted)



            }, year, month, dy).show()
        })

        // Builds one spinner entry per medium by keeping the first subject record for each
        // mediumName.
        CoordHomeFragment.loggedinassistant!!.mysubjects.distinctBy { it.mediumName }
            .let {
                MediumLists = it as ArrayList<TeachersSubjects>

                mediumadapter = TeacherSubjectAdapter(context!!, MediumLists, "medium")
                spnmeduim!!.adapter = mediumadapter




            }
        // Setting an adapter makes the spinner report its first item as selected, so the standard
        // and subject spinners fill in without user action.
        spnmeduim!!.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }


            override fun onItemSelected(
                parent: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                selectedmedium = parent!!.adapter!!.getItem(position) as TeachersSubjects
                // Keeps the subject records for the chosen mediumId, then one per standardName.
                // Setting the new adapter fires the standard listener, which rebuilds the
                // subjects.
                StandardLists = CoordHomeFragment.loggedinassistant!!.mysubjects.filter { it.mediumId==selectedmedium!!.mediumId }.distinctBy { it.standardName } as ArrayList<TeachersSubjects>

                standardadatper =  TeacherStandardAdapter(context!!, StandardLists)
                spnstandard.adapter = standardadatper



            }

        }


        spnstandard!!.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }


            override fun onItemSelected(
                parent: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                selectedstandard = parent!!.adapter!!.getItem(position) as TeachersSubjects
                // Subjects come from CoordHomeFragment.mediumLists rather than the assistant's own
                // subject list. The code takes the first medium with the selected mediumId, then
                // the first standard with the selected standardId; if either is missing, get(0)
                // throws.
                val mediumlist = CoordHomeFragment.mediumLists.filter { it.mediumId==selectedmedium!!.mediumId }.distinctBy { it.mediumName }
                SubjectsList = mediumlist.get(0).standards.filter { it.standardId==selectedstandard!!.standardId }.distinctBy { it.standardId }.get(0).subjects
                subjectdapter =  CoordSubjectListAdapter(context!!, SubjectsList, "subject")
                spnsubjects!!.adapter = subjectdapter



            }

        }


        spnsubjects!!.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }


            override fun onItemSelected(
                parent: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                // Updated only here, so it follows whatever item the rebuilt subject adapter shows
                // first until the user picks another.
                selectedsubject = parent!!.adapter.getItem(position) as CoordSubjects



            }

        }


        btnshow.setOnClickListener {
            GetFutureTestList()
        }



        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
    /**
     * Sends one request for the chosen subject and date range; the result is handled
     * asynchronously in the callback below.
     */
    fun GetFutureTestList(){
        if(selectedsubject==null){
            // With no subject chosen the button silently does nothing.
            return
        }
        var ints : ArrayList<Int> = ArrayList<Int>()
        val dateforapi = SimpleDateFormat("yyyy/MM/dd").format(Calendar.getInstance().time)
        ints.add(selectedsubject!!.subjectId)
        // The request carries a single-element subject id list plus the from and to dates in
        // yyyy-MM-dd form.
        var parameter = CoordTestPlanParameter(ints, selectedfromdate, selectedtodate)
        // The token is sent as a bearer Authorization value built by string concatenation.
        ApiServiceClass.doLogin().CoordGetFutureTests("bearer ${Constants.token}",parameter!!)
            .enqueue(object : Callback<ArrayList<TeacherFutureTestResponse>> {
                override fun onFailure(call: Call<ArrayList<TeacherFutureTestResponse>>, t: Throwable) {
                    // The callback can arrive after the fragment is detached, when context!! and
                    // the views would no longer be usable, so it stops early.
                    if (!isAdded) return
                    // Logs the full throwable before showing its message, falling back to a fixed
                    // text when the message is null.
                    Log.e("TestPlanLog", "Request failed", t)
                    // A failed call shows the error message of the request.
                    Toast.makeText(context!!, t.message ?: "Request failed.", Toast.LENGTH_LONG).show()
                    cadlist!!.visibility = View.GONE


                }
                override fun onResponse(
                    call: Call<ArrayList<TeacherFutureTestResponse>>,
                    response: Response<ArrayList<TeacherFutureTestResponse>>
                ) {
                    // Same detach guard as onFailure.
                    if (!isAdded) return
                    if (response.isSuccessful) {

                        // Assumes a successful response always has a body; a null body here
                        // throws.
                        testlists = response.body()!!

                        if(testlists!!.size>0) {
                            Log.v("TestPlanLog", response.body()!!.toString())
                            // A new adapter is built for each result set and given this fragment
                            // along with the list.
                            adapter = TeacherTestPlanTestListAdapter(
                                this@CoordTestPlan,
                                testlists
                            )
                            // Replaces the layout manager from onCreateView with a new vertical
                            // one on every result.
                            recmyhomeworklist!!.layoutManager = LinearLayoutManager(
                                context!!,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                            recmyhomeworklist!!.adapter = adapter

                            // The card is shown only on this path; every other outcome hides it,
                            // so stale results never stay visible.
                            cadlist!!.visibility = View.VISIBLE
                        }
                        else{
                            // An empty list is reported with the same message as a failed HTTP
                            // status below.
                            Toast.makeText(context!!, "No data found.", Toast.LENGTH_LONG).show()
                            cadlist!!.visibility = View.GONE

                        }

                    }
                    else{
                        Toast.makeText(context!!, "No data found.", Toast.LENGTH_LONG).show()
                        cadlist!!.visibility = View.GONE

                    }
                }
            })
    }
}
