/*
 * Builds a form for creating a homework entry: spinners narrow the logged-in user's subjects by
 * medium, then standard, then class, while the subject spinner is filled from a server call keyed
 * by the chosen standard. Two date buttons default to today and keep a yyyy-MM-dd copy for the
 * request next to a readable label. The spinner listeners write the selected* fields, which
 * isDataValid checks before teacherCreateHomework posts them with the bearer token. After any
 * server response the fragment replaces itself in the container with a homework list, chosen by
 * whether an assistant is logged in.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetSubjectsParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateHomeworkParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateHomeworkResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The class calls activity!!, context!! and fragmentManager!! instead of the require variants,
 * which this lint check would otherwise flag.
 */
@SuppressLint("UseRequireInsteadOfGet")
class TeacherCreateHomework : Fragment() {
    lateinit var spnmedium:Spinner
    lateinit var spnstandard: Spinner
    lateinit var spnclass: Spinner
    lateinit var spnsubject: Spinner

    /**
     * Each list is replaced by a new ArrayList on every selection, together with a new adapter,
     * rather than being changed in place.
     */
    var SubjectLists=ArrayList<TeachersSubjects>()
    var ClassList=ArrayList<TeachersSubjects>()
    var MediumLists=ArrayList<TeachersSubjects>()
    var StandardLists=ArrayList<TeachersSubjects>()

    /**
     * These stay null until the matching spinner fires onItemSelected; a standard change resets
     * selectedsubject to null, and isDataValid refuses to save while any of them is null.
     */
    var selectedstandard: TeachersSubjects?=null
    var selectedmedium: TeachersSubjects?=null
    var selectedclass:TeachersSubjects?=null
    var selectedsubject:TeachersSubjects?=null

    lateinit var standardadatper:TeacherStandardAdapter
    lateinit var mediumadapter:TeacherSubjectAdapter
    lateinit var classadapter: TeacherSubjectAdapter
    lateinit var subjectdapter:TeacherSubjectAdapter

    lateinit var btngivendate:Button
    lateinit var btnsubmitdate:Button
    lateinit var edtremarks:EditText
    /**
     * The dates are kept in yyyy-MM-dd as sent to the server, apart from the button labels;
     * strremarks is copied from the EditText only when isDataValid passes.
     */
    var strgivendate=""
    var strsubmitdate=""
    var strremarks=""
    lateinit var btnsave:Button


