/*
 * Shows the test plan of one future test for a coordinator. The header fields come from the
 * TeacherFutureTestResponse passed to the secondary constructor, and onViewCreated starts a fetch
 * of the plan detail by its testMasterId. On a successful reply, the headings fill a RecyclerView
 * and the chapters fill a ListView, and each card is shown only when its list has items. After
 * that, the totals label is worked out from the headings. SaveTestPlan sends the chapter adapter's
 * list and the headings back and closes the screen when the reply status is "Success".
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherTestPlanDetailParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherTestPlanDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherTestPlanHeadings
import com.zenvino.mysecondmyinstitute.ui.UpdateTeacherTestPlanResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The no-argument constructor leaves selectedtest null, and onCreateView and GetTestPlanDetail
 * dereference it with !!, so the fragment must be built through the secondary constructor.
 */
class CoordTestPlanDetail() : Fragment() {
   lateinit  var cadlist: CardView
    var lstchapters: ListView? = null
    var recheadings: RecyclerView? = null
    var cadheadings: CardView? = null
    lateinit var  btnsave: Button

    /**
     * Assigned only inside a successful detail response.
     */
    lateinit var mytestplandetail: TeacherTestPlanDetailResponse

    /**
     * Assigned only when the response holds at least one chapter, so SaveTestPlan depends on such
     * a response having arrived first.
     */
    lateinit var chapteradapter : TeacherTestPlanChapterAdapter
    var headingadapter: TeacherTestPlanHeadingsAdapter? = null
    /**
     * The response replaces this list with its own headings list, and the heading adapter and
     * SaveTestPlan both use that same reference.
     */
    var headinglist =  ArrayList<TeacherTestPlanHeadings>()

    /**
     * Receives the computed mark total as text, but UpdatTotalMarks hides it right after setting
     * it.
     */
    var txttotalmarks: TextView? = null
    var txttestdetial: TextView? = null
    var txtmedium: TextView? = null
    var  txtsubject: TextView? = null
    var txtstandard: TextView? = null



    var selectedtest:   TeacherFutureTestResponse? = null

    constructor(selectedtest: TeacherFutureTestResponse):this()
    {
        this.selectedtest = selectedtest
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val root = inflater.inflate(     com.zenvino.mysecondmyinstitute.R.layout.teachertestplandetail, container, false)

        root.findViewById<ImageButton>(com.zenvino.mysecondmyinstitute.R.id.btnmyback).setOnClickListener { activity!!.onBackPressed() }

        cadlist = root.findViewById(com.zenvino.mysecondmyinstitute.R.id.cadlist)
        cadheadings = root.findViewById(com.zenvino.mysecondmyinstitute.R.id.cadheadings)
        // Both cards stay hidden until the response shows there is data for them.
        cadheadings!!.visibility = View.GONE
        cadlist.visibility = View.GONE
        lstchapters = root.findViewById(com.zenvino.mysecondmyinstitute.R.id.lstchapters)
        recheadings = root.findViewById(com.zenvino.mysecondmyinstitute.R.id.rectestplanheadings)
        btnsave  =  root.findViewById(com.zenvino.mysecondmyinstitute.R.id.btnsave)
            txttotalmarks  = root.findViewById(com.zenvino.mysecondmyinstitute.R.id.txttotalmarks)

        txttestdetial =  root.findViewById(com.zenvino.mysecondmyinstitute.R.id.txttesttype )
        txtmedium = root.findViewById(com.zenvino.mysecondmyinstitute.R.id.txtmedium)
        txtstandard  = root.findViewById(com.zenvino.mysecondmyinstitute.R.id.txtstandard )
        txtsubject  = root.findViewById(com.zenvino.mysecondmyinstitute.R.id.txtsubject )

        txttestdetial!!.setText("" + selectedtest!!.testTypeName)
        txtstandard!!.setText("" + selectedtest!!.standardName)
        // Only the first three characters of the medium and subject names are shown.
        txtmedium!!.setText("" + selectedtest!!.mediumName!!.substring(0, 3) )
        txtsubject!!.setText("" + selectedtest!!.subjectName!!.substring(0, 3) )


        val grid = root.findViewById<LinearLayout>(com.zenvino.mysecondmyinstitute.R.id.loutbottom)
        // The bottom layout and the save button are hidden when the view is created.
        grid.visibility = View.GONE
        btnsave.visibility = View.GONE



        return root
    }

