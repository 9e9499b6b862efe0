/*
 * Shows one student's attendance for the current June-to-May year as a list grouped by month,
 * which expands to show each day. onCreateView inflates the views and hooks group clicks.
 * onViewCreated fills the student header, places the expand indicator and starts the request. The
 * request's callback builds month header rows with their day rows, creates the adapter and sets
 * the collapsed list height. A group click then re-measures the list and sets the height it will
 * need. Both height methods read the adapter, which exists only after a successful response.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetAttendanceParameter
import com.zenvino.mysecondmyinstitute.ui.GetAttendanceResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentListResponse
import com.squareup.picasso.Picasso

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AttendanceFragment() :Fragment()
{
    /**
     * Set only by the one-argument constructor. onViewCreated reads it for the name, photo and id,
     * so a fragment built with the empty constructor fails there.
     */
    lateinit var selectedstudent:GetStudentListResponse
    /**
     * Replaced as a whole by each successful response body.
     */
    var AttResponseList= ArrayList<GetAttendanceResponse>()
    constructor(selectedstudent:GetStudentListResponse):this(){
        this.selectedstudent=selectedstudent
    }

    lateinit var myexlistview:ExpandableListView
    lateinit var adapter:AttendanceListAdapter
    lateinit var imgattstudphoto:ImageView
    lateinit var txtstudname:TextView
    lateinit var txtstudstd:TextView
    /**
     * Month header rows handed to the adapter. It is created empty in onCreateView and filled by
     * the response callback.
     */
    lateinit var arrayList: ArrayList<AttendanceRowItem>
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        var myview: View =inflater.inflate(R.layout.attendancefragment,container,false)
        txtstudname=myview.findViewById(R.id.txtstudname)
        txtstudstd=myview.findViewById(R.id.txtstudstd)
        imgattstudphoto=myview.findViewById(R.id.imgattstudphoto)

        myview.findViewById<ImageButton>(R.id.btnattfragback).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }

        })


        arrayList= ArrayList()

        myexlistview=myview.findViewById<ExpandableListView>(R.id.lstattendance)
        myexlistview.setOnGroupClickListener(object : ExpandableListView.OnGroupClickListener {
            override fun onGroupClick(
                parent: ExpandableListView,
                v: View?,
                groupPosition: Int,
                id: Long
            ): Boolean {
                // Height is set from the state the group will have once this click is handled,
                // since the expand or collapse has not happened yet.
                setListViewHeight(parent,groupPosition)

                // Returning false lets the list run its default expand or collapse after the
                // resize.
                return false
            }

        })

        return myview
    }

    // Collapsed height: a fixed row height per group plus the divider
    fun setDefaultHeight(myex:ExpandableListView){
        // Needs the adapter to be set. Example: 3 groups and a divider of 2 give 3 × (2 + 87 + 5)
        // = 282.
        var totalheight=0
        var listAdapter=adapter
        for (i in 0..listAdapter.getGroupCount()-1) {
            totalheight += myex.getDividerHeight()+87+5
        }
        var params= myex.getLayoutParams()

        var height=totalheight
            params.height=height
            myex.layoutParams=params
            myex.requestLayout()

    }

    fun setListViewHeight(myex:ExpandableListView, myposition:Int){
        // Children are measured at the list's real width with an exact spec. The height spec of 0
        // is UNSPECIFIED, so each row reports its natural height.
        var widthMeasureSpec=View.MeasureSpec.makeMeasureSpec(myex!!.getWidth(), View.MeasureSpec.EXACTLY);
        var totalheight=0
        var listAdapter=adapter
        for (i in 0..listAdapter.getGroupCount()-1) {

            // A null convertView makes the adapter inflate a fresh row, so measuring leaves the
            // on-screen rows alone.
            var groupItem = adapter.getGroupView(i, false, null,myex)

            groupItem.measure(widthMeasureSpec, 0)
            totalheight+=groupItem.getMeasuredHeight();

            // Count children of groups that will be expanded after this click
            if ((myex.isGroupExpanded(i) && i != myposition)
                || (!myex.isGroupExpanded(i) && i == myposition)
            ) {
                for (j in 0..listAdapter.getChildrenCount(i)-1) {
                    var listItem = adapter.getChildView(i, j, false, null,myex)
                    listItem.measure(widthMeasureSpec, 0)
                    totalheight+=listItem.getMeasuredHeight() +5
                }
            }
        }
        var params= myex.getLayoutParams()
        var height=totalheight + (myex.getDividerHeight() *listAdapter.getGroupCount()-1)



        // With no groups, height is 0 + (0 × 0 − 1) = −1, which becomes 200 and then 220 after the
        // next line.
        if (height<10) height=200
        height=height+20
        params.height=height
        myex.layoutParams=params
        myex.requestLayout()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Standard and class come from MainActivity's selected student, not from the field set in
        // the constructor.
        txtstudstd.setText(""+MainActivity.selectedstudent!!.standardName+"-"+MainActivity.selectedstudent!!.className)
        txtstudname!!.setText(selectedstudent.studentName)

        // The photo path is appended to the base URL. The placeholder icon shows while loading and
        // if loading fails.
        Picasso.get().load(""+AppFunctions.baseUrl+selectedstudent.photo).placeholder(R.drawable.ic_user_profile_icon).into(imgattstudphoto)
        // The listener is never removed, so the indicator bounds are reset on every layout pass.
        // Example: a width of 1000 puts the indicator between 920 and 970.
        myexlistview!!.getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {

                myexlistview!!.setIndicatorBounds(myexlistview.getWidth() -  80, myexlistview.getMeasuredWidth() - 30);
            }
        })
        GetStudentAttendace(selectedstudent.studentID.toInt())
    }
    /**
     * Multiplies by the screen density and rounds half up. Example: 10 at density 2.0 gives 20.5,
     * which becomes 20.
     */
    fun GetDipsFromPixel(pixel: Float): Int {
        // Get the screen's density scale
        val scale: Float = resources.displayMetrics.density
        // Convert the dps to pixels, based on density scale
        return (pixel * scale + 0.5f).toInt()
    }
    fun GetStudentAttendace(studentid:Int){

        // The range is the current academic year, June to May, as on the test results screen: in
        // March 2024 it is sent as "2023-06-01" to "2024-05-31". No month name repeats in it.
        val now = Calendar.getInstance()
        // Calendar.MONTH counts from zero. Any month before June counts toward the previous year,
        // so June 2024 gives 2024, sent as 2024-06-01 to 2025-05-31.
        val year = now.get(Calendar.YEAR) - if (now.get(Calendar.MONTH) < Calendar.JUNE) 1 else 0
        // Parsing uses an English locale because the month parts are English abbreviations.
        // Formatting below yields digits only.
        var frm=SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH).parse("$year-Jun-01")
        var to=SimpleDateFormat("yyyy-MMM-dd", Locale.ENGLISH).parse("${year + 1}-May-31")
        var from:String=SimpleDateFormat("yyyy-MM-dd").format(frm)
        var fromtodate:String=SimpleDateFormat("yyyy-MM-dd").format(to)
        var param=GetAttendanceParameter(studentid,from,fromtodate)
        // The saved token goes in with a "bearer " prefix, so Constants.token must be set before
        // this screen loads.
        val call: Call<ArrayList<GetAttendanceResponse>> = ApiServiceClass.doLogin().GetAttendance("bearer "+Constants.token,param)
        call!!.enqueue(object : Callback<ArrayList<GetAttendanceResponse>> {
            override fun onFailure(call: Call<ArrayList<GetAttendanceResponse>>, t: Throwable) {

                // The failure message is shown only while the fragment still has a context.
                context?.let { Toast.makeText(it, t.message, Toast.LENGTH_LONG).show() }
            }

            override fun onResponse(
                call: Call<ArrayList<GetAttendanceResponse>>,
                response: Response<ArrayList<GetAttendanceResponse>>
            ) {
                // An unsuccessful response is ignored, and the list stays empty.
                if (response.isSuccessful) {
                    AttResponseList=response.body()!!
                    // One header row per month, with that month's days as children
                    var monthlist=AttResponseList.distinctBy { it.monthname }
                    for(i in 0..monthlist.size-1){
                        var myhedr=AttendanceRowItem(monthlist[i].monthname)
                        myhedr.attmonth=monthlist[i].monthname
                        myhedr.isHeader=true
                        var Childlist = AttResponseList.filter {
                            it.monthname == myhedr.attmonth
                        }
                        for(j in 0..Childlist.size-1){
                            var mychild=AttendanceRowItem(Childlist[j].monthname)
                            mychild.attmonth=Childlist[j].monthname
                            mychild.isHeader=false
                            mychild.attdate=Childlist[j].attdate.toString()
                            // The flag is stored inverted. The adapter turns it back into
                            // "Present" or "Absent".
                            mychild.isabsent=!Childlist[j].ispresent
                            myhedr.myChildren.add(mychild)
                        }
                        arrayList.add(myhedr)
                    }
                    // If the fragment has lost its context, this returns before any adapter is
                    // set.
                    adapter= AttendanceListAdapter(context ?: return,arrayList)
                    myexlistview.setAdapter(adapter)
                    // Every group starts collapsed, so the height counts header rows only.
                    setDefaultHeight(myexlistview)
                }
            }

        })

    }
}
