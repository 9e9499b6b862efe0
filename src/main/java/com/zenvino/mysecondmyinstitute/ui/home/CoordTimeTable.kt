/*
 * Lets a coordinator choose a medium, standard and class from three chained spinners built from
 * the logged-in assistant's subjects, then fetches that class's timetable and shows it as one tab
 * per weekday. Picking a medium rebuilds the standard spinner, and picking a standard rebuilds the
 * class spinner. Each listener stores its choice in a field that isDataValid checks before
 * getTimeTable runs. A successful response is regrouped into seven day headers, Monday to Sunday,
 * placed in TimeTableDetail.timetabledata and paged through a MyViewPagerAdapter tied to the tab
 * layout.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.Button
import android.widget.ExpandableListView
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTimeTableParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTimeTableResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentListResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import com.google.android.material.tabs.TabLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordTimeTable : Fragment() {
    lateinit var spnstandard:Spinner
    lateinit var spnmedium:Spinner
    lateinit var spnclass:Spinner
    lateinit var myexlistview:ExpandableListView
    var mytablaout: TabLayout? = null
    var myviewpager: ViewPager? = null
    var mytimetablescrollview: ScrollView? = null
    var StandardLists:ArrayList<TeachersSubjects> = ArrayList()
    var MediumLists:ArrayList<TeachersSubjects> = ArrayList()
    var ClassList:ArrayList<TeachersSubjects> = ArrayList()
    /**
     * Holds the body of the latest successful timetable response and is replaced on each one.
     */
    var AttResponseList:ArrayList<AssistantGetTimeTableResponse> = ArrayList()
    lateinit var arrayList:ArrayList<AttendanceRowItem>
    /**
     * Three-letter tab titles, kept parallel to mydays so index i in both lists names the same
     * weekday.
     */
    var mytitles = ArrayList<String>()
    var mydays = ArrayList<String>()

    /**
     * The three selections stay null until their spinner reports an item, which is what
     * isDataValid relies on.
     */
    var selectedstandard:TeachersSubjects?=null
    lateinit var standardadatper:TeacherStandardAdapter
    lateinit var selectedstudent: GetStudentListResponse
    var selectedmedium:TeachersSubjects?=null
    lateinit var mediumadapter:TeacherSubjectAdapter
    var selectedclass:TeachersSubjects?=null
    lateinit var classadapter:TeacherSubjectAdapter
    lateinit var btnshow:Button
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var view =inflater.inflate(R.layout.assistanttimetable1,container,false)

        var btnback = view.findViewById<ImageButton>(R.id.btnassattback)

        mytablaout = view.findViewById(R.id.mytablayout)
        btnback.setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                activity!!.onBackPressed()
            }

        })

        myviewpager = view.findViewById(R.id.myviewpager)
        arrayList = ArrayList()

        myexlistview = view.findViewById(R.id.lstattendance)
        // The expandable list is never shown by this fragment, and the scroll view stays hidden
        // until a timetable has loaded.
        myexlistview.visibility = View.GONE

        mytimetablescrollview = view.findViewById(R.id.mytimetablescrollview)
        mytimetablescrollview!!.visibility = View.GONE

        spnclass = view.findViewById(R.id.spnclass)
        spnstandard = view.findViewById(R.id.spnstandard)
        spnmedium = view.findViewById(R.id.spnmedium)

        // Keeps one subject per distinct medium name, the first one met, so each medium appears
        // once in the spinner.
        MediumLists = (CoordHomeFragment.loggedinassistant!!.mysubjects.distinctBy { it.mediumName } as ArrayList<TeachersSubjects>?)!!
        mediumadapter = TeacherSubjectAdapter(context!!, MediumLists,"medium")
        spnmedium.adapter = mediumadapter

        myexlistview.setVisibility(View.GONE);

        btnshow = view.findViewById(R.id.btnshow)
        btnshow.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                if(isDataValid())
                {
                    getTimeTable()
                }
            }
        })



        spnmedium.setOnItemSelectedListener(object:
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedmedium = parent!!.adapter.getItem(position)as TeachersSubjects
                // Standards are limited to the chosen mediumId and deduplicated by name.
                // Installing a new adapter makes the standard spinner report a selection again,
                // which cascades into rebuilding the class list.
                StandardLists = (CoordHomeFragment.loggedinassistant!!.mysubjects.filter { it.mediumId == selectedmedium!!.mediumId }.distinctBy { it.standardName } as ArrayList<TeachersSubjects>?)!!
                standardadatper = TeacherStandardAdapter(context = context!!, mname = StandardLists)
                spnstandard.adapter = standardadatper

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        })


        spnstandard.setOnItemSelectedListener(object:
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedstandard = parent!!.adapter.getItem(position)as TeachersSubjects

                // Classes are filtered only by standardId, not by medium, then deduplicated by
                // className.
                ClassList = (CoordHomeFragment.loggedinassistant!!.mysubjects.filter { it.standardId == selectedstandard!!.standardId }.distinctBy { it.className } as ArrayList<TeachersSubjects>?)!!


                classadapter = TeacherSubjectAdapter(context = context!!, mname = ClassList,type="class")
                spnclass.adapter = classadapter
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        })

        spnclass.setOnItemSelectedListener(object:
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedclass = parent!!.adapter.getItem(position)as TeachersSubjects
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        })


        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Place the group indicator near the right edge once the list is laid out
        myexlistview.viewTreeObserver.addOnGlobalLayoutListener(object:ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                val width = myexlistview.getWidth()
                // Recomputed on every layout pass because the listener is never removed. For a
                // width of 1000 the indicator spans from 920 to 970.
                myexlistview.setIndicatorBounds(width - 80, myexlistview.getMeasuredWidth() - 30)

            }
        })
    }




    /**
     * Checks run in the order standard, medium, class. The first missing one gets focus and the
     * method returns false without showing a message.
     */
    fun isDataValid():Boolean {
        if (selectedstandard==null)
        {
            spnstandard.requestFocus()
            return false
        }
        if (selectedmedium==null)
        {
            spnmedium.requestFocus()
            return false
        }
        if (selectedclass==null)
        {
            spnclass.requestFocus()
            return false
        }

        return true
    }


    fun getTimeTable()
    {
        // Only the standard and class ids are sent, so the chosen medium does not affect the
        // request.
        var para = AssistantGetTimeTableParameter(selectedstandard!!.standardId,selectedclass!!.classId)
        // The token is sent with a "bearer " prefix in the authorization argument.
        ApiServiceClass.doLogin().AssistantGetTimeTable("bearer " + Constants.token,para).enqueue(object :
            Callback<ArrayList<AssistantGetTimeTableResponse>> {
            override fun onFailure(
                call: Call<ArrayList<AssistantGetTimeTableResponse>>,
                t: Throwable
            ) {
                // The callback can arrive after the fragment has detached, so the toast is skipped
                // when there is no context.
                context?.let { Toast.makeText(it, t.message, Toast.LENGTH_LONG).show() }
            }

            override fun onResponse(
                call: Call<ArrayList<AssistantGetTimeTableResponse>>,
                response: Response<ArrayList<AssistantGetTimeTableResponse>>
            ) {
                if (response.isSuccessful)
                {
                    // On success the previous tabs and shared data are cleared below. On failure
                    // they are left untouched and only hidden.
                    AttResponseList = response.body()!!

                    val newlist = ArrayList<AssistantGetTimeTableResponse>()
                    // Start from empty tabs and pages so an earlier timetable is not shown again
                    mydays.clear()
                    mytitles.clear()
                    TimeTableDetail.timetabledata.clear()
                    //Get Distinct Days
                    val days = AttResponseList.distinctBy { it.day } as ArrayList<AssistantGetTimeTableResponse>
                    //fill days in sequence
                    val mysequencedays = ArrayList<String>()
                    mysequencedays.add("Monday")
                    mysequencedays.add("Tuesday")
                    mysequencedays.add("Wednesday")
                    mysequencedays.add("Thursday")
                    mysequencedays.add("Friday")
                    mysequencedays.add("Saturday")
                    mysequencedays.add("Sunday")

                    // Walking a fixed Monday-to-Sunday list gives every timetable exactly seven
                    // tabs in week order, whatever order the server uses. For example, with two
                    // Monday entries and one Wednesday entry, newlist gets seven headers: Monday
                    // with 2 items, Wednesday with 1 and five empty ones.
                    for (i in 0..mysequencedays.size -1)
                    {
                        // The match ignores case, and the first response entry for that day is
                        // reused as the header object.
                        var singleday = days.firstOrNull { it.day.equals(mysequencedays.get(i),true) }

                        mydays.add(mysequencedays.get(i))
                        // "Monday" becomes "Mon".
                        mytitles.add(mysequencedays.get(i).substring(0,3))

                        if (singleday!=null)
                        {
                            // put detail of time table in to the single day
                            var s = AttResponseList.filter { it.day.equals( mysequencedays.get(i),true) }
                            // The filter includes the header entry itself, so the header also
                            // appears as the first item of its own timeTableList.
                            singleday.timeTableList = (s as ArrayList<AssistantGetTimeTableResponse>)
                            singleday!!.isHeader = true

                        }
                        else{
                            // Days missing from the response get a placeholder header with empty
                            // fields and an empty list, so their tab still exists.
                            singleday = AssistantGetTimeTableResponse(mysequencedays.get(i) ,"","","",true,ArrayList<AssistantGetTimeTableResponse>())
                        }
                        newlist.add(singleday!!)

                    }

                    // The pages read their rows from this shared static list, which is why it was
                    // cleared before being refilled.
                    TimeTableDetail.timetabledata.addAll(newlist)
                    var myadapter =MyViewPagerAdapter(
                        false,
                        mytitles,
                        mydays,
                        childFragmentManager
                    )
                    myviewpager!!.adapter = myadapter
                    // The tab labels come from the adapter's titles, so mytitles must be filled
                    // before this call.
                    mytablaout!!.setupWithViewPager(myviewpager)
                    mytimetablescrollview!!.visibility = View.VISIBLE
                }else{

                    // A non-success response shows no message. It only hides the timetable area,
                    // and any earlier data stays in memory.
                    mytimetablescrollview!!.visibility = View.GONE
                }
            }

        })
    }
}
