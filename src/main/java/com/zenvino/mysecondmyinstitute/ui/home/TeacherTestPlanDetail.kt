/*
 * Shows the test plan for a test the teacher picked and lets them continue to the paper style
 * screen. The one-argument constructor stores the selected test, onCreateView fills the header
 * from it, and onViewCreated starts GetTestPlanDetail. That request fills mytestplandetail,
 * headinglist and chapteradapter, which the save button, the chapter taps, SaveTestPlan and
 * UpdatTotalMarks all read later. SaveTestPlan sends the current chapter statuses and headings
 * back to the server, and UpdatTotalMarks sums marks and question counts from headinglist.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordChaptersData
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherTestPlanDetailParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherTestPlanDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherTestPlanHeadings
import com.zenvino.mysecondmyinstitute.ui.UpdateTeacherTestPlanResponse

import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherTestPlanDetail : Fragment {

    lateinit var chapteradapter: TeacherTestPlanChapterAdapter
    lateinit var mytestplandetail : TeacherTestPlanDetailResponse
    var headingadapter: TeacherTestPlanHeadingsAdapter?=null
    lateinit  var btnsave: Button
    var lstchapters : ListView?=null
    lateinit var cadlist : CardView
    var btnback : ImageButton?=null
    var txttotalmarks : TextView?=null

    var txtmedium : TextView?=null
    var txtstandard : TextView?=null
    var txtsubject : TextView?=null
    var txttestdetial : TextView?=null


    var cadheading : CardView?=null
    var recheadings : RecyclerView?=null
    var headinglist = ArrayList<TeacherTestPlanHeadings>()
    var selectedtest : TeacherFutureTestResponse?=null
    /**
     * With this constructor selectedtest stays null, but onCreateView and GetTestPlanDetail read
     * it with !!, so the fragment must be created through the one-argument constructor before it
     * is shown.
     */
    constructor() : super() {
    }
    constructor(selectedtest: TeacherFutureTestResponse) : this() {
        this.selectedtest = selectedtest

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.teachertestplandetail, container, false)
        this.btnback = root.findViewById(R.id.btnmyback);
        btnback!!.setOnClickListener {
            activity!!.onBackPressed()
        }
        this.cadheading = root.findViewById(R.id.cadheadings);
        this.cadlist = root.findViewById(R.id.cadlist);
        this.lstchapters = root.findViewById(R.id.lstchapters)
        this.recheadings = root.findViewById(R.id.rectestplanheadings);
        this.btnsave = root.findViewById(R.id.btnsave)
        this.txttotalmarks = root.findViewById(R.id.txttotalmarks)

        this.txttestdetial = root.findViewById(R.id.txttesttype);
        this.txtmedium = root.findViewById(R.id.txtmedium);
        this.txtstandard = root.findViewById(R.id.txtstandard);
        this.txtsubject = root.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject);

        this.txttestdetial!!.setText("" + this.selectedtest!!.testTypeName);
        this.txtstandard!!.setText("" + this.selectedtest!!.standardName);
        // take(3) shows at most the first three characters, or the whole name if it is shorter.
        this.txtmedium!!.setText("" + this.selectedtest!!.mediumName!!.take(3));
        this.txtsubject!!.setText("" + this.selectedtest!!.subjectName!!.take(3));


        // Both cards start hidden. The chapter card is shown only once the server returns at least
        // one chapter.
        cadlist.visibility = View.GONE
        cadheading!!.visibility = View.GONE
        btnsave.setOnClickListener {
            if (isDataValid() && this::mytestplandetail.isInitialized && this::chapteradapter.isInitialized)
            {
                // mytestplandetail and chapteradapter are lateinit and are set only by a
                // successful response with at least one chapter, so they are checked before use.
                var mypaperstyle = TeacherTestPlanPaperStyle(this.selectedtest!!,this.mytestplandetail,this.chapteradapter.mysubjectlist!!,this.mytestplandetail.headings)
                fragmentManager!!.beginTransaction().replace(R.id.mycontainer,mypaperstyle).commit()
            }
            else
            {
                Toast.makeText(context!!,"Please select appropriate options",Toast.LENGTH_LONG).show()
            }

        }

        // Each tap flips the status flag of that chapter in the adapter's own list, so the same
        // list later goes to the paper style screen and to SaveTestPlan. Taps can only arrive
        // after an adapter is attached, and that happens in the same step that sets
        // chapteradapter.
        lstchapters!!.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->

            var oldstatus : Boolean  = (chapteradapter.mysubjectlist!!.get(position) as CoordChaptersData).status
            (chapteradapter.mysubjectlist!!.get(position) as CoordChaptersData).status = !oldstatus
            chapteradapter.notifyDataSetChanged()
        }


        var sdf = SimpleDateFormat("dd-MMM-yyyy")
        var dd = Calendar.getInstance().time
        var fromdate = sdf.format(dd)


        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GetTestPlanDetail()
    }


    fun GetTestPlanDetail()
    {

        // The request is keyed only by the selected test's master id. The token gets the "bearer "
        // prefix for the authorization argument.
        var mydetailparam = TeacherTestPlanDetailParameter(this.selectedtest!!.testMasterId!!)
        var apiinterface = ApiServiceClass.doLogin();

        var listcall = apiinterface.TeacherGetTestPlanDetail("bearer " + Constants.token,mydetailparam)

        // The callbacks run later and use context!! and activity!!, so they return once the
        // fragment has left.
        listcall.enqueue(object : Callback<TeacherTestPlanDetailResponse> {
            override fun onFailure(call: Call<TeacherTestPlanDetailResponse>, t: Throwable) {
                if (!isAdded) return
                Toast.makeText(
                    context!!,
                    "Could not connect to server",
                    Toast.LENGTH_LONG
                ).show()
            }

            override fun onResponse(
                call: Call<TeacherTestPlanDetailResponse>,
                response: Response<TeacherTestPlanDetailResponse>
            ) {
                if (!isAdded) return
                if (response.isSuccessful)
                {
                    // The body is taken with !!, so a successful response with no body throws
                    // here.
                    mytestplandetail = response.body()!!
                    // headinglist is replaced by the server's list. The heading adapter,
                    // UpdatTotalMarks and SaveTestPlan then share this one list instance.
                    headinglist = mytestplandetail.headings!!

                    if(headinglist!!.size > 0)
                    {
                        // The heading adapter receives this fragment as well as the list, so it
                        // can reach the fragment's public methods.
                        headingadapter = TeacherTestPlanHeadingsAdapter(this@TeacherTestPlanDetail,headinglist!!,1);
                        recheadings!!.setLayoutManager(LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false))
                        recheadings!!.setAdapter(headingadapter!!)
                    }


                    // An empty chapter list is treated like a failed request: the card stays
                    // hidden and chapteradapter stays uninitialized, so the save button keeps
                    // showing its warning.
                    if(mytestplandetail!!.chapters!!.size > 0) {
                        chapteradapter = TeacherTestPlanChapterAdapter(
                            context!!,
                            mytestplandetail.chapters!!,
                            "update"
                            );
                        lstchapters!!.adapter = chapteradapter
                        cadlist.visibility = View.VISIBLE;
                    }
                    else
                    {
                        cadlist.visibility = View.GONE
                        Toast.makeText(context!!,"No test plan detail found.",Toast.LENGTH_LONG).show()
                    }
                }
                else
                {
                    // A non-2xx HTTP status lands here, while onFailure covers cases where no
                    // response arrived.
                    cadlist.visibility = View.GONE
                    Toast.makeText(context!!,"No test plan detail found.",Toast.LENGTH_LONG).show()
                }
            }
        })
    }

    fun SaveTestPlan()
    {

        // The update body reuses the detail response type. It is built from the test id, the
        // logged-in employee id converted to Int, the adapter's chapter list with its toggled
        // statuses, and the current headings. chapteradapter must already be initialized, or this
        // line throws.
        var selectedplan = TeacherTestPlanDetailResponse(this.selectedtest!!.testMasterId!!,LoginActvity.myloginresponse!!.employeeId!!.toInt(),
        this.chapteradapter.mysubjectlist!!,this.headinglist!!)

        var apiinterface = ApiServiceClass.doLogin();
        var listcall = apiinterface.UpdaeTeacherTestPlan("bearer " + Constants.token,selectedplan)

        listcall.enqueue(object : Callback<UpdateTeacherTestPlanResponse> {
            override fun onFailure(call: Call<UpdateTeacherTestPlanResponse>, t: Throwable) {
                if (!isAdded) return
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
                if (!isAdded) return
                if (response.isSuccessful)
                {
                    // The status is compared ignoring case, so "SUCCESS" also counts. On success
                    // the screen is popped. Any other status text from the server is shown to the
                    // user as it is.
                    if (response.body()!!.status.equals("Success",true))
                    {
                        activity!!.onBackPressed();
                    }
                    else
                    {
                        Toast.makeText(context!!,response.body()!!.status, Toast.LENGTH_SHORT).show()
                    }
                }
                else
                {
                    Toast.makeText(context!!,"Could not save test plan detail.", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }

    /**
     * Recomputes the totals from headinglist. For example, headings of (5 questions, 2 marks each)
     * and (10, 1) give totalmarks 20.0 and totalQuestions 15.0.
     */
    fun UpdatTotalMarks()
    {


        var totalmarks : Double = 0.0;
        var totalQuestions : Double = 0.0;

        for (item : TeacherTestPlanHeadings in headinglist!!)
        {
            var NoOfQuestions : Float = 0.0f;
            var MarksPerQuestion : Float = 0.0f;
            // The question count is added before the marks are parsed. A heading with a valid
            // count but a null or non-numeric marks value therefore still adds its questions but
            // no marks. A bad count skips the heading entirely, because the catch takes both the
            // null and the parse exceptions.
            try{
                totalQuestions += item.noOfQuestions!!.toDouble();
                NoOfQuestions = item.noOfQuestions!!.toFloat();
                MarksPerQuestion = item.marksPerQuestion!!.toFloat();
            }catch (ex: java.lang.Exception){
                continue
            }

            totalmarks += (NoOfQuestions * MarksPerQuestion)

        }

        // The label shows the test's target marks next to the computed sum, and the question total
        // goes into txttotalmarks. view!! means this must only be called while the fragment's view
        // exists.
        view!!.findViewById<TextView>(R.id.txttotallabel)!!.setText("Test Marks:${this.selectedtest!!.totalMarks}  Total Marks:${totalmarks}  Total Questions")
        txttotalmarks!!.setText("" + totalQuestions);
    }


    /**
     * This always returns true, so saving depends only on the two lateinit checks in the save
     * button handler.
     */
    fun isDataValid() : Boolean
    {
        var isvalid = true;
        return isvalid;
    }


}
