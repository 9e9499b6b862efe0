/*
 * Shows the details of one feedback entry: its end date and type in two labels, and the
 * per-subject details in an expandable list sized to fit its content. The entry must come in
 * through the secondary constructor before the view is built, because onCreateView reads it at
 * once. onCreateView wires the views and then starts getFeedbackDetails, whose Retrofit callback
 * stores the result in the shared companion list and attaches CustomExpandableListAdapter2. The
 * list height is first set by setDefaultHeight. After that, each group click recomputes it through
 * setListViewHeight before the group toggles.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetFeedbacklistResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectsResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentFeedbackDetailFragment2() : Fragment() {
    /**
     * Only this constructor sets selectedtesttype, so a fragment built with the no-argument
     * constructor throws UninitializedPropertyAccessException when onCreateView reads it.
     */
    constructor( stt:GetFeedbacklistResponse) : this() {
        selectedtesttype =stt
    }
    lateinit var lbltype: TextView
    lateinit var lbldate: TextView
    var adapter: CustomExpandableListAdapter2? = null
    private var titleList: List<String>? = null
    var mysubjectlist = ArrayList<GetSubjectsResponse>()
    lateinit var resultAdapter: StudentFeedbackDetailsAdapter
    lateinit var recfeedbackdetails : RecyclerView
    var expandableListView: ExpandableListView? = null
    lateinit var  selectedtesttype:GetFeedbacklistResponse

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }
    /**
     * These fields belong to the class, not to an instance, so every instance shares them and they
     * outlive the view; btnsavefeedback is reassigned on each onCreateView and resultlist on each
     * successful fetch.
     */
    companion object {
        var resultlist = ArrayList<GetSubjectFeedbackDetailsResponse>()
        lateinit var btnsavefeedback :Button
        var isgivefeedback = false
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.student_feedback_detail, container, false)
        val btnback  = view.findViewById<View>(R.id.btnstdfeedbackdetail) as ImageButton
        btnback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                activity!!.onBackPressed()
            }
        })
        btnsavefeedback = view.findViewById(R.id.btnsavefeedback)
        lbldate = view.findViewById<TextView>(R.id.lblfeedbackdate)
        lbltype = view.findViewById<TextView>(R.id.lblfeedbacktype)

        // The string concatenation turns a null endDate or feedbackType into the text "null"
        // rather than failing.
        lbldate.setText("" + selectedtesttype.endDate)
        lbltype.setText("" + selectedtesttype.feedbackType)
        recfeedbackdetails = view.findViewById<RecyclerView>(R.id.recfeedbackdetails)
        val layoutManager = LinearLayoutManager(getContext()!!, LinearLayoutManager.VERTICAL, false)
        recfeedbackdetails.layoutManager = layoutManager

        expandableListView =view.findViewById<View>(R.id.expendableList) as ExpandableListView?

        expandableListView!!.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Runs on every layout pass and pins the group indicator near the right edge; with
                // a width of 1000 px it spans from 920 to 970.
                expandableListView!!.setIndicatorBounds(expandableListView!!.width - 80, expandableListView!!.getMeasuredWidth() - 30)
            }
        })

        getFeedbackDetails()



        return view
    }

    fun getFeedbackDetails() {
        // The request carries the feedback id, the selected student's class and student ids
        // converted to Int, and the token prefixed with "bearer "; enqueue returns at once and the
        // answer arrives in the callbacks below.
        ApiServiceClass.doLogin().GetSubjectFeedbackDetails(selectedtesttype.feedbackId!!,
            MainActivity.selectedstudent!!.classID.toInt(),MainActivity.selectedstudent!!.studentID.toInt(),"bearer " + Constants.token)
            .enqueue(object : Callback<ArrayList<GetSubjectFeedbackDetailsResponse>> {
                override fun onFailure(call: Call<ArrayList<GetSubjectFeedbackDetailsResponse>>, t: Throwable) {
                    context?.let { Toast.makeText(it, "Could not fetch detail", Toast.LENGTH_LONG).show() }
                }

                override fun onResponse(
                    call: Call<ArrayList<GetSubjectFeedbackDetailsResponse>>,
                    response: Response<ArrayList<GetSubjectFeedbackDetailsResponse>>

                ) {
                    if ( response.isSuccessful()) {

                        Log.v("appdebug",response.body()!!.toString())
                        // The shared list is replaced before the adapter below is built.
                        resultlist =response.body()!!

                        // The response can arrive after the view or activity is gone, so adapter
                        // setup is skipped in that case.
                        if ( expandableListView!= null && activity != null) {
                            adapter = CustomExpandableListAdapter2(activity!!)
                            expandableListView!!.setAdapter(adapter)
                            setDefaultHeight(expandableListView!!)
                            // Recompute the list height whenever a group is clicked
                            expandableListView!!.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
                                override fun onGroupClick(parent: ExpandableListView, v: View?, groupPosition: Int, id: Long): Boolean {
                                    setListViewHeight(parent, groupPosition)
                                    adapter!!.notifyDataSetChanged()
                                    // Returning false lets the list do its own expand or collapse
                                    // after the height has been computed, which is why
                                    // setListViewHeight must predict the toggle.
                                    return false
                                }
                            })
                        }
                    } else {
                        context?.let { Toast.makeText(it, "Could not fetch detail", Toast.LENGTH_LONG).show() }
                    }
                }
            })
    }

    /**
     * Gives every group a fixed 87 px plus the divider height plus 5, as if all groups were
     * collapsed; with 3 groups and a 2 px divider the height is 3 × 94 = 282.
     */
    fun setDefaultHeight(myex: ExpandableListView) {
        var height = 0
        val dividerheight: Int = myex.dividerHeight + 5
        var internalheight = 0
        for (i in 0..adapter!!.getGroupCount() - 1) {
            internalheight = internalheight + 87 + dividerheight
        }
        height = internalheight
        val params = myex.layoutParams
        params.height = height
        myex.layoutParams = params
        myex.requestLayout()
    }


    // Children are counted for the groups that will be expanded once the clicked group toggles
    fun setListViewHeight(myex: ExpandableListView, myposition: Int) {
        val widthMeasureSpec =
            View.MeasureSpec.makeMeasureSpec(myex.width, View.MeasureSpec.EXACTLY)
        var totalHeight = 0
        for (i in 0..adapter!!.getGroupCount() - 1) {
            val groupItem = adapter!!.getGroupView(i, false, null, myex)
            groupItem.measure(widthMeasureSpec, 0)
            totalHeight += groupItem.measuredHeight

            // Children count when a group stays open (expanded and not clicked) or is about to
            // open (collapsed and clicked); a clicked expanded group is about to close and is left
            // out.
            if ((myex.isGroupExpanded(i) && i != myposition) || (!myex.isGroupExpanded(i) && i == myposition)) {
                for (j in 0..adapter!!.getChildrenCount(i) - 1) {
                    val listItem = adapter!!.getChildView(i, j, false, null, myex)
                    listItem.measure(widthMeasureSpec, 0)
                    // Each child adds its measured height plus 5 px.
                    totalHeight += listItem.measuredHeight + 5
                }
            }
        }

        val params = myex.layoutParams
        var height = 0
        val dividerheight: Int = myex.dividerHeight
        var internalheight = 0
        for (i in 0..adapter!!.getGroupCount() - 1) {
            // Every pass assigns the same value, totalHeight + divider × groupCount − 1; with no
            // groups the loop never runs and internalheight stays 0.
            internalheight = totalHeight + dividerheight * adapter!!.getGroupCount() - 1
        }
        // Small results fall back to 200; for example, 500 px of rows, a 2 px divider and 4 groups
        // give 507, and adding 20 makes the final height 527.
        height = if (internalheight < 10) 200 else internalheight
        height = height + 20
        params.height = height
        myex.layoutParams = params
        myex.requestLayout()
    }
}
