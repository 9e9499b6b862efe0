/*
 * Shows the plan of one selected test: onCreateView fills a header from the test passed in and
 * hides both content cards, then onViewCreated starts a network fetch for that test's plan. When
 * the reply comes, its headings go into a RecyclerView and its chapters into a ListView, and each
 * card is shown only if its list has items. Once chapters are present, UpdatTotalMarks sums the
 * questions and marks over the headings. SaveTestPlan sends the chapter adapter's list and the
 * current headings back, so it depends on a fetch that has already filled both.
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

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The no-argument constructor leaves selectedtest null. onCreateView and GetTestPlanDetail
 * dereference it with !!, so the fragment has to be built with the one-argument constructor before
 * it is shown.
 */
class StudTestPlanDetail : Fragment {


    lateinit var btnsave: Button
    var cadheadings: CardView? = null
    lateinit var cadlist: CardView
    var lstchapters: ListView? = null

    var recheadings: RecyclerView?  = null

    lateinit var mytestplandetail: TeacherTestPlanDetailResponse
    /**
     * Assigned only when a fetched plan has at least one chapter. SaveTestPlan reads
     * chapteradapter.mysubjectlist, so calling it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var chapteradapter: TeacherTestPlanChapterAdapter
    var headingadapter: TeacherTestPlanHeadingsAdapter?                    = null
    /**
     * Starts empty and is replaced by the fetched headings. UpdatTotalMarks and SaveTestPlan both
     * read this current list.
     */
    var headinglist: ArrayList<TeacherTestPlanHeadings>           = ArrayList()

    var txttotalmarks: TextView?                                  = null
    var txtsubject: TextView? = null
    var txtstandard: TextView? = null
    var txtmedium: TextView? = null

    var selectedtest: TeacherFutureTestResponse? = null

    var txttestdetial: TextView? = null

    constructor()

