/*
 * Shows one test's details and lets an assistant load and save student marks for one class of that
 * test. The test comes in through the constructor, and its fields fill the header text views in
 * onCreateView. The class spinner lists only the assistant's classes in the test's standard.
 * Choosing a class triggers the show button, which fetches that class's marks and builds the list
 * adapter. The save and PDF buttons then use that state: selectedclass comes from the spinner, and
 * adapter and myhomeworklist come from the last successful fetch.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantStudentMarksData
import com.zenvino.mysecondmyinstitute.ui.AssistantTestListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantTestMarkDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantTestMarkDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateTestMarksParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateTestMarksResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@SuppressLint("ValidFragment")
class AssistantAddOrUpdateTestMarks : Fragment {
   lateinit var spnclass: Spinner
    /**
     * This stays null until the spinner reports a selection. The PDF button,
     * AssistanttestMarksDetail and AssistantUpdateTestMarks all return early while it is null.
     */
    var selectedclass: TeachersSubjects? = null
    lateinit var classadapter: TeacherSubjectAdapter
    /**
     * This is assigned only inside a successful fetch response, so the save button checks
     * isInitialized before it reads it.
     */
    lateinit var adapter: AssistantTestDetailListViewAdapter
    var ClassList: ArrayList<TeachersSubjects> = ArrayList()


    var txtcombinedstandard: TextView? = null
    var txtdate: TextView? = null
    var txtpaperstayle: TextView? = null
    var txttesttype: TextView? = null
    var txttotalmarks: TextView? = null
    var txtsubject: TextView? = null
    var txtremarks: TextView? = null

    lateinit var recmyhomeworklist: ListView
    lateinit var btnshow: Button
    lateinit var btnsave: Button

    /**
     * Each successful fetch replaces this list. The PDF button passes whatever list was loaded
     * last.
     */
    var myhomeworklist: ArrayList<AssistantStudentMarksData> =
        ArrayList()
    lateinit var selectedtest: AssistantTestListResponse

    @SuppressLint("ValidFragment")
    constructor(obj: AssistantTestListResponse) : super() {
        selectedtest = obj
    }

    constructor() : super()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.assistanttestdetail, container, false)
        view.findViewById<ImageButton>(R.id.btnassaddtestback).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
          activity!!.onBackPressed()
            }
        })

        val btntestpdf = view.findViewById<ImageButton>(R.id.btntestpdf)
        btntestpdf.visibility= View.VISIBLE
        btntestpdf.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (selectedclass == null)
                    return