    lateinit var adapter: TeacherHomeworkListadapter
    // A teacher's or coordinator's homework list opens this form too: then no assistant is logged in and their own subjects are used.
    val mysubjects get() = AssistantHomeFragment.loggedinassistant?.mysubjects ?: TeacherHomeFragment.loggedinteacher?.mysubjects
        ?: CoordHomeFragment.loggedinassistant!!.mysubjects




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view= inflater!!.inflate(R.layout.teachercreatehomework,container,false)
        view.findViewById<ImageButton>(R.id.btntehwback).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                activity!!.onBackPressed()
            }
        })
        spnclass=view.findViewById(R.id.spnclass)
        spnstandard=view.findViewById(R.id.spnstandard)
        spnsubject=view.findViewById(R.id.spnsubject)
        spnmedium=view.findViewById(R.id.spnmedium)

        btngivendate=view.findViewById(R.id.btnngivendate)
        btnsubmitdate=view.findViewById(R.id.btnsubmitdate)
        edtremarks=view.findViewById(R.id.edtremarks)
        btnsave=view.findViewById(R.id.btnsave)
        // When validation fails, the only visible effect is focus moving to the first missing
        // field.
        btnsave.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                if (isDataValid()){
                    teacherCreateHomework()
                }
            }
        })

        // The label uses dd-MMM-yyyy with the default locale's month abbreviation, while
        // strgivendate uses yyyy-MM-dd; both come from the current time, and the submit date
        // starts equal to the given date.
        val sdf=SimpleDateFormat("dd-MMM-yyyy")
        val c=Calendar.getInstance()
        val formateddate=sdf.format(c.getTime())
        btngivendate.text=formateddate

        val sdf1=SimpleDateFormat("yyyy-MM-dd")
        val c1=Calendar.getInstance()
        strgivendate=sdf1.format(c1.getTime())
        strsubmitdate=strgivendate.toString()
        btnsubmitdate.text=formateddate


        btngivendate.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // The picker always opens on today, not on the date already chosen. DatePicker
                // months are zero-based, so month+1 is needed before parsing: month 0 with day 7
                // builds "7-1-<year>", which becomes month 01 in the yyyy-MM-dd request string and
                // in the dd/MMM/yyyy label.
                val datePickerDialog = DatePickerDialog(
                    activity!!,
                    DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                        strgivendate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("${day}-${month+1}-${year}"))
                        btngivendate.text = SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("${day}-${month+1}-${year}"))
                    },
                    Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                )
                datePickerDialog.show()
            }
        })

        btnsubmitdate.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Same conversion as the given-date picker, but it writes strsubmitdate and the
                // submit button's label.
                val datePickerDialog = DatePickerDialog(
                    activity!!,
                    DatePickerDialog.OnDateSetListener { datePicker, year, month, day ->
                        strsubmitdate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("${day}-${month+1}-${year}"))
                        btnsubmitdate.text = SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("${day}-${month+1}-${year}"))
                    },
                    Calendar.getInstance().get(Calendar.YEAR),
                    Calendar.getInstance().get(Calendar.MONTH),
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                )
                datePickerDialog.show()
            }
        })

        //binding for medium spinner
        MediumLists=ArrayList(mysubjects
            .distinctBy { assistantsubject -> assistantsubject.mediumName })
        // distinctBy keeps the first subject seen for each mediumName, so five subjects spread
        // over two medium names give two entries, each a whole TeachersSubjects whose mediumId the
        // listener below filters on.
        mediumadapter= TeacherSubjectAdapter(context!!,MediumLists,"medium")
        spnmedium.adapter=mediumadapter
        // Choosing a medium rebuilds the standard list from the logged-in assistant's (or teacher's) subjects.
        // Setting a new, non-empty adapter makes the spinner select its first item, which fires
        // the standard listener below and cascades into classes and subjects.
        spnmedium.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(adapterview: AdapterView<*>?, selectedview: View?, position: Int, id: Long) {
                selectedmedium=(adapterview!!.adapter.getItem(position)) as TeachersSubjects
                // Standards come only from subjects in the chosen medium and are deduplicated by
                // standardName, keeping the first match.
                StandardLists=ArrayList(mysubjects
                    .filter { TeachersSubjects -> TeachersSubjects.mediumId==selectedmedium!!.mediumId  }.distinctBy { it.standardName })
                standardadatper= TeacherStandardAdapter(context!!, StandardLists)
                spnstandard.adapter=standardadatper

            }

        }
        //binding for class spinner



        spnstandard.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(adapterview: AdapterView<*>?, selectedview: View?, position: Int, id: Long) {
                selectedstandard=(adapterview!!.adapter.getItem(position)) as TeachersSubjects
                // Classes are filtered by standardId alone, not by the selected medium, then
                // deduplicated by className; setting the new adapter selects its first class and
                // fires the class listener.
                ClassList=ArrayList(mysubjects
                    .filter { TeachersSubjects -> TeachersSubjects.standardId==selectedstandard!!.standardId  }.distinctBy { it.className })
                classadapter= TeacherSubjectAdapter(context!!,ClassList,"class")
                spnclass.adapter=classadapter
                // The subject spinner is cleared and disabled before the fetch, so a subject from
                // the previous standard cannot stay selected; it is enabled again only when the
                // matching response arrives.
                spnsubject.isEnabled=false
                spnsubject.adapter=null
                selectedsubject=null
                GetAssistantSubjects()
            }


        }
        spnclass.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(adapterview: AdapterView<*>?, selectedview: View?, position: Int, id: Long) {
                // This only records the class; subjects are not refreshed here, because they
                // depend on the standard alone.
                selectedclass=(adapterview!!.adapter.getItem(position)) as TeachersSubjects

            }

        }
        spnsubject.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(adapterview: AdapterView<*>?, selectedview: View?, position: Int, id: Long) {
                selectedsubject=(adapterview!!.adapter.getItem(position)) as TeachersSubjects


            }

        }
        return view
    }
    /**
     * Checks run in a fixed order, standard first, and the first missing value gets focus with no
     * message shown.
     */
    fun isDataValid():Boolean{
        if (selectedstandard==null){
            spnstandard.requestFocus()
            return false
        }
        if (selectedmedium==null){
            spnmedium.requestFocus()
            return false
        }
        if (selectedclass==null){
            spnclass.requestFocus()
            return false
        }
        if (selectedsubject==null){
            spnsubject.requestFocus()
            return false
        }
        if (strgivendate.isEmpty()||strgivendate.length<=0){
            btngivendate.requestFocus()
            return false
        }
        if (strsubmitdate.isEmpty()||strsubmitdate.length<=0){
            btnsubmitdate.requestFocus()
            return false
        }
        // Remarks are read only here, so teacherCreateHomework relies on this method having
        // returned true just before it; empty remarks are accepted.
        strremarks=edtremarks.text.toString()
        return true
    }

    fun GetAssistantSubjects(){
        // The standard id is captured at request time, so the response can be matched against the
        // selection that is current when it arrives.
        val requestedstandardid=selectedstandard!!.standardId!!
        val assistantSubjectsParamerer=AssistantGetSubjectsParameter(requestedstandardid)
        // doLogin() supplies the Retrofit service; enqueue runs the call asynchronously and
        // Retrofit delivers the callbacks on the main thread.
        ApiServiceClass.doLogin().AssistantGetSubjects("bearer "+Constants.token,assistantSubjectsParamerer).enqueue(object :
            Callback<ArrayList<TeachersSubjects>> {
            // A network failure only shows the throwable's message, and the subject spinner stays
            // disabled.
            override fun onFailure(call: Call<ArrayList<TeachersSubjects>>, t: Throwable) {
                Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ArrayList<TeachersSubjects>>,
                response: Response<ArrayList<TeachersSubjects>>
            ) {
                // A reply for a standard the user has since left is dropped: if standards A then B
                // are picked quickly and A's reply arrives last, its id no longer equals
                // selectedstandard's, so B's list stays. An unsuccessful response leaves the
                // spinner disabled and selectedsubject null, which blocks saving.
                if (response.isSuccessful && selectedstandard?.standardId==requestedstandardid){
                    SubjectLists=response.body()!!
                    spnsubject.isEnabled=true
                    // A non-empty adapter selects its first item, which sets selectedsubject
                    // through the listener; an empty body leaves it null.
                    subjectdapter= TeacherSubjectAdapter(context!!, SubjectLists!!,"subject")
                    spnsubject.adapter=subjectdapter

                }
            }

        })
    }

    fun teacherCreateHomework(){
        // The ids and names are read from the selected objects as they stand, and the employee id
        // comes from the stored login response.
        val teacherCreateHomeworkParameter=TeacherCreateHomeworkParameter(0,strgivendate,
            strsubmitdate,
            selectedmedium!!.mediumId!!,selectedstandard!!.standardId!!
            ,selectedclass!!.classId!!,selectedsubject!!.subjectId!!
            ,selectedclass!!.className!!,selectedsubject!!.subjectName!!
            ,strremarks,LoginActvity.myloginresponse!!.employeeId!!.toInt())

        ApiServiceClass.doLogin().TeacherCreateHomework("bearer "+Constants.token,teacherCreateHomeworkParameter).enqueue(object :Callback<TeacherCreateHomeworkResponse>{

            override fun onFailure(call: Call<TeacherCreateHomeworkResponse>, t: Throwable) {
                Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<TeacherCreateHomeworkResponse>,
                response: Response<TeacherCreateHomeworkResponse>
            ) {
                // This runs for every HTTP status: the toast prefers the body's msg and falls back
                // to the status message, and the form is then replaced either way.
                Toast.makeText(context!!,response.body()?.msg ?: response.message(),Toast.LENGTH_LONG).show()
                var fragmenttransaction=fragmentManager!!.beginTransaction()
                // When AssistantHomeFragment has no logged-in assistant, TeacherHomeWorkList is
                // shown, otherwise AssistantHomeWorkList; the replacement is not added to the back
                // stack.
                fragmenttransaction.replace(R.id.mycontainer,if (AssistantHomeFragment.loggedinassistant == null) TeacherHomeWorkList() else AssistantHomeWorkList()).commit()
            }
        })
    }



}
