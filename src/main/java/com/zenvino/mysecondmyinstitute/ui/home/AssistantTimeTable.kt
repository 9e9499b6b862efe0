/*
 * Lets an assistant choose a medium, standard and class from the logged-in assistant's subjects,
 * then fetches that class's timetable and shows it as one tab per weekday. The three spinners
 * cascade: picking a medium rebuilds the standard list from subjects with that mediumId, and
 * picking a standard rebuilds the class list from subjects with that standardId. The show button
 * checks all three selections before sending the request. The response is grouped into seven day
 * headers stored in TimeTableDetail.timetabledata, and only then is a pager adapter over the day
 * names attached and the tab layout bound to it.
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

class AssistantTimeTable : Fragment() {
    var mytablaout: TabLayout? = null
    var myviewpager: ViewPager? = null

    lateinit var arrayList: ArrayList<AttendanceRowItem>

    lateinit var spnclass: Spinner
    lateinit var spnstandard: Spinner
    lateinit var spnmedium: Spinner
    lateinit var btnshow: Button


    /**
     * These three lists are replaced, not edited, each time the spinner above them changes. Each
     * one keeps the first subject found for every distinct name.
     */
    var ClassList:ArrayList<TeachersSubjects>  = ArrayList()
    var MediumLists:ArrayList<TeachersSubjects> = ArrayList()
    var StandardLists:ArrayList<TeachersSubjects> = ArrayList()

    lateinit var classadapter: TeacherSubjectAdapter
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var standardadatper: TeacherStandardAdapter

    lateinit var  selectedstudent:GetStudentListResponse
    /**
     * These stay null until the matching spinner reports a selection, which is why isDataValid
     * checks them before any request.
     */
    var selectedmedium:TeachersSubjects? = null
    var selectedclass: TeachersSubjects? = null
    var selectedstandard:TeachersSubjects? = null


    lateinit var myexlistview: ExpandableListView
    var mytimetablescrollview: ScrollView? = null


    /**
     * Holds the body of the last successful response. mytitles and mydays are parallel lists,
     * three-letter tab labels and full day names, and are cleared before each rebuild.
     */
    var AttResponseList:ArrayList<AssistantGetTimeTableResponse> = ArrayList()
    var mytitles:ArrayList<String> = ArrayList()
    var mydays:ArrayList<String> = ArrayList()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view =  inflater.inflate(R.layout.assistanttimetable1, container, false)
        val btnback = view.findViewById<ImageButton>(R.id.btnassattback)
        mytablaout = view.findViewById(R.id.mytablayout)
        btnback.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }

        })

        myviewpager = view.findViewById(R.id.myviewpager)
        arrayList = ArrayList<AttendanceRowItem>()

        myexlistview = view.findViewById(R.id.lstattendance)
        myexlistview.visibility = View.GONE

        mytimetablescrollview = view.findViewById(R.id.mytimetablescrollview)
        // The timetable area stays hidden until a successful response fills it, and is hidden
        // again on failure.
        mytimetablescrollview!!.visibility = View.GONE

        spnclass = view.findViewById(R.id.spnclass)
        spnstandard = view.findViewById(R.id.spnstandard)
        spnmedium = view.findViewById(R.id.spnmedium)



        // The cast works because distinctBy builds its result as an ArrayList. With two subjects
        // sharing a medium name, only the first one appears in the spinner.
        MediumLists = AssistantHomeFragment.loggedinassistant!!.mysubjects.distinctBy {
            it.mediumName
        } as ArrayList<TeachersSubjects>
        mediumadapter = TeacherSubjectAdapter(context!!,MediumLists,"medium")
        spnmedium.adapter = mediumadapter
        myexlistview.visibility = View.GONE

        btnshow = view.findViewById(R.id.btnshow)
        btnshow.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(isDataValid()) {
                    getTimeTable()
                }
            }

        })
        // A Spinner reports its first item after an adapter with items is laid out, so setting the
        // medium adapter starts the medium, standard, class cascade without a tap.
        spnmedium.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedmedium = parent!!.adapter.getItem(position) as TeachersSubjects

                // The filter matches on mediumId but removes duplicates by standardName, so two
                // standards with the same name under one medium show as one entry.
                StandardLists = AssistantHomeFragment.loggedinassistant!!.mysubjects.filter {
                    it.mediumId == selectedmedium!!.mediumId
                }.distinctBy {
                    it.standardName
                } as ArrayList<TeachersSubjects>

                standardadatper = TeacherStandardAdapter(context!!, StandardLists)
                spnstandard.adapter = standardadatper
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }

        spnstandard.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedstandard = parent!!.adapter.getItem(position) as TeachersSubjects

                // Classes are filtered by standardId only, so the chosen medium does not narrow
                // this list.
                ClassList = AssistantHomeFragment.loggedinassistant!!.mysubjects.filter {
                     it.standardId == selectedstandard!!.standardId
                }.distinctBy {
                    it.className
                } as ArrayList<TeachersSubjects>

                classadapter = TeacherSubjectAdapter(context!!,ClassList,"class")
                spnclass.adapter = classadapter
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        spnclass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedclass = parent!!.adapter.getItem(position) as TeachersSubjects
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener runs on every layout pass and moves the group indicator to the right edge.
        // For a width of 1080 px, the bounds become 1000 to 1050.
        myexlistview.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    myexlistview.setIndicatorBounds(
                        myexlistview.width - 80,
                        myexlistview.measuredWidth - 30
                    );
                }
            })
    }
    /**
     * The checks run in the order standard, medium, class. The first missing choice gets focus and
     * no message is shown.
     */
    fun isDataValid():Boolean{

        if(selectedstandard == null){
            spnstandard.requestFocus()
            return false
        }else if(selectedmedium == null){
            spnmedium.requestFocus()
            return false
        }else if(selectedclass == null){
            spnclass.requestFocus()
            return false
        }
        return true

    }
    fun getTimeTable(){
        // Only standardId and classId are sent, so the medium choice affects the request only
        // through the spinner lists it filtered.
        val assgettimetableparam = AssistantGetTimeTableParameter(selectedstandard!!.standardId,selectedclass!!.classId)
        ApiServiceClass.doLogin().AssistantGetTimeTable("bearer ${Constants.token}",assgettimetableparam).enqueue(object : Callback<ArrayList<AssistantGetTimeTableResponse>> {
            override fun onFailure(call: Call<ArrayList<AssistantGetTimeTableResponse>>, t: Throwable) {
                // Responses can arrive after the fragment is detached, and then context and views
                // must not be touched.
                if (!isAdded) return
                Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()
                mytimetablescrollview!!.visibility = View.GONE

            }
            override fun onResponse(call: Call<ArrayList<AssistantGetTimeTableResponse>>, response: Response<ArrayList<AssistantGetTimeTableResponse>>) {
                if (!isAdded) return
                if(response.isSuccessful){
                    AttResponseList =response.body()!!
                    val m1 = ArrayList<AssistantGetTimeTableResponse>()
                    var Header1:AssistantGetTimeTableResponse? = null

                    // Keeps one entry per distinct day string, taking its first occurrence. The
                    // day lookup below searches only these entries.
                    val attlist = AttResponseList!!.distinctBy {
                        it.day
                    }
                    val dayslist = ArrayList<String>()
                    dayslist.add("Monday")
                    dayslist.add("Tuesday")
                    dayslist.add("Wednesday")
                    dayslist.add("Thursday")
                    dayslist.add("Friday")
                    dayslist.add("Saturday")
                    dayslist.add("Sunday")
                    // Start from empty tabs so a repeated request does not duplicate them
                    mydays.clear()
                    mytitles.clear()
                    // For each of the seven fixed days, the first entry whose day matches ignoring
                    // case becomes the header, so "monday" matches "Monday". Its timeTableList is
                    // set to every entry for that day, including itself. A day with no entries
                    // gets a new empty header with blank fields, so m1 always holds exactly seven
                    // headers in Monday-to-Sunday order.
                    for(i in 0..(dayslist.size - 1) ){
                        Header1 = attlist.firstOrNull {
                            it.day.equals(dayslist[i],ignoreCase = true)
                        }
                        mydays.add(dayslist[i])
                        // Tab labels are the first three letters, for example "Wed" from
                        // "Wednesday".
                        mytitles.add(dayslist[i].substring(0,3))
                        if(Header1 != null){
                            Header1.timeTableList = (AttResponseList!!.filter {
                                it.day.equals(dayslist[i],ignoreCase = true)
                            } as ArrayList<AssistantGetTimeTableResponse>)
                            Header1.isHeader = true
                        }else{
                            Header1 = AssistantGetTimeTableResponse(dayslist[i],"","","",true,ArrayList<AssistantGetTimeTableResponse>())
                        }
                        m1.add(Header1)
                    }
                    // Replaces the list held by TimeTableDetail with the seven headers.
                    TimeTableDetail.timetabledata.clear()
                    TimeTableDetail.timetabledata.addAll(m1)

                    // The adapter receives the parallel title and day lists and the child fragment
                    // manager, so its pages belong to this fragment. It is created only after
                    // timetabledata has been refilled.
                    var mypagerAdapter = MyViewPagerAdapter(false, mytitles, mydays, childFragmentManager)
                    myviewpager!!.adapter = mypagerAdapter
                    mytablaout!!.setupWithViewPager(myviewpager!!)
                    mytimetablescrollview!!.visibility = View.VISIBLE

                }else{
                    // An unsuccessful HTTP status hides the timetable without showing any message,
                    // unlike a network failure, which shows a toast.
                    mytimetablescrollview!!.visibility = View.GONE
                }
            }

        })

    }
    /**
     * Multiplies by screen density and adds 0.5 before toInt truncates, which rounds positive
     * results to the nearest integer. For example, 10f at density 2.0 gives 20.5, which becomes
     * 20, and 10f at density 1.5 gives 15.5, which becomes 15.
     */
    fun GetDipsFromPixel(pixel: Float): Int {
        val scale = resources.displayMetrics.density
        return (pixel * scale + 0.5f).toInt()
    }

}