    /**
     * Sums question counts and count times marks over headinglist. For example, headings ("5",
     * "2") and ("3", "4") give 8.0 questions and 10 + 12 = 22.0 marks.
     */
    fun UpdatTotalMarks() {
        var totaltestmarks: Double = 0.0
        var totalquestions: Double = 0.0
        var  temp: Double = 0.0
        for (qpheadings  in headinglist) {
            try {
                temp = qpheadings.noOfQuestions.toDouble()
                totalquestions = totalquestions + temp
            } catch (exception: Exception) {
                // If reading a heading's question count throws, the whole heading is skipped,
                // marks included. If only the marks product throws, the question count has already
                // been added.
                continue
            }
            try {
                temp = (qpheadings.noOfQuestions!!.toFloat() * qpheadings!!.marksPerQuestion!!.toFloat()).toDouble()
                totaltestmarks = totaltestmarks + temp
            } catch (exception: Exception) {
            }
        }
        // Puts the planned totalMarks of the selected test beside the computed values. Both
        // computed values are Doubles, so they print as "8.0" and "22.0".
        val txttotalmarks = view!!.findViewById(R.id.txttotallabel) as TextView
        txttotalmarks.setText("Test Marks:" + selectedtest!!.totalMarks + ";  Total Questions = " + totalquestions + " ; Total Marks = " + totaltestmarks)
        this.txttotalmarks!!.setText("" + totaltestmarks)
        this.txttotalmarks!!.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetching waits until the view exists, because the callback writes into views found in
        // onCreateView.
        GetTestPlanDetail()
    }

    fun GetTestPlanDetail() {
        ApiServiceClass.doLogin().CoordGetTestPlanDetail("bearer " + Constants.token, TeacherTestPlanDetailParameter(selectedtest!!.testMasterId))
            .enqueue(object :
                Callback<TeacherTestPlanDetailResponse> {
                override fun onResponse(
                    call: Call<TeacherTestPlanDetailResponse>, response: Response<TeacherTestPlanDetailResponse>
                ) {
                    // The reply can arrive after the fragment is detached or its view is
                    // destroyed. Returning here keeps the code below from using a missing context
                    // or view.
                    if (!isAdded || view == null) return
                    if (response.isSuccessful) {

                        mytestplandetail = response.body()!!
                        headinglist = mytestplandetail!!.headings
                        if (headinglist!!.size > 0) {
                            headingadapter = TeacherTestPlanHeadingsAdapter(
                                this@CoordTestPlanDetail,
                                headinglist!!, -1
                            )
                            recheadings!!.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
                            // addItemDecoration adds another divider on every call; here it runs
                            // once for each successful response that has headings.
                            recheadings!!.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))
                            recheadings!!.adapter = headingadapter
                            cadheadings!!.visibility = View.VISIBLE

                        }
                        if (mytestplandetail!!.chapters.size > 0) {
                            chapteradapter = TeacherTestPlanChapterAdapter(
                                requireContext(),
                                mytestplandetail!!.chapters, "update"
                            )

                            lstchapters!!.adapter = chapteradapter
                            cadlist!!.visibility = View.VISIBLE

                            // Totals are recomputed only on the path where chapters are present,
                            // so a reply with headings but no chapters leaves the label as laid
                            // out.
                            UpdatTotalMarks()

                        } else {
                            // An empty chapter list is treated the same as a failed call and shows
                            // the same message.
                            cadlist.visibility = View.GONE
                            Toast.makeText(
                                context, "No test plan detail found.",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // A non-2xx reply hides the chapter card and shows the same message as an
                        // empty plan.
                        cadlist .visibility = View.GONE
                        Toast.makeText(context, "No test plan detail found.", Toast.LENGTH_LONG).show()
                    }
                }

                // Called for transport failures such as no connection, not for HTTP error codes.
                override fun onFailure(call: Call<TeacherTestPlanDetailResponse>, t: Throwable) {


                    Toast.makeText(
                        context,
                        "Could not connect to server, Please check your internet connection.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    fun isDataValid(): Boolean {
        return true
    }

    /**
     * Sends a TeacherTestPlanDetailResponse built from the test's testMasterId, the logged-in
     * employee id converted with toInt(), the chapter adapter's mysubjectlist and the current
     * headinglist.
     */
    fun SaveTestPlan() {
        ApiServiceClass.doLogin().UpdaeTeacherTestPlan(
            "bearer " + Constants.token, TeacherTestPlanDetailResponse(
                selectedtest!!.testMasterId,  LoginActvity.Companion.myloginresponse!!.employeeId.toInt(), chapteradapter.mysubjectlist, headinglist))
            .enqueue(object :
                Callback<UpdateTeacherTestPlanResponse> {
                override fun onResponse(
                    call: Call<UpdateTeacherTestPlanResponse>, response: Response<UpdateTeacherTestPlanResponse>
                ) {
                    if (response.isSuccessful) {
                        // The status text is compared while ignoring case. Any other status is
                        // shown to the user as it was received.
                        if (response.body()!!.status.equals("Success", true)) {
                            // A successful save leaves the screen through the activity's back
                            // handling.
                            activity!!.onBackPressed()

                        } else {
                            Toast.makeText(context, response.body()!!.status, Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        Toast.makeText(context, "Could not save test plan detail.", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<UpdateTeacherTestPlanResponse>, t: Throwable) {
                    Toast.makeText(
                        context,
                        "Could not connect to server, Please check your internet connection.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }
}
