/*
 * A fragment that shows one test's details and, once a class is picked and the show button is
 * pressed, fetches each student's marks for that test and lists them. The test arrives through the
 * secondary constructor and must be set before the view is built, because every lifecycle method
 * reads it. onCreateView inflates the layout, binds the views and fills the class spinner from the
 * matching standard in CoordHomeFragment.mediumLists. onViewCreated then writes the test's fields
 * into the header text views. The show button calls GetMarksDetail, which posts the test and class
 * ids and shows the returned students in the RecyclerView.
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
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordClasses
import com.zenvino.mysecondmyinstitute.ui.CoordStandards
import com.zenvino.mysecondmyinstitute.ui.CoordinatorTestDetailParameter
import com.zenvino.mysecondmyinstitute.ui.CoordinatorTestDetailResponse
import com.zenvino.mysecondmyinstitute.ui.StudentMarks
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTestListResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordinatorTestMarksDetail():Fragment() {
    lateinit var selectedtest: TeacherGetTestListResponse
    lateinit var recmarkdetaillist: RecyclerView
    var txttotalmarks: TextView? = null
    var txtgivendate: TextView? = null
    var txtremarks: TextView? = null
    var txtstandard: TextView? = null
    var txtsubject: TextView? = null
    var txtpaperstyle: TextView? = null
    var txttesttype: TextView? = null


    var studentmarkslist= ArrayList<StudentMarks>()
    lateinit var testmarksadapter: CoordinatorStudentTestMarksDetailAdapter



    var btnshow:Button?=null
    var spnclass: Spinner? = null

    var ClassLists: ArrayList<CoordClasses>? = null

    var classdapter: CoordClassListAdapter? = null


    var selectedstandard: CoordStandards?=null
    var selectedclass: CoordClasses?=null



    /**
     * Only this constructor assigns selectedtest; the no-argument one leaves it uninitialised.
     */
    constructor(st: TeacherGetTestListResponse) : this() {
        this.selectedtest=st
    }

    /**
     * Runs after onCreateView, which assigns the text views used here. Prefixing "" turns a null
     * field into the text "null" instead of throwing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        txtsubject!!.text= "" +selectedtest!!.subjectName
        txtremarks!!.text = "" + selectedtest!!.remarks
        // For example, standard "5", medium "English" and subject "Maths" give "5(English) Maths".
        txtstandard!!.text = "" + selectedtest!!.standardName + "(" + selectedtest!!.mediumName + ") " + selectedtest!!.subjectName
        txtgivendate!!.text = "" + selectedtest!!.dDate
       txttotalmarks!!.text = "" + selectedtest!!.totalMarks
        txtpaperstyle!!.text = "" + selectedtest!!.paperStyle
       txttesttype!!.text = "" + selectedtest!!.testTypeName

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(
            R.layout.teachertestmarkdetail, container,
            false
        )
        rootView.findViewById<ImageButton>(R.id.btncortback).setOnClickListener {
            activity!!.onBackPressed()
        }
        recmarkdetaillist= rootView.findViewById(R.id.recmarksdetail)
        txttotalmarks= rootView.findViewById(R.id.txttotalmarks)
        txtgivendate= rootView.findViewById(R.id.txtgivendate)
        txtremarks= rootView.findViewById(R.id.txtremarks)
        txtstandard= rootView.findViewById(R.id.txtstandard)
        txtsubject= rootView.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        txtpaperstyle= rootView.findViewById(R.id.txtpaperstyle)
        txttesttype= rootView.findViewById(R.id.txttesttype)


        btnshow = rootView.findViewById(R.id.btnshow)
        // The list stays empty until this button is pressed; choosing a class alone does not load
        // marks.
        btnshow!!.setOnClickListener {
            GetMarksDetail()
        }
        spnclass = rootView.findViewById(R.id.spnclass)
        // Look up the test's standard within its medium; keep the previous one if none matches
        val standards = CoordHomeFragment.mediumLists.filter { it.mediumId==selectedtest!!.mediumId }[0].standards.filter { it.standardId==selectedtest!!.standardId }
        if (standards.size > 0) {
            selectedstandard = standards[0]
        }
        // Requires that a standard was found above or set earlier, since selectedstandard is
        // dereferenced without a null check.
        ClassLists=selectedstandard!!.classes
        classdapter= CoordClassListAdapter(context!!, ClassLists!!,"")
        spnclass!!.adapter = classdapter
        spnclass!!.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // Holds the chosen class; GetMarksDetail reads it and does nothing while it is
                // still null.
                selectedclass = adapterView!!.adapter.getItem(i) as CoordClasses
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        return rootView
    }


    /**
     * Sends the test master id and selected class id with the bearer token and handles the reply
     * asynchronously. Each successful reply replaces the list and the adapter rather than adding
     * to them.
     */
    fun GetMarksDetail() {
        if (selectedclass == null) return
        var coordparam= CoordinatorTestDetailParameter(selectedtest!!.testMasterId!!,selectedclass!!.classId)
        // enqueue returns at once, and the callbacks run later. The fragment may have lost its
        // context by the time they arrive.
        ApiServiceClass.doLogin().CoordinatorGetTestMarksDetail("bearer " + Constants.token,coordparam)!!.enqueue(object :
            Callback<CoordinatorTestDetailResponse> {
            override fun onResponse(
                call: Call<CoordinatorTestDetailResponse>,
                response: Response<CoordinatorTestDetailResponse>
            ) {
                if (response.isSuccessful) {
                    run{
                        // If the fragment is no longer attached, context is null and the result is
                        // dropped without touching the views.
                        val ctx = context ?: return
                        studentmarkslist=response.body()!!.students!!
                        // The test's total marks go to the adapter along with the students, so the
                        // test must have a non-null totalMarks here.
                        testmarksadapter = CoordinatorStudentTestMarksDetailAdapter(ctx,studentmarkslist,selectedtest!!.totalMarks!!)
                        // The layout manager is set again on every successful load, as a vertical,
                        // non-reversed list.
                        recmarkdetaillist!!.layoutManager = LinearLayoutManager(ctx, RecyclerView.VERTICAL, false)
                        recmarkdetaillist!!.adapter=testmarksadapter
                    }
                    // Logged only on success, after the list is shown or skipped; unsuccessful
                    // responses are neither logged nor shown.
                    Log.v("AppLog", response.raw().toString())
                }
            }

            override fun onFailure(call: Call<CoordinatorTestDetailResponse>, t: Throwable) {
                // Network or conversion errors show their message as a long toast, unless the
                // fragment is detached.
                val ctx = context ?: return
                Toast.makeText(ctx, t.message.toString(), Toast.LENGTH_LONG).show()
            }
        })
    }

}