    constructor(selectedtest: TeacherFutureTestResponse) {
        this.selectedtest = selectedtest
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        val myview = inflater.inflate(R.layout.teachertestplandetail, container, false)

        val btnmyback = myview.findViewById<ImageButton>(R.id.btnmyback)
        btnmyback.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }
        })

        cadlist = myview.findViewById(R.id.cadlist)
        cadheadings = myview.findViewById(R.id.cadheadings)

        // Both cards stay hidden until onResponse finds a non-empty list for them.
        cadheadings!!.visibility = View.GONE
        cadlist.visibility = View.GONE

        lstchapters = myview.findViewById(R.id.lstchapters)
        recheadings = myview.findViewById(R.id.rectestplanheadings)

        btnsave = myview.findViewById(R.id.btnsave)

        txttotalmarks = myview.findViewById(R.id.txttotalmarks)
        txttestdetial = myview.findViewById(R.id.txttesttype)
        txtmedium = myview.findViewById(R.id.txtmedium)
        txtstandard = myview.findViewById(R.id.txtstandard)
        txtsubject = myview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)

        // take(3) keeps the first three characters, so a medium of "English" shows as "Eng". A
        // null medium or subject name throws here.
        txttestdetial!!.setText("" + this.selectedtest!!.testTypeName)
        txtstandard!!.setText("" + this.selectedtest!!.standardName)
        txtmedium!!.setText("" + this.selectedtest!!.mediumName!!.take(3))
        txtsubject!!.setText("" + this.selectedtest!!.subjectName!!.take(3))

        // The bottom bar and the save button are hidden, so nothing in this layout offers saving.
        val loutbottom = myview.findViewById<LinearLayout>(R.id.loutbottom)
        loutbottom.visibility = View.GONE
        btnsave.visibility = View.GONE

        return myview
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fetch starts here rather than in onCreateView, so every view it fills is already
        // bound when a reply arrives.
        GetTestPlanDetail()
    }

    fun GetTestPlanDetail() {
        var myparam = TeacherTestPlanDetailParameter(
            this.selectedtest!!.testMasterId
        )
        // The token is sent in the Authorization form "bearer <token>".
        ApiServiceClass.doLogin()
            .StudentGetTestPlanDetail("bearer " + Constants.token, myparam)
            .enqueue(object : Callback<TeacherTestPlanDetailResponse> {
                override fun onFailure(call: Call<TeacherTestPlanDetailResponse>, t: Throwable) {
                    Toast.makeText(
                        context!!,
                        "Could not connect to server, Please check your internet connection.",
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onResponse(
                    call: Call<TeacherTestPlanDetailResponse>,
                    response: Response<TeacherTestPlanDetailResponse>
                ) {
                    // A reply can arrive after the fragment has left the screen. Returning early
                    // avoids the !! on context and view that follows.
                    if (!isAdded || view == null) return
                    if (response.isSuccessful) {
                        mytestplandetail = response.body()!!
                        // The server's headings replace the list, and UpdatTotalMarks sums over
                        // this same list later.
                        headinglist = mytestplandetail!!.headings
                        if (headinglist!!.size > 0) {
                            // The headings adapter is built only for a non-empty list. With no
                            // headings, the headings card stays GONE.
                            headingadapter = TeacherTestPlanHeadingsAdapter(this@StudTestPlanDetail, headinglist, -1)
                            recheadings!!.layoutManager = LinearLayoutManager(
                                context!!,
                                LinearLayoutManager.VERTICAL, false
                            )
                            recheadings!!.addItemDecoration(
                                DividerItemDecoration(
                                    context!!,
                                    DividerItemDecoration.VERTICAL
                                )
                            )
                            recheadings!!.adapter = headingadapter!!
                            this@StudTestPlanDetail.cadheadings!!.visibility = View.VISIBLE
                        }

                        // Chapters decide the outcome: a non-empty list shows the list card and
                        // computes totals, and an empty list hides it and shows a toast.
                        if (mytestplandetail!!.chapters!!.size > 0) {
                            chapteradapter = TeacherTestPlanChapterAdapter(
                                context!!,
                                mytestplandetail!!.chapters,
                                "update"
                            )
                            lstchapters!!.adapter = chapteradapter
                            this@StudTestPlanDetail.cadlist.visibility = View.VISIBLE
                            // Totals are computed only in this branch, so the label stays unset
                            // when there are no chapters, even if headings exist.
                            UpdatTotalMarks()
                        } else {
                            this@StudTestPlanDetail.cadlist.visibility = View.GONE
                            Toast.makeText(context!!, "No test plan detail found.", Toast.LENGTH_LONG).show()
                        }
                    } else {
                        // A non-2xx reply is handled the same way as an empty chapter list.
                        this@StudTestPlanDetail.cadlist.visibility = View.GONE
                        Toast.makeText(context!!, "No test plan detail found.", Toast.LENGTH_LONG).show()
                    }

                }
            })
    }

    /**
     * The employee id is parsed with Integer.parseInt, which throws NumberFormatException if the
     * stored id is not numeric.
     */
    fun SaveTestPlan() {
        var singleregister = TeacherTestPlanDetailResponse(
            this.selectedtest!!.testMasterId,
            Integer.parseInt(LoginActvity.myloginresponse!!.employeeId),
            chapteradapter.mysubjectlist,
            headinglist
        )

        ApiServiceClass.doLogin()
            .UpdaeTeacherTestPlan("bearer " + Constants.token, singleregister)
            .enqueue(object : Callback<UpdateTeacherTestPlanResponse> {
                override fun onFailure(call: Call<UpdateTeacherTestPlanResponse>, t: Throwable) {
                    Toast.makeText(
                        context!!,
                        "Could not connect to server, Please check your internet connection.",
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onResponse(
                    call: Call<UpdateTeacherTestPlanResponse>,
                    response: Response<UpdateTeacherTestPlanResponse>
                ) {
                    if (response.isSuccessful) {
                        // The status check ignores case, so "success" and "SUCCESS" also close the
                        // screen. Any other status text is shown to the user as it is.
                        if (response.body()!!.status.equals("Success", true)) {
                            activity!!.onBackPressed()
                        } else {
                            Toast.makeText(context!!, response.body()!!.status, Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(context!!, "Could not save test plan detail.", Toast
                            .LENGTH_SHORT).show()
                    }

                }
            })
    }

    /**
     * Sums noOfQuestions and noOfQuestions × marksPerQuestion over all headings. For example,
     * headings (5 questions, 2 marks) and (10, 1) give 15.0 questions and 20.0 marks. If the first
     * sum throws, that heading is skipped; if the second throws, only its marks are left out.
     */
    fun UpdatTotalMarks() {
        var questiontotal = 0.0
        var markstotal = 0.0
        for (i in headinglist!!) {
            try {
                questiontotal += i!!.noOfQuestions
            } catch (e: Exception) {
                continue
            }

            try {
                markstotal += (i.noOfQuestions * i!!.marksPerQuestion)
            } catch (e: Exception) {
            }
        }
        // view!! holds here because this runs only after the isAdded/view guard in onResponse. The
        // sums are Doubles, so they print as "15.0" and "20.0".
        this@StudTestPlanDetail.view!!.findViewById<TextView>(R.id.txttotallabel)
            .setText("Test Marks:" + selectedtest!!.totalMarks + ";  Total Questions = " + questiontotal + " ; Total Marks = " + markstotal)
        // The computed marks are stored in txttotalmarks, but that view is then hidden; only the
        // label above shows them.
        txttotalmarks!!.setText("" + markstotal)
        txttotalmarks!!.visibility = View.GONE
    }



    /**
     * Returns true for every state of the fragment.
     */
    fun isDataValid(): Boolean {
        return true
    }
}
