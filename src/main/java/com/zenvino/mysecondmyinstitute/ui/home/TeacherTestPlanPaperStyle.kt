/*
 * Shows a teacher's test plan headings in a landscape list, totals their questions and marks, and
 * sends the edited plan to the server. The caller passes the selected test, plan detail, chapter
 * list and headings through the four-argument constructor. onCreateView then forces landscape,
 * inflates the layout and hands it to recreateView, which binds the widgets and calls
 * GetTestPlanDetail to attach the adapter and fill in the totals. Saving posts a new
 * TeacherTestPlanDetailResponse through Retrofit and leaves the screen when the server reports
 * Success. onDestroy puts back portrait orientation and the navigation view.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordChaptersData
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherTestPlanDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherTestPlanHeadings
import com.zenvino.mysecondmyinstitute.ui.UpdateTeacherTestPlanResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherTestPlanPaperStyle : Fragment {
    var btnback: ImageButton? = null
    var cadheading: CardView? = null
    var recheadings: ListView? = null
    lateinit var btnsave: Button
    var txttotallablel: TextView? = null
    var txttotalmarks: TextView? = null
    var txttotalquest: TextView? = null
    var headingadapter: TeacherTestPlanPaperStyleAdapter? = null
    /**
     * Starts empty and is replaced by the list passed to the constructor, so a fragment made with
     * the no-argument constructor shows the empty-plan message.
     */
    var mysubjectlist = ArrayList<CoordChaptersData>()
    var headinglist = ArrayList<TeacherTestPlanHeadings>()
    /**
     * Must be set before UpdatTotalMarks or SaveTestPlan runs, because both dereference it with
     * !!.
     */
    var selectedtest: TeacherFutureTestResponse? = null
    lateinit var mytestplandetail: TeacherTestPlanDetailResponse

    /**
     * Android rebuilds fragments through their public no-argument constructor, and in that case
     * none of the constructor data is set.
     */
    constructor() : super()
    constructor(
        selectedtest: TeacherFutureTestResponse,
        obj: TeacherTestPlanDetailResponse,
        mychapterdata: ArrayList<CoordChaptersData>,
        myheadings: ArrayList<TeacherTestPlanHeadings>
    ) : this() {
        this.selectedtest = selectedtest
        this.mytestplandetail = obj
        this.mysubjectlist = mychapterdata
        this.headinglist = myheadings
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are only bound once the fragment has switched to landscape
        if (activity!!.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            // MainActivity declares the orientation changes it handles, so turning the screen
            // keeps the activity and this fragment.
            activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            // The landscape request comes before inflating, and both branches build and bind the
            // view the same way.
            var view = inflater.inflate(R.layout.teachertestplanpaperstyle, container, false)
            recreateView(view)
            return view
        } else {
            var view = inflater.inflate(R.layout.teachertestplanpaperstyle, container, false)
            recreateView(view)
            return view
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }


    fun recreateView(v: View) {
        btnback = v.findViewById<View>(R.id.btnmyback) as ImageButton
        btnback!!.setOnClickListener {
            activity!!.onBackPressed()
        }
        cadheading = v.findViewById<View>(R.id.cadheadings) as CardView
        recheadings = v.findViewById(R.id.rectestplanheadings)
        btnsave = v.findViewById<View>(R.id.btnsave) as Button
        txttotalmarks = v.findViewById<View>(R.id.txttotalmarks) as TextView;
        txttotallablel = v.findViewById<View>(zenvino.com.sarthividhayasankul.R.id.txttotallabel) as TextView;
        txttotalquest = v.findViewById<View>(R.id.txtquestionstotal) as TextView;

        // The headings card stays hidden until GetTestPlanDetail finds at least one heading.
        cadheading!!.visibility = View.GONE
        btnsave.setOnClickListener {
            // Validation runs before any network call is made.
            if (isDataValid()) {
                SaveTestPlan()
            } else {
                Toast.makeText(context!!, "Please select appropriate options", Toast.LENGTH_LONG)
                    .show()
            }
        }
        // Runs only after every view above is bound, because it dereferences the list, the card
        // and the total text views.
        GetTestPlanDetail()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Undoes the landscape request from onCreateView and shows the navigation view again after
        // GetTestPlanDetail hid it.
        activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        (activity as MainActivity).navView!!.visibility = View.VISIBLE
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun GetTestPlanDetail() {
        if (headinglist.size > 0) {
            // The adapter gets the same headinglist object, so UpdatTotalMarks and SaveTestPlan
            // read the same heading objects the list shows.
            headingadapter = TeacherTestPlanPaperStyleAdapter(this, headinglist, 1)
            recheadings!!.adapter = headingadapter!!
            cadheading!!.visibility = View.VISIBLE
            (activity as MainActivity).navView!!.visibility = View.GONE
            UpdatTotalMarks();
        } else {
            cadheading!!.visibility = View.GONE
            Toast.makeText(context!!, "No test plan detail found.", Toast.LENGTH_LONG).show()
        }
    }


    fun isDataValid(): Boolean {
        return true
    }


    fun SaveTestPlan() {
        // The request body is built from the in-memory lists when save is pressed, so any changes
        // to those heading objects are sent.
        val testplandetail = TeacherTestPlanDetailResponse(
            selectedtest!!.testMasterId,
            LoginActvity.myloginresponse!!.employeeId.toInt(),
            mysubjectlist, headinglist
        )
        // The stored token is sent with a "bearer " prefix in the authorization argument.
        val call = ApiServiceClass.doLogin().UpdaeTeacherTestPlan(
            "bearer " + Constants.token,
            testplandetail
        )
        call.enqueue(object : Callback<UpdateTeacherTestPlanResponse> {
            override fun onFailure(call: Call<UpdateTeacherTestPlanResponse>, t: Throwable) {
                // The callback can arrive after the fragment has been detached, when context would
                // be null, so it returns early.
                if (!isAdded) return
                Toast.makeText(
                    context!!,
                    "Could not connect to server, Please check your internet connection.", Toast.LENGTH_LONG

                ).show()
            }

            override fun onResponse(
                call: Call<UpdateTeacherTestPlanResponse>,
                response: Response<UpdateTeacherTestPlanResponse>
            ) {
                // Same detach guard as in onFailure, checked before context or activity is used.
                if (!isAdded) return
                if (response.isSuccessful) {
                    // The status is compared ignoring case, so "success" also counts; on a match,
                    // the back press leaves this screen.
                    if (response.body()!!.status.equals("Success", true)) {
                        activity!!.onBackPressed()

                    } else {
                        // Any other status text from the server is shown to the user as it is.
                        Toast.makeText(
                            context!!,
                            response.body()!!.status, Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // This branch handles a non-2xx HTTP reply, where there is no body to read.
                    Toast.makeText(
                        context!!,
                        "Could not save test plan detail.", Toast.LENGTH_SHORT
                    ).show()
                }

            }
        })
    }


    fun UpdatTotalMarks() {
        var totalque = 0;
        var totalmarks = 0.toFloat()
        // For example, headings of 5 questions at 2 marks and 10 questions at 1 mark give 15
        // questions and 20.0 marks; the marks sum is kept as a Float.
        for (item in headinglist) {
            try {
                totalque += item.noOfQuestions
                totalmarks += (item.noOfQuestions) * (item.marksPerQuestion)
            } catch (ex: Exception) {

            }
        }
        // Puts the test's planned total marks next to the computed total, so the two can be
        // compared on screen.
        txttotallablel!!.text = "Test Marks:" + selectedtest!!.totalMarks.toString() + ";  Total :"
        txttotalmarks!!.text = "" + totalmarks
        txttotalquest!!.text = "" + totalque
    }
}
