/*
 * Shows the details of one of the teacher's tests and, on request, the marks its students scored
 * in a chosen class. The test given to the constructor fills the header text views in
 * onViewCreated, which runs after onCreateView has found those views. onCreateView also fills the
 * class spinner from the logged-in teacher's subjects for the test's standard, and picking an item
 * stores it in selectedclass. Pressing Show calls GetMarksDetail, which sends the test and class
 * ids to the server and, on success, binds the returned student marks to the recycler list.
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
import com.zenvino.mysecondmyinstitute.ui.StudentMarksData
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTestListResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherTestDetailParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherTestDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherTestMarksDetail : Fragment {
    /**
     * Only the one-argument constructor sets this, and both onCreateView and onViewCreated read
     * it, so the fragment must be built with that constructor before it is shown.
     */
    lateinit var selectedtest: TeacherGetTestListResponse
    var studentmarkslist : ArrayList<StudentMarksData> = arrayListOf()
    lateinit var testmarksadapter : TeacherStudentTestMarksDetailAdapter
    lateinit var recmarkdetaillist : RecyclerView
    var txttotalmarks: TextView?=null
    var txttesttype: TextView?=null
    var txtremarks: TextView?=null
    var txtgivendate: TextView?=null
    var txtstandard: TextView?=null
    var txtsubject : TextView?=null
    var txtpaperstyle: TextView?=null
    var spnclass: Spinner? = null
    /**
     * Written by the spinner listener; GetMarksDetail reads its classId, so a class must be
     * selected before Show is pressed.
     */
    var selectedclass : TeachersSubjects? = null
    var ClassLists: ArrayList<TeachersSubjects>? = null
    lateinit var classadapter: TeacherSubjectAdapter
    var btnshow : Button? = null

    constructor() : super() {

    }
    constructor(st: TeacherGetTestListResponse) : this() {
        this.selectedtest = st
    }
    /**
     * Runs after onCreateView, so every text view is already looked up here. String concatenation
     * turns a null test field into the text null instead of throwing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
      txtsubject!!.setText(""+selectedtest.subjectName)
      txtremarks!!.setText(""+selectedtest.remarks)
      txtstandard!!.setText(""+selectedtest.standardName)
      txtgivendate!!.setText(""+selectedtest.dDate)
      txttotalmarks!!.setText(""+selectedtest.totalMarks)
      txtpaperstyle!!.setText(""+selectedtest.paperStyle)
      txttesttype!!.setText(""+selectedtest.testTypeName)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        var view = inflater.inflate(R.layout.teachertestmarkdetail, container, false)
        var btncortback = view.findViewById<ImageButton>(R.id.btncortback)

        // The back button simply defers to the activity's own back handling.
        btncortback.setOnClickListener() {
            this.activity!!.onBackPressed()

        }
        recmarkdetaillist = view.findViewById(R.id.recmarksdetail)
        txttotalmarks = view.findViewById(R.id.txttotalmarks)
        txtgivendate = view.findViewById(R.id.txtgivendate)
        txtremarks = view.findViewById(R.id.txtremarks)
        txtstandard = view.findViewById(R.id.txtstandard)
        txtsubject = view.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        txtpaperstyle = view.findViewById(R.id.txtpaperstyle)
        txttesttype = view.findViewById(R.id.txttesttype)
        btnshow = view.findViewById(R.id.btnshow)
        spnclass = view.findViewById(R.id.spnclass)

        btnshow!!.setOnClickListener(){
            GetMarksDetail()
        }
        // Vertical, not reversed, so the students appear top to bottom in the order the server
        // returns them.
        recmarkdetaillist.setLayoutManager(LinearLayoutManager(this.context!!, RecyclerView.VERTICAL, false))

        spnclass!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterview: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedclass=(adapterview!!.getAdapter().getItem(position) as TeachersSubjects)

            }

            override fun onNothingSelected(adapterview: AdapterView<*>?) {


            }

        })
        // one entry per class among the teacher's subjects of the test's standard
        var subna =TeacherHomeFragment.loggedinteacher!!.mysubjects?.filter { it.standardId == selectedtest.standardId!! }
        // distinctBy keeps the first subject seen for each class name. For example, Math and
        // Science in class A plus Math in class B give two spinner entries, A then B.
        ClassLists = subna!!.distinctBy { it.className }.toCollection(arrayListOf())
        classadapter = TeacherSubjectAdapter(this.context!!, ClassLists!!,"class")
        spnclass!!.setAdapter(classadapter)


        return view
    }

    /**
     * Sends the test's master id and the chosen class id to the server, then replaces the list
     * with the reply.
     */
    fun GetMarksDetail(){

        var chpparam = TeacherTestDetailParameter(selectedtest.testMasterId,selectedclass!!.classId!!)
        // The saved token is sent with a bearer prefix, and enqueue delivers the result later
        // through the callback below.
        ApiServiceClass.doLogin().TeacherGetTestMarksDetail("bearer " + Constants.token, chpparam!!)
            .enqueue(object : Callback<TeacherTestDetailResponse> {
                override fun onFailure(call: Call<TeacherTestDetailResponse>, t: Throwable) {
                    // context is null once the fragment is detached, so the error is dropped
                    // rather than shown.
                    val ctx = this@TeacherTestMarksDetail.context ?: return
                    Toast.makeText(ctx, t.message.toString(), Toast.LENGTH_LONG)
                        .show()
                }

                override fun onResponse(
                    call: Call<TeacherTestDetailResponse>,
                    response: Response<TeacherTestDetailResponse>
                ) {
                    // An unsuccessful HTTP reply falls through with no message and leaves the
                    // current list unchanged.
                    if (response.isSuccessful) {
                        val ctx = this@TeacherTestMarksDetail.context ?: return
                        var chap = response.body()

                        studentmarkslist = chap!!.studentMarks!!
                        // A new adapter is built for each reply and given the test's total marks,
                        // which replaces whatever rows were shown before.
                        testmarksadapter = TeacherStudentTestMarksDetailAdapter(
                            ctx,
                            studentmarkslist
                        ,selectedtest.totalMarks!!
                        )
                        recmarkdetaillist.setAdapter(testmarksadapter)

                        Log.v("MarksDetail",response.raw().toString())
                    }
                }
            })
    }
}
