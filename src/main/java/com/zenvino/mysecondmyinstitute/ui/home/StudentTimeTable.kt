/*
 * Fetches the selected student's timetable from the API and shows it as one tab and page per
 * weekday. onCreateView binds the back button, tab layout and pager, and onViewCreated then starts
 * the request, so the views exist before the callback uses them. On success the response rows are
 * grouped into seven per-day entries and stored in StudentTimeTableDetail's shared timetabledata
 * list. Only after that is the pager adapter attached, so each day page finds its data there. A
 * failed request only shows a toast.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.StudentGetTimeTableParameter
import com.zenvino.mysecondmyinstitute.ui.StudentGetTimeTableResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import com.google.android.material.tabs.TabLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentTimeTable : Fragment() {
    lateinit var arrayList: ArrayList<AttendanceRowItem>
    var AttResponseList: ArrayList<StudentGetTimeTableResponse> = ArrayList()
    var StandardLists: ArrayList<TeachersSubjects> = ArrayList()
    var mytablaout: TabLayout? = null
    var myviewpager: ViewPager? = null
    /**
     * Tab titles, rebuilt in step with mydays so that index i of both lists names the same
     * weekday.
     */
    var mytitles: ArrayList<String> = ArrayList()
    var mydays: ArrayList<String> = ArrayList()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var v = inflater.inflate(R.layout.teachertimetable, container, false)
        var btnhome: ImageButton = v.findViewById(R.id.btnassattback)
        mytablaout = v.findViewById(R.id.mytablayout)
        btnhome.setOnClickListener {
            this.activity!!.onBackPressed()
        }
        myviewpager = v.findViewById(R.id.myviewpager)
        arrayList = ArrayList()
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getTimeTable()
    }

    fun getTimeTable() {
        // Needs MainActivity.selectedstudent to be set; its standard and class IDs are converted
        // to Int for the request body.
        var studentGetTimeTableParameter: StudentGetTimeTableParameter =
            StudentGetTimeTableParameter(
                MainActivity.selectedstudent!!.standardID.toInt(),
                MainActivity.selectedstudent!!.classID.toInt()
            )
        val call: Call<ArrayList<StudentGetTimeTableResponse>> = ApiServiceClass.doLogin()
            .StudentGetTimeTable("bearer " + Constants.token, studentGetTimeTableParameter)

        call.enqueue(object : Callback<ArrayList<StudentGetTimeTableResponse>> {
            override fun onFailure(
                call: Call<ArrayList<StudentGetTimeTableResponse>>,
                t: Throwable
            ) {
                // context!! needs the fragment to still be attached when the callback runs.
                Toast.makeText(this@StudentTimeTable.context!!, t.message, Toast.LENGTH_LONG)
                    .show()
            }

            override fun onResponse(
                call: Call<ArrayList<StudentGetTimeTableResponse>>,
                response: Response<ArrayList<StudentGetTimeTableResponse>>
            ) {
                // this method is called when we get response from our api.
                if (response.isSuccessful) {
                    AttResponseList = response.body()!!

                    // This fixed Monday-to-Sunday order sets the tab and page order, whatever
                    // order the API returns rows in.
                    var myalldays: ArrayList<String> = ArrayList()
                    myalldays.add("Monday")
                    myalldays.add("Tuesday")
                    myalldays.add("Wednesday")
                    myalldays.add("Thursday")
                    myalldays.add("Friday")
                    myalldays.add("Saturday")
                    myalldays.add("Sunday")

                    // Cleared first so a repeated call rebuilds the lists instead of appending a
                    // second week.
                    mydays.clear()
                    mytitles.clear()
                    var fiteredlist: ArrayList<StudentGetTimeTableResponse> = ArrayList()
                    var filteredlst: List<StudentGetTimeTableResponse> = AttResponseList

                    // Keeps the first row for each exact day value, e.g. rows Monday 9:00, Monday
                    // 10:00, Tuesday 9:00 leave Monday 9:00 and Tuesday 9:00.
                    filteredlst = filteredlst.distinctBy { it.day }.toList()

                    for (i in 0..myalldays.size - 1) {
                        // Matches ignoring case, so a row with day "monday" is found for "Monday".
                        var currenttem: StudentGetTimeTableResponse? =
                            filteredlst.firstOrNull { it.day.equals(myalldays[i], true) }


                        mydays.add(myalldays[i])
                        // The first three letters become the tab title, e.g. "Wednesday" becomes
                        // "Wed".
                        mytitles.add(myalldays[i].substring(0, 3))

                        // A day with no rows gets a placeholder whose timeTableList is empty, so
                        // every weekday still has a tab, showing an empty list.
                        if (currenttem == null) {
                            var mytm: ArrayList<StudentGetTimeTableResponse> = ArrayList()
                            currenttem =
                                StudentGetTimeTableResponse(myalldays[i], "", "", "", mytm)
                        } else {
                            // Replaces the kept row's timeTableList with every row for that day;
                            // in the example, Monday 9:00 now holds both Monday rows, itself
                            // included.
                            currenttem.timeTableList = AttResponseList.filter {
                                it.day.equals(myalldays[i], true)
                            } as ArrayList<StudentGetTimeTableResponse>
                        }

                        fiteredlist.add(currenttem)
                    }

                    // Filled before the adapter is set, because each detail page reads this shared
                    // list when its view is created.
                    StudentTimeTableDetail.timetabledata.clear()
                    StudentTimeTableDetail.timetabledata.addAll(fiteredlist)

                    var adapterframent: PagerAdapter = StudentMyViewPagerAdapter(
                        true,
                        mytitles,
                        mydays,
                        childFragmentManager
                    )

                    myviewpager!!.adapter = adapterframent
                    mytablaout!!.setupWithViewPager(myviewpager!!)
                }
            }
        })
    }


    /**
     * Multiplies by the screen density and adds 0.5 before truncating, which rounds to the nearest
     * whole number: 7 at density 1.5 gives 10.5 + 0.5 = 11.
     */
    fun GetDipsFromPixel(pixels: Float): Int {
        val scale = resources.displayMetrics.density
        return (pixels * scale + 0.5f).toInt()
    }
}
