/*
 * Shows an assistant's lecture details for a chosen medium, standard, class and date range. The
 * medium spinner is filled from the logged-in assistant's subjects. Picking a medium rebuilds the
 * standard spinner, and picking a standard rebuilds the class spinner, each from that same subject
 * list. Two date pickers put a display text on their buttons and keep a yyyy-MM-dd value in
 * fields. The save button sends the chosen standard, class and dates to the API, and a non-empty
 * answer is shown as rows in a card that stays hidden otherwise.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantLectureDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import java.text.SimpleDateFormat
import java.util.Calendar
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantLectureDetail : Fragment() {
    lateinit var btnfromdate: Button
    lateinit var btntodate:Button
    lateinit var fabnew: ImageButton
    lateinit var cardlist: CardView
    var spnstandard: Spinner? = null
    var spnclass: Spinner? = null
    var spnmedium: Spinner? = null
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var classadapter: TeacherSubjectAdapter
    lateinit var mediumadapter: TeacherSubjectAdapter

    var SubjectLists = arrayListOf<TeachersSubjects>()
    var MediumLists = arrayListOf<TeachersSubjects>()
    var StandardLists = arrayListOf<TeachersSubjects>()
    var ClassList = arrayListOf<TeachersSubjects>()
     /**
      * From date in yyyy-MM-dd form, the form sent to the API. It is set to today in onCreateView
      * and replaced by onDateSetListener.
      */
     var selectedfromdate:String=""
    lateinit var adapter: AssistantLectureDetailAdapter
    var lecturedetaillist= arrayListOf<AssistantLectureDetailResponse>()
    /**
     * Today's day, zero-based month and year from Calendar, set in onCreateView. Both pickers open
     * at these, since the date listeners never change them.
     */
    var day = 0
    var month: Int = 0
    var year: Int = -2020
    /**
     * Current spinner choices. GetTeacherLectureDetails dereferences selectedstandard and
     * selectedclass with !!, so save must come after the spinners have selected items.
     */
    var selectedstandard:TeachersSubjects?=null
    var selectedclass:TeachersSubjects?=null
    var selectedmedium:TeachersSubjects?=null
    var selectedtodate:String=""
    lateinit var reclecturedetail: RecyclerView
    lateinit var btnsave: Button
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        var rootView = inflater.inflate(R.layout.assistantlecturedetail, container, false)
        var btnback = rootView.findViewById<ImageButton>(R.id.btnasslectback)
        btnback.setOnClickListener {
            activity!!.onBackPressed()
        }

        btnfromdate = rootView.findViewById(R.id.btnfromdate)
        btntodate = rootView.findViewById(R.id.btntodate)
        fabnew = rootView.findViewById(R.id.fabaddnew)
        cardlist = rootView.findViewById(R.id.cadlist)

        spnstandard = rootView.findViewById<Spinner>(R.id.spnstandard)

        spnclass = rootView.findViewById<Spinner>(R.id.spnclass)
        spnmedium = rootView.findViewById<Spinner>(R.id.spnmedium)

        reclecturedetail = rootView.findViewById<RecyclerView>(R.id.reclecturedetails)
        btnsave = rootView.findViewById<Button>(R.id.btnsave)
        // One entry per medium name, taken from the assistant's subjects.
        // AssistantHomeFragment.loggedinassistant must be set before this view is created, or the
        // !! throws.
        MediumLists = AssistantHomeFragment.loggedinassistant!!.mysubjects.distinctBy { it.mediumName }
        as ArrayList<TeachersSubjects>
        mediumadapter = TeacherSubjectAdapter(context!!, MediumLists, "medium")
        spnmedium!!.adapter = mediumadapter

        fabnew.setOnClickListener {
            // Replaces whatever is in mycontainer without adding this transaction to the back
            // stack.
            fragmentManager!!.beginTransaction().replace(R.id.mycontainer, AssistantAddLectureDetail())
                .commit()
        }
        spnmedium!!.onItemSelectedListener=object:AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                // Standards are the subjects with the chosen medium's id, one per standard name.
                // Installing a new adapter on spnstandard lets it select its first item, which
                // runs the standard listener below and so refreshes the class spinner too.
                selectedmedium= p0!!.adapter!!.getItem(p2)as TeachersSubjects
                StandardLists =
                    (AssistantHomeFragment.loggedinassistant!!.mysubjects.filter { it.mediumId==selectedmedium!!.mediumId }
                        .distinctBy { it.standardName }) as ArrayList<TeachersSubjects>
                standardadatper = TeacherStandardAdapter(context!!, StandardLists)
                spnstandard!!.adapter = standardadatper
            }

        }
        spnstandard!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

                 selectedstandard = (p0!!.adapter!!.getItem(p2)) as TeachersSubjects
                // Classes are filtered by standard id only, with no distinct step, so each
                // matching subject gives its own entry.
                ClassList = AssistantHomeFragment.loggedinassistant!!.mysubjects!!.filter { it.standardId==selectedstandard!!.standardId } as ArrayList<TeachersSubjects>

                classadapter = TeacherSubjectAdapter(context!!, ClassList,"class")
                spnclass!!.adapter = classadapter

            }
        }
        btnsave.setOnClickListener {
            if(isDataValid()) {
                GetTeacherLectureDetails()
            }
        }

        val calendar = Calendar.getInstance()
        year = calendar[Calendar.YEAR]
        month = calendar[Calendar.MONTH]
        day = calendar[Calendar.DAY_OF_MONTH]

        var format = SimpleDateFormat("dd/MMM/yyyy")
        // Calendar months are zero-based, hence month+1. For 5 March 2024, month is 2 and the
        // string is "5-3-2024". In an English locale that gives the button text "05/Mar/2024" and
        // selectedfromdate "2024-03-05".
        var start_date = format.format(SimpleDateFormat("dd-MM-yyyy").parse("$day-${month+1}-$year"))

        btnfromdate.text = "" + start_date
        btntodate.text = "" +start_date
        selectedfromdate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("$day-${month+1}-$year"))
        // Both dates start as today, so a save without picking dates asks for a single day.
        selectedtodate = selectedfromdate

        btnfromdate.setOnClickListener {
            DatePickerDialog(
                activity!!,
                onDateSetListener,
                year,
                month,
                day
            ).show()
        }
        spnclass!!.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                selectedclass=p0!!.adapter.getItem(p2)as TeachersSubjects
            }

        }
        btntodate.setOnClickListener {
            DatePickerDialog(
                activity!!,
                onDateSetListener2,
                year,
                month,
                day
            ).show()
        }
        // Adds dividers between rows. The card stays hidden until a request returns at least one
        // row.
        reclecturedetail.addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))
         cardlist.visibility= View.GONE

        return rootView
    }
    /**
     * To-date picker callback. It stores the yyyy-MM-dd form for the request and shows dd/MMM/yyyy
     * on btntodate, using the same month+1 step as onCreateView.
     */
    private val onDateSetListener2 =
        DatePickerDialog.OnDateSetListener { view, pYear, pMonthOfYear, DayofMonth ->
            selectedtodate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("$DayofMonth-${pMonthOfYear+1}-$pYear"))
            var format = SimpleDateFormat("dd/MMM/yyyy")
            var start_date = format.format(SimpleDateFormat("dd-MM-yyyy").parse("$DayofMonth-${pMonthOfYear+1}-$pYear"))
            btntodate.text = start_date.toString()
        }
    /**
     * From-date counterpart of onDateSetListener2, writing selectedfromdate and btnfromdate.
     */
    private val onDateSetListener =
        DatePickerDialog.OnDateSetListener { view, pYear, pMonthOfYear, DayofMonth ->
            selectedfromdate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("$DayofMonth-${pMonthOfYear+1}-$pYear"))
            var format = SimpleDateFormat("dd/MMM/yyyy")
            var start_date = format.format(SimpleDateFormat("dd-MM-yyyy").parse("$DayofMonth-${pMonthOfYear+1}-$pYear"))
            btnfromdate.text = start_date.toString()
        }
    fun isDataValid():Boolean{
            return true
    }
    fun GetTeacherLectureDetails(){
        // The parameter object is sent inside a one-element list. The argument order is standard
        // id, class id, to date, then from date.
        var AssistantLectDetailParam=AssistantLectureDetailParameter(selectedstandard!!.standardId,selectedclass!!.classId,selectedtodate,selectedfromdate)
        var lecturedetailparam= AssistantLectDetailParam.let { arrayListOf(it) }
        // The request carries the token from Constants behind a "bearer " prefix. Retrofit's
        // enqueue runs it asynchronously and calls back on Android's main thread.
        ApiServiceClass.doLogin()
            .AssistantGetLectureDetailList("bearer ${Constants.token}",lecturedetailparam)
            .enqueue(object :Callback<ArrayList<AssistantLectureDetailResponse>>{
                override fun onFailure(call: Call<ArrayList<AssistantLectureDetailResponse>>, t: Throwable) {
                    // If the fragment is no longer attached, context is null and the toast is
                    // skipped.
                    Toast.makeText(context ?: return, t.message, Toast.LENGTH_LONG).show()
                }
                override fun onResponse(
                    call: Call<ArrayList<AssistantLectureDetailResponse>>,
                    response: Response<ArrayList<AssistantLectureDetailResponse>>
                ) {
                    // Returns early when the fragment has no context, leaving the list and views
                    // untouched.
                    val ctx = context ?: return
                    // Only a successful response changes the list. Other status codes hide the card
                    // and show a message.
                    if(response.isSuccessful){
                        lecturedetaillist=response.body()!!
                        if(lecturedetaillist.size>0){
                            // A fresh adapter and layout manager are set on each non-empty result,
                            // replacing any earlier rows.
                            adapter= AssistantLectureDetailAdapter(ctx, lecturedetaillist)
                            reclecturedetail.layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
                            reclecturedetail.adapter=adapter
                            cardlist.visibility=View.VISIBLE
                        }
                        else{
                            // An empty list hides the card but leaves the previous adapter on the
                            // RecyclerView.
                            cardlist.visibility=View.GONE
                        }
                    }
                    else{
                        cardlist.visibility=View.GONE
                        Toast.makeText(ctx, "Unable to load lecture details (${response.code()})", Toast.LENGTH_LONG).show()
                    }
                }
            })
    }
}
