/*
 * Lets a teacher narrow down their own subjects by medium, then standard, then subject, through
 * three chained spinners, and lists the tests for the chosen subject from the server. Choosing a
 * medium rebuilds the standard spinner, and choosing a standard rebuilds the subject spinner. Each
 * list is drawn from TeacherHomeFragment.loggedinteacher's subjects, so that must be set before
 * the view is created. The show button sends the chosen subject id and today's date with the
 * bearer token. The result card is shown only when the reply holds at least one test.
 */
package com.zenvino.mysecondmyinstitute.ui.home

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
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

class TeacherTestPlan : Fragment() {
    lateinit var spnstandard: Spinner
    lateinit var spnmeduim: Spinner
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var subjectdapter: TeacherSubjectAdapter
    lateinit var btnshow: Button
    lateinit var recmyhomeworklist: RecyclerView
    lateinit var adapter: TeacherTestPlanTestListAdapter
    lateinit var btnnewhomework: Button
    /**
     * Card that wraps the result list; it starts hidden and is shown only after a successful,
     * non-empty reply.
     */
    var cadlist: CardView? = null
    var spnsubjects: Spinner?=null
    /**
     * The selected entries stay null until their spinner reports a selection; GetFutureTestList
     * does nothing while selectedsubject is null.
     */
    var selectedmedium: TeachersSubjects? = null
    var selectedstandard: TeachersSubjects? = null
    var selectedsubject: TeachersSubjects? = null
    /**
     * These lists are swapped for new ones on each upstream selection rather than edited in place.
     */
    var SubjectsList: ArrayList<TeachersSubjects> = ArrayList<TeachersSubjects>()
    var MediumLists: ArrayList<TeachersSubjects> = ArrayList<TeachersSubjects>()
    var StandardLists: ArrayList<TeachersSubjects> = ArrayList<TeachersSubjects>()
    var testlists: ArrayList<TeacherFutureTestResponse> = ArrayList<TeacherFutureTestResponse>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.teachergetfuturetest, container, false)
        val btnBack: ImageButton = view.findViewById(R.id.btntehwlback)
        btnBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity!!.onBackPressed()

            }
        })
        this.cadlist = view.findViewById(R.id.cadlist)
        this.recmyhomeworklist = view.findViewById(R.id.rechomeworklist)
        this.spnstandard = view.findViewById(R.id.spnteacherstandard)
        this.spnsubjects = view.findViewById(R.id.spnsubject)
        this.spnmeduim = view.findViewById(R.id.spnmedium)
        btnshow = view.findViewById(R.id.btnshow)
        btnnewhomework = view.findViewById(R.id.btnnewhomework)
        // The layout manager is set again in onResponse, so this one only covers the list before
        // the first load.
        recmyhomeworklist.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        cadlist!!.visibility = View.GONE
        val dividerItemDecoration = DividerItemDecoration(activity!!, RecyclerView.VERTICAL)
        val drawable = ContextCompat.getDrawable(activity!!, R.drawable.listdivider)
        dividerItemDecoration.setDrawable(drawable!!)
        recmyhomeworklist.addItemDecoration(dividerItemDecoration)
        btnnewhomework.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Swaps this screen for the homework creation screen in mycontainer without adding
                // the change to the back stack.
                fragmentManager!!.beginTransaction().replace(R.id.mycontainer, TeacherCreateHomework()).commit()

            }
        })
        // Throws a NullPointerException if no teacher is logged in.
        val mysubjects = TeacherHomeFragment.loggedinteacher!!.mysubjects
        // distinctBy keeps the first entry for each medium name; for (English, Std5, Math),
        // (English, Std5, Science), (Hindi, Std6, Math) the spinner shows English and Hindi.
        this.MediumLists = ArrayList<TeachersSubjects>(
                mysubjects.distinctBy { res ->
                    res.mediumName

                }
        )
        mediumadapter = TeacherSubjectAdapter(context!!, this.MediumLists, "medium")
        spnmeduim.adapter = mediumadapter
        spnmeduim.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterview: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                val spnadapter = adapterview!!.adapter!!
                // The cast assumes the medium adapter's getItem returns TeachersSubjects entries.
                this@TeacherTestPlan.selectedmedium = spnadapter.getItem(pos) as TeachersSubjects
                val mysubjects = TeacherHomeFragment.loggedinteacher!!.mysubjects
                // Filters by medium id, then keeps one entry per standard name; in the example
                // above, choosing English gives only Std5.
                this@TeacherTestPlan.StandardLists = ArrayList<TeachersSubjects>(
                        mysubjects.filter { res -> res.mediumId == selectedmedium!!.mediumId }.distinctBy(
                                { it.standardName }))
                // A fresh adapter replaces the old one, so standards from a previously chosen
                // medium are no longer offered.
                standardadatper = TeacherStandardAdapter(context!!, this@TeacherTestPlan.StandardLists)
                spnstandard.adapter = standardadatper

            }

            override fun onNothingSelected(adapterview: AdapterView<*>?) {


            }
        }
        spnstandard.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterview: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                val spnadapter = adapterview!!.adapter!!
                this@TeacherTestPlan.selectedstandard = spnadapter.getItem(pos) as TeachersSubjects
                val mysubjects = TeacherHomeFragment.loggedinteacher!!.mysubjects
                // Filters only by standardId, so entries with that standard id under any medium
                // are included, then keeps one entry per subject name.
                this@TeacherTestPlan.SubjectsList = ArrayList<TeachersSubjects>(
                        mysubjects.filter { res -> res.standardId == selectedstandard!!.standardId }.distinctBy(
                                { it.subjectName }))
                // The same adapter class as the medium spinner, told by its third argument to show
                // subjects.
                subjectdapter = TeacherSubjectAdapter(context!!, this@TeacherTestPlan.SubjectsList, "subject")
                spnsubjects!!.adapter = subjectdapter

            }

            override fun onNothingSelected(adapterview: AdapterView<*>?) {


            }
        }
        spnsubjects!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterview: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                val spnadapter = adapterview!!.adapter!!
                // This stored entry supplies the subjectId that GetFutureTestList sends.
                this@TeacherTestPlan.selectedsubject = spnadapter.getItem(pos) as TeachersSubjects

            }

            override fun onNothingSelected(adapterview: AdapterView<*>?) {


            }
        }
        btnshow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@TeacherTestPlan.GetFutureTestList()

            }
        })



        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    /**
     * Builds the request from the selected subject and today's date and loads the matching tests
     * into the list card asynchronously.
     */
    fun GetFutureTestList() {
        if(selectedsubject == null){
            return
        }
        val sussubjectslist = ArrayList<Int>()

        // The pattern gives a four-digit year, a two-digit month and a two-digit day, joined by
        // slashes.
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        val currentDate = sdf.format(Calendar.getInstance().time)
        // The request list always holds exactly one subject id, the current selection.
        sussubjectslist.add(selectedsubject!!.subjectId)
        val datainput = TeacherFutureTestParameter(sussubjectslist, currentDate!!)
        // The call is enqueued, so the callbacks run later and the fragment may have been detached
        // by then.
        ApiServiceClass.doLogin().TeacherGetFutureTests("bearer " + Constants.token, datainput).enqueue(object : Callback<ArrayList<TeacherFutureTestResponse>> {
            override fun onFailure(call: Call<ArrayList<TeacherFutureTestResponse>>, t: Throwable) {
                // A null context means the fragment is no longer attached, so all UI work is
                // skipped.
                if (context == null) return
                cadlist!!.visibility = View.GONE
                Toast.makeText(context!!, "Unable to load test plan.", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<ArrayList<TeacherFutureTestResponse>>, response: Response<ArrayList<TeacherFutureTestResponse>>) {
                if (context == null) return
                if (response.isSuccessful) {
                    // A successful reply with no body would throw here.
                    this@TeacherTestPlan.testlists = response.body()!!
                    // The whole response body is written to the verbose log.
                    Log.v("Alex", response.body()!!.toString())
                    if (this@TeacherTestPlan.testlists.size > 0) {

                        // The adapter receives this fragment along with the fetched tests.
                        adapter = TeacherTestPlanTestListAdapter(this@TeacherTestPlan, this@TeacherTestPlan.testlists)
                        recmyhomeworklist.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
                        recmyhomeworklist.adapter = adapter
                        cadlist!!.visibility = View.VISIBLE

                    } else {
                        // An empty list hides the card and shows the same message as a failed
                        // status below.
                        cadlist!!.visibility = View.GONE
                        Toast.makeText(context!!, "No test plan created.", Toast.LENGTH_LONG).show()
                    }
                } else {

                    // Unsuccessful HTTP statuses are reported as "no test plan" rather than as an
                    // error.
                    cadlist!!.visibility = View.GONE
                    Toast.makeText(context!!, "No test plan created.", Toast.LENGTH_LONG).show()

                }

            }
        })
    }
}