// The PDF fragment gets the list as loaded, the date as currently shown in txtdate, the selected
// class's name and the total marks converted to text.
var frag = AssistantTestMarkPDF(myhomeworklist,txtdate!!.text.toString(),selectedtest.mediumName,selectedtest.standardName,selectedclass!!.className,selectedtest.subjectName,selectedtest.remarks,selectedtest.totalMarks.toString())
                Constants.navFrag(frag,activity!!)
            }
        })

        recmyhomeworklist = view.findViewById(R.id.rectestlist) as ListView
        txtcombinedstandard =
            view.findViewById(R.id.txtcombinedstandard) as TextView?
        txtdate =
            view.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdate) as TextView?
        txtpaperstayle =
            view.findViewById(R.id.txtpaperstyle) as TextView?
        txttesttype =
            view.findViewById(R.id.txttesttype) as TextView?
        txttotalmarks =
            view.findViewById(R.id.txttotalmarks) as TextView?
        txtsubject =
            view.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject) as TextView?
         spnclass = view.findViewById(R.id.spnclass) as Spinner
       btnshow = view.findViewById(R.id.btnshow) as Button
        btnsave = view.findViewById(R.id.btnsave) as Button

        // The divider decoration is built but never attached to the list
        val mDividerItemDecoration = DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(activity!!,R.drawable.listdivider)
        mDividerItemDecoration.setDrawable(drawable!!)

        btnsave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
              // Save does nothing until a fetch has created the adapter.
              if(!this@AssistantAddOrUpdateTestMarks::adapter.isInitialized)
                  return
              // The adapter keeps the isErrorGenerated flag. Marks are uploaded only when it is
              // false; otherwise the user sees a toast and nothing is sent.
              if(adapter.isErrorGenerated){
                  Toast.makeText(context!!,"Please fill correct marks",Toast.LENGTH_LONG).show()
              }
                else{
                  AssistantUpdateTestMarks()
              }

            }
        })

        spnclass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {


            }

            // Every selection, including the one the spinner usually reports when its adapter is
            // first attached, reloads the marks for the chosen class.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

                var selected = p0!!.getAdapter().getItem(p2) as TeachersSubjects
                selectedclass = selected
                // callOnClick runs the listener set further down on btnshow. That listener is in
                // place before the view is returned, so it exists by the time any selection is
                // reported.
                btnshow.callOnClick()
            }

        }

        // Concatenating with "" turns a null field into the text "null" instead of failing.
        txttesttype!!.text = "" + selectedtest.testTypeName
        txtcombinedstandard!!.text = "" + selectedtest.standardName + "(" + selectedtest.mediumName + ")"
        txtsubject!!.text = "" + selectedtest.subjectName
        txtpaperstayle!!.text = "" + selectedtest.paperStyle
        txtdate!!.text = "" + selectedtest.testDate
        txttotalmarks!!.text = "" + selectedtest.totalMarks

        // Only the classes of the test's standard are offered
        var classlist: ArrayList<TeachersSubjects> = AssistantHomeFragment.loggedinassistant!!.mysubjects!!
        // Example: if the assistant has classes in standards 5, 5 and 6 and the test is for
        // standard 5, the spinner offers two entries. The cast to ArrayList works because Kotlin's
        // filter builds an ArrayList.
        ClassList =  classlist.filter{it->it.standardId==selectedtest.standardId} as ArrayList<TeachersSubjects>

        classadapter = TeacherSubjectAdapter(context!!,ClassList,"class")
        spnclass.adapter = classadapter

        btnshow.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                AssistanttestMarksDetail()
            }
        })
        return view
    }

    /**
     * This asks the server for the marks of the selected class in this test and shows them in the
     * list.
     */
    fun AssistanttestMarksDetail() {

        if (selectedclass == null)
            return

        var param = AssistantTestMarkDetailParameter(selectedclass!!.classId,selectedtest.testMasterId)

        // The token is sent as a bearer authorization header.
        var call = ApiServiceClass.doLogin().AssistantGetTestDetail("bearer " + Constants.token, param)

        call.enqueue(object : Callback<AssistantTestMarkDetailResponse> {
            override fun onFailure(call: Call<AssistantTestMarkDetailResponse>, t: Throwable) {
                // The safe call skips the toast if the fragment is no longer attached when the
                // failure arrives.
                context?.let { Toast.makeText(it,t.message,Toast.LENGTH_LONG).show() }
            }

            override fun onResponse(
                call: Call<AssistantTestMarkDetailResponse>,
                response: Response<AssistantTestMarkDetailResponse>
            ) {
                // A non-successful response is ignored without any message to the user.
                if (response.isSuccessful) {
                    // This catch stops a null body, or activity being null after detachment, from
                    // crashing the callback; the error is only printed.
                    try {
                        myhomeworklist = response.body()!!.students
                        Log.v("Robin",response.body()!!.toString())
                        // A new adapter replaces the old one on each load, so any unsaved edits in
                        // the previous list are dropped.
                        adapter = AssistantTestDetailListViewAdapter(activity!!,myhomeworklist,selectedtest)
                        recmyhomeworklist.adapter = adapter

                    } catch (expe: Exception) {
                        expe.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * This sends the adapter's mysubjectlist for this test to the server. It is reached only from
     * the save button, after its adapter and error checks.
     */
    fun AssistantUpdateTestMarks() {

        if (selectedclass == null)
            return

        var param = AssistantUpdateTestMarksParameter(selectedtest.testMasterId,adapter.mysubjectlist)

        var call = ApiServiceClass.doLogin().AssistantUpdateTestmarks("bearer " + Constants.token, param)

        call.enqueue(object : Callback<AssistantUpdateTestMarksResponse> {
            override fun onFailure(call: Call<AssistantUpdateTestMarksResponse>, t: Throwable) {
                Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<AssistantUpdateTestMarksResponse>,
                response: Response<AssistantUpdateTestMarksResponse>
            ) {
                if (response.isSuccessful) {
                    response.body()!!.testId
                    // The success toast is shown only when the HTTP response is successful; a
                    // failed status shows nothing.
                    Toast.makeText(context!!,"Student Marks Updated Successfully.",Toast.LENGTH_LONG).show()
                }
            }
        })
    }

}
