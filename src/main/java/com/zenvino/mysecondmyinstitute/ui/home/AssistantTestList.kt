/*
 * Lets an assistant narrow a test search through three chained spinners (medium, then standard,
 * then subject) and then fetch and list the matching tests. Medium and standard choices come from
 * the logged-in assistant's own subject rows. Subject choices come from a server call made each
 * time a standard is picked, with an "ALL" entry added in front. The Show button checks that all
 * three choices are set, then requests the tests. The results appear in a RecyclerView inside a
 * card that stays hidden while there is nothing to show.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetSubjectsParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantTestListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantTestListResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantTestList : Fragment() {
    var spnstandard: Spinner? = null

    var spnsubject: Spinner? = null
    var rectestlist: RecyclerView? = null
    var testadapter: AssistantTestListAdapter? = null
    /**
     * Replaced, not appended to, by each successful test-list response.
     */
    var testlist = ArrayList<AssistantTestListResponse>()
    var SubjectLists = ArrayList<TeachersSubjects>()
    var MediumLists = ArrayList<TeachersSubjects>()
    var StandardLists = ArrayList<TeachersSubjects>()
    /**
     * These three stay null until their spinner reports a selection, and isDataValid refuses to
     * submit while any of them is null.
     */
    var selectedmedium: TeachersSubjects? = null
    var selectedstandard: TeachersSubjects? = null
    var selectedsubject: TeachersSubjects? = null
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var subjectdapter: TeacherSubjectAdapter
    var spnmedium: Spinner? = null
    lateinit var cardlist: CardView
    lateinit var btnshow: Button

    companion object {
        /**
         * Sits in the companion object, so one value is shared by every instance of this fragment.
         * It is rewritten on each subject selection.
         */
        var isallsub = false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.assistanttestlist, container, false)
        val btnback = view.findViewById<ImageButton>(R.id.btnback)
        btnback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }
        })
        spnstandard = view.findViewById<Spinner>(R.id.spnstandard)
        spnsubject = view.findViewById<Spinner>(R.id.spnsubject)
        rectestlist = view.findViewById<RecyclerView>(R.id.rectestlist)
        rectestlist!!.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))
        spnmedium = view.findViewById<Spinner>(R.id.spnmedium)
        cardlist = view.findViewById<CardView>(R.id.cadlist)
        btnshow = view.findViewById<Button>(R.id.btnshow)
        btnshow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isDataValid()) {
                    AssistanttestList()
                }
            }
        })

        // one entry per medium
        MediumLists = AssistantHomeFragment.loggedinassistant!!.mysubjects.distinctBy { it.mediumName } as ArrayList<TeachersSubjects>

        // The same adapter class serves both the medium spinner and the subject spinner, and the
        // string argument picks the mode. Standards use their own adapter.
        mediumadapter = TeacherSubjectAdapter(context!!, MediumLists, "medium")
        spnmedium!!.adapter = mediumadapter
        spnmedium!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedmedium = parent!!.adapter!!.getItem(position) as TeachersSubjects
                // one entry per standard within the selected medium
                StandardLists = AssistantHomeFragment.loggedinassistant!!.mysubjects.filter {it.mediumId==selectedmedium!!.mediumId }.distinctBy { it.standardName } as ArrayList<TeachersSubjects>
                standardadatper = TeacherStandardAdapter(context!!, StandardLists)
                // Installing a new standard adapter lets the spinner report a selection again.
                // That runs the standard listener and so starts a fresh subject fetch.
                spnstandard!!.adapter = standardadatper

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        spnstandard!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedstandard= parent!!.adapter!!.getItem(position) as TeachersSubjects
                // The old subject is cleared and the spinner is disabled until the new list
                // arrives, so Show cannot pair the new standard with a subject from the previous
                // one.
                selectedsubject = null
                spnsubject!!.isEnabled=false
                spnsubject!!.adapter=null
                GetAssistantSubjects()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        spnsubject!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                selectedsubject = p0!!.adapter.getItem(position) as TeachersSubjects
                // Any subject named exactly "ALL" sets the flag, whether it is the added entry or
                // one sent by the server.
                if(selectedsubject!!.subjectName.equals("ALL")){
                    isallsub=true
                }else{
                    isallsub=false
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        // The result card stays hidden until a non-empty test list arrives.
        cardlist.visibility=View.GONE

        return view
    }

    /**
     * Checks run in the order standard, medium, subject, and focus moves to the first spinner
     * found missing.
     */
    fun isDataValid():Boolean{
         if(selectedstandard==null){
             spnstandard!!.requestFocus()
             return false
         }else if(selectedmedium==null){
             spnmedium!!.requestFocus()
             return false
         }else  if(selectedsubject==null){
             spnsubject!!.requestFocus()
             return false
         }else{
             return true
         }
    }
    fun GetAssistantSubjects() {

        var assistantgetsubparam = AssistantGetSubjectsParameter(selectedstandard!!.standardId)
        // The standard is captured by reference so that the response handler can tell whether the
        // user picked another standard while this request was in flight.
        val requestedstandard = selectedstandard
        ApiServiceClass.doLogin().AssistantGetSubjects("bearer ${Constants.token}", assistantgetsubparam)
            .enqueue(object : Callback<ArrayList<TeachersSubjects>> {
                override fun onFailure(call: Call<ArrayList<TeachersSubjects>>, t: Throwable) {
                    // A null context means the fragment is no longer attached, so no toast is
                    // shown.
                    if (context == null) return
                    Toast.makeText(
                        context!!,
                        t.message, Toast.LENGTH_LONG
                    )
                        .show()
                }

                override fun onResponse(
                    call: Call<ArrayList<TeachersSubjects>>,
                    response: Response<ArrayList<TeachersSubjects>>
                ) {
                    // Drops a reply that belongs to an earlier standard. Without this, a slow
                    // reply could put the wrong subjects under the current standard.
                    if (context == null || requestedstandard !== selectedstandard) return
                    if (response.isSuccessful) {

                        // The server list replaces any earlier one. A synthetic "ALL" entry with
                        // subjectId -1 is then put at index 0, so it is the first item shown. It
                        // copies ids and names from the selected standard.
                        SubjectLists = response.body()!!
                        spnsubject!!.isEnabled=true
                        // "ALL" entry built from the selected standard
                        SubjectLists.add(0,TeachersSubjects(employeeId = selectedstandard!!.employeeId,mediumId = selectedstandard!!.mediumId
                            ,standardId = selectedstandard!!.standardId,subjectId = -1,classId = selectedstandard!!.classId,mediumName = selectedstandard!!.mediumName
                            ,standardName = selectedstandard!!.standardName,subjectName = "ALL",className=selectedstandard!!.className))
                        // Example: a server reply of [Math, Science] becomes [ALL, Math, Science],
                        // so ALL sits at position 0.
                        subjectdapter = TeacherSubjectAdapter(context!!, SubjectLists,"subject")
                        spnsubject!!.adapter = subjectdapter


                    }
                }

            })

    }

    fun AssistanttestList(){
        // When "ALL" is selected, the subjectId sent is -1, taken from the added entry.
        val parameter= AssistantTestListParameter(selectedstandard!!.standardId,selectedsubject!!.subjectId)
        ApiServiceClass.doLogin().AssistantGetTestList("bearer ${Constants.token}",parameter).enqueue(object : Callback<ArrayList<AssistantTestListResponse>>{
            override fun onFailure(call: Call<ArrayList<AssistantTestListResponse>>, t: Throwable) {
                if (context == null) return
                // Shows a fixed message here, whereas the subject fetch shows the Throwable's own
                // message.
                Toast.makeText(context!!,"Could not connect to server, please check your internet connection.",Toast.LENGTH_LONG).show()

            }

            override fun onResponse(call: Call<ArrayList<AssistantTestListResponse>>, response: Response<ArrayList<AssistantTestListResponse>>) {
                if (context == null) return
                if(response.isSuccessful){
                      testlist=response.body()!!

                    // The layout manager and adapter are rebuilt on every non-empty result, so
                    // each search replaces the previous list entirely.
                    if(testlist.size>0) {
                        rectestlist!!.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
                        testadapter = AssistantTestListAdapter(context!!, testlist)
                        rectestlist!!.adapter = testadapter!!
                        cardlist.visibility=View.VISIBLE
                    }else{
                        // An empty list hides the card, so rows from an earlier search do not stay
                        // visible.
                        cardlist.visibility=View.GONE
                        Toast.makeText(context!!,"No test found",Toast.LENGTH_LONG).show()
                    }
                }else{
                    // A non-success HTTP status is reported the same way as an empty result.
                    cardlist.visibility=View.GONE
                    Toast.makeText(context!!,"No test found",Toast.LENGTH_LONG).show()

                }
            }

        })
    }


}
