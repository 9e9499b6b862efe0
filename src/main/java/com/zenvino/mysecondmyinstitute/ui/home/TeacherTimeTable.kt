/*
 * Fetches the logged-in teacher's timetable and shows it as one tab per weekday. onCreateView
 * inflates the layout and keeps the tab layout and the pager. onViewCreated then starts the
 * request, so those views exist before the callback uses them. On success the entries are
 * regrouped into seven day entries, Monday to Sunday, and published through
 * TeacherTimeTableDetail.timetabledata. Only after that is the pager adapter built from the
 * parallel title and day lists.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetStudentListResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTimeTableParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTimeTableResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import com.google.android.material.tabs.TabLayout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherTimeTable:Fragment()
{
    var mytablaout: TabLayout?=null;
    var myviewpager:ViewPager?=null
    lateinit var arrayList: ArrayList<AttendanceRowItem>
    lateinit var selectedstudent: GetStudentListResponse;
    var attResponseList: ArrayList<TeacherGetTimeTableResponse> = ArrayList()
    var standardLists: ArrayList<TeachersSubjects> = ArrayList()

    /**
     * Tab titles and full day names are filled in the same order, so index i of each list refers
     * to the same weekday.
     */
    var mytitles:ArrayList<String> = ArrayList()
    var mydays:ArrayList<String> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var myinflater=inflater.inflate(R.layout.teachertimetable, container,false)

        var btnback=myinflater.findViewById<View>(R.id.btnassattback) as ImageButton
        mytablaout=myinflater.findViewById<TabLayout>(R.id.mytablayout)
        btnback.setOnClickListener(View.OnClickListener {
            activity!!.onBackPressed()
        })

        myviewpager=myinflater.findViewById<View>(R.id.myviewpager) as ViewPager
        arrayList=ArrayList<AttendanceRowItem>()
        return  myinflater
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTimeTable()
    }

    fun getTimeTable()
    {
        // The request is keyed by the logged-in employee id, converted to Int, so a login response
        // must already be present.
        val teacherGetTimeTableParameter=TeacherGetTimeTableParameter(LoginActvity.myloginresponse!!.employeeId.toInt())

        var serviceClass= ApiServiceClass.doLogin().TeacherGetTimeTable("bearer "+Constants.token,teacherGetTimeTableParameter)
        serviceClass.enqueue(object :Callback<ArrayList<TeacherGetTimeTableResponse>>{
            override fun onFailure(call: Call<ArrayList<TeacherGetTimeTableResponse>>, t: Throwable) {
                Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<ArrayList<TeacherGetTimeTableResponse>>, response: Response<ArrayList<TeacherGetTimeTableResponse>>) {
                // The reply can arrive after the fragment has left the screen, and returning here
                // keeps it from touching a missing view or child fragment manager. An unsuccessful
                // response is dropped without any message.
                if (!isAdded || view == null) return
                if (response.isSuccessful)
                {
                    attResponseList = response.body()!!
                    var temp = arrayListOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
                    /*For unique items*/
                    var tempList:ArrayList<TeacherGetTimeTableResponse> = ArrayList()
                    // This keeps one response per distinct day value, and the first entry seen for
                    // a day becomes that day's header object.
                    var sss=attResponseList.distinctBy { it.day }
                    mydays.clear()
                    mytitles.clear()
                    // The loop walks the fixed week order rather than the server order, so every
                    // weekday gets a tab even when it has no classes.
                    for( i in 0..temp.size-1)
                    {
                        var tempdata=sss.firstOrNull { it.day.equals(temp[i], true) }
                        mydays.add(temp[i])
                        // The tab title is the first three letters of the day, so Wednesday gives
                        // Wed.
                        mytitles.add(temp[i].substring(0,3))

                        if(tempdata!=null)
                        {
                            // Every entry whose day matches, ignoring case, is attached to the
                            // header, so the header carries the whole day's list that the detail
                            // page shows.
                            tempdata.timeTableList=attResponseList.filter { it.day.equals(temp[i], true) } as ArrayList<TeacherGetTimeTableResponse>
                            tempdata.isHeader=true
                        }
                        else
                        {
                            // A day without classes gets an empty header with blank strings and an
                            // empty list, which keeps tempList at seven entries.
                            tempdata=TeacherGetTimeTableResponse(temp[i],"","","","","",true, arrayListOf())

                        }
                        tempList.add(tempdata!!)

                    }

                    // Detail pages look up their day in this shared companion list, so it is
                    // filled before the pager adapter is created, in place of an earlier load.
                    TeacherTimeTableDetail.timetabledata.clear()
                    TeacherTimeTableDetail.timetabledata.addAll(tempList)

                    val sectionsPagerAdapter = MyViewPagerAdapter(true, mytitles, mydays, childFragmentManager)
                    myviewpager!!.adapter=sectionsPagerAdapter
                    mytablaout!!.setupWithViewPager(myviewpager!!)

                }
            }
        })
    }


    fun GetDipsFromPixel(pixels: Float):Int {
        // Get the screen's density scale
        val displayMetrics = getResources().getDisplayMetrics()
        // The value is multiplied by screen density, and 0.5 is added before truncating, which
        // rounds to the nearest integer: 3 at density 1.5 gives 4.5 + 0.5 = 5.
        val scale = displayMetrics.density
        // Convert the dps to pixels, based on density scale
        return  (pixels * scale + 0.5f).toInt()

    }

}
