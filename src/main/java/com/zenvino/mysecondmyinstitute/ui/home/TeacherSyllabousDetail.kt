/*
 * Lets a teacher pick a medium, standard and subject plus a date range, then fetches and lists the
 * matching syllabus entries from the server. The three spinners cascade. Medium options come from
 * the logged-in teacher's subject records. Choosing a medium rebuilds the standard spinner from
 * records with that medium, and choosing a standard rebuilds the subject spinner the same way.
 * Dates are kept twice: as yyyy-MM-dd strings for the request and as display text on the buttons.
 * Pressing save copies the current choices into the companion fields and starts an asynchronous
 * request whose callback fills the list and shows its card, or hides the card and shows a toast.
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
import android.widget.ListView
import android.widget.Spinner
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherSyllabousDetailParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherSyllabousDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherSyllabousDetail : Fragment() {

    lateinit var btnfromdate: Button
    lateinit var btntodate: Button
    /**
     * Request-format (yyyy-MM-dd) dates; onCreateView sets both to today before any picker is
     * used.
     */
    var selectedfromdate: String = ""
    var selectedtodate: String = "";

    lateinit var spnmeduim: Spinner
    lateinit var subjectdapter: TeacherSubjectAdapter
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var standardadatper: TeacherStandardAdapter

    var MediumLists: ArrayList<TeachersSubjects> = ArrayList()
    var selectedmedium: TeachersSubjects? = null

    var StandardLists: ArrayList<TeachersSubjects> = ArrayList()
    var selectedstandard: TeachersSubjects? = null

    var SubjectLists: ArrayList<TeachersSubjects> = ArrayList()
    var selectedsubject: TeachersSubjects? = null

    var spnstandard: Spinner? = null
    var spnsubject: Spinner? = null
    var recsyllabousdetail: ListView? = null

    lateinit var btnsave: Button

    lateinit var syllabousdetaillist: ArrayList<TeacherSyllabousDetailResponse>
    lateinit var syllabousadapter: TeacherSyllabousListAdapter

    lateinit var btnshow: Button
    lateinit var cadlist: CardView

    /**
     * Last submitted selections, held in the companion object so every instance shares them. They
     * are written only when save passes validation, as plain strings, and stay written even if the
     * request then fails.
     */
    companion object {
        var strctslfromdate = ""
        var strctsltodate = ""
        var strctslmed = ""
        var strtcslstd = ""
        var strtcslsub = ""
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.teachersyllabousdetail, container, false)
        view.findViewById<ImageButton>(R.id.btnback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }
        })

        btnfromdate = view.findViewById(R.id.btnfromdate)
        btntodate = view.findViewById(R.id.btntodate)
        spnstandard = view.findViewById(R.id.spnstandard)
        spnsubject = view.findViewById(R.id.spnsubject)
        spnmeduim = view.findViewById(R.id.spnmedium)
        cadlist = view.findViewById(R.id.cadlist)

        recsyllabousdetail = view.findViewById(R.id.recsyllabousdetail)
        recsyllabousdetail!!.setDividerHeight(1);
        btnsave = view.findViewById(R.id.btnsave)
        // The result card stays hidden until a request returns at least one row.
        cadlist.visibility = View.GONE
        btnsave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isDataValid()) {
                    // Prefixing with an empty string turns each value into a String. The !! on the
                    // three selections throws if any spinner has not yet reported a selection.
                    strctslfromdate = "" + selectedfromdate
                    strctsltodate = "" + selectedtodate
                    strctslmed = "" + selectedmedium!!.mediumName
                    strtcslstd = "" + selectedstandard!!.standardName
                    strtcslsub = "" + selectedsubject!!.subjectName
                    GetSyllabousDetail()
                } else {
                    Toast.makeText(context!!, "Please select appropriate options", Toast.LENGTH_LONG).show()
                }

            }
        })

        spnmeduim.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(adapterview: AdapterView<*>?, p1: View?, selecteditem: Int, p3: Long) {
                // Spinner items are the teacher's subject records themselves, so one record stands
                // for its medium. Records are filtered by mediumId, then distinctBy keeps the
                // first record for each standardName, so a standard with several subjects is shown
                // once. Installing the new adapter usually makes the standard spinner report its
                // first item, which cascades into the subject list.
                selectedmedium = adapterview!!.getAdapter()!!.getItem(selecteditem) as TeachersSubjects
                StandardLists = TeacherHomeFragment.loggedinteacher!!.mysubjects.filter {
                    it.mediumId == selectedmedium!!.mediumId
                } as ArrayList<TeachersSubjects>

                StandardLists = StandardLists.distinctBy { it.standardName } as ArrayList<TeachersSubjects>
                standardadatper = TeacherStandardAdapter(context!!, StandardLists)
                spnstandard!!.adapter = standardadatper

            }

        }
        spnstandard!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(adapterview: AdapterView<*>?, p1: View?, selecteditem: Int, p3: Long) {
                selectedstandard = adapterview!!.getAdapter()!!.getItem(selecteditem) as TeachersSubjects
                // Subjects are filtered by standardId alone, not by the chosen medium, then
                // reduced to one record per subjectName.
                SubjectLists = TeacherHomeFragment.loggedinteacher!!.mysubjects.filter {
                    it.standardId == selectedstandard!!.standardId
                } as ArrayList<TeachersSubjects>

                SubjectLists = SubjectLists.distinctBy { it.subjectName } as ArrayList<TeachersSubjects>
                subjectdapter = TeacherSubjectAdapter(context!!, SubjectLists, "subject")
                spnsubject!!.adapter = subjectdapter

            }
        }
        spnsubject!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(adapterview: AdapterView<*>?, p1: View?, selecteditem: Int, p3: Long) {
                // The subjectId of this record is what the request sends.
                selectedsubject = adapterview!!.getAdapter().getItem(selecteditem) as TeachersSubjects

            }
        }

        // Button text uses the dd-MMM-yyyy display form, while the stored value uses yyyy-MM-dd
        // for the request. Both start at today, and the to-date copies the from-date.
        var s = SimpleDateFormat("dd-MMM-yyyy")
        val cal = Calendar.getInstance()
        var formatteddate: String = s.format(cal.time)

        btnfromdate.setText(formatteddate)
        s = SimpleDateFormat("yyyy-MM-dd")
        selectedfromdate = s.format(Calendar.getInstance().time)


        btntodate.setText(formatteddate)
        selectedtodate = selectedfromdate



        btnfromdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // DatePickerDialog reports months from 0, hence month + 1. The parts are joined
                // into a d-M-yyyy string and reparsed, so day 5 with month index 0 is stored with
                // month 01 and day 05, and the button label shows Jan.
                val datePicker = DatePickerDialog.OnDateSetListener { view, year, month, day ->

                    selectedfromdate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("" + day + "-" + (month + 1) + "-" + year))

                    var formatted: String = SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("" + day + "-" + (month + 1) + "-" + year))
                    // This refers to the fragment's button field. The local dialog variable of the
                    // same name is declared after this lambda, so it is not in scope here.
                    btnfromdate!!.setText(formatted)
                }
                // The picker always opens at today's date, not at the previously chosen one.
                var btnfromdate = DatePickerDialog(activity!!, datePicker, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH))

                btnfromdate.show()

            }
        })
        btntodate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val datePicker = DatePickerDialog.OnDateSetListener { view, year, month, day ->
                    selectedtodate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("" + day + "-" + (month + 1) + "-" + year))

                    // Same conversion as the from-date picker, applied to the to-date field and
                    // button.
                    var formatted: String = SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("" + day + "-" + (month + 1) + "-" + year))
                    btntodate!!.setText(formatted)
                }
                var btntodate = DatePickerDialog(activity!!, datePicker, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH))

                btntodate.show()
            }
        })

        try {
            // One record is kept per mediumName. If no teacher is logged in, the !! throws and the
            // catch prints the error. The medium spinner is then left without an adapter, so no
            // cascade starts.
            MediumLists = TeacherHomeFragment.loggedinteacher!!.mysubjects.distinctBy {
                it.mediumName
            } as ArrayList<TeachersSubjects>

            mediumadapter = TeacherSubjectAdapter(context!!, MediumLists, "medium")
            spnmeduim.adapter = mediumadapter


        } catch (ex: Exception) {
            ex.printStackTrace()
        }



        return view
    }



    fun GetSyllabousDetail() {
        // Needs a standard and a subject to be selected. The medium is not sent; only the
        // standardId, the subjectId and the two request-format dates are.
        var parameter = TeacherSyllabousDetailParameter(selectedstandard!!.standardId, selectedfromdate, selectedtodate, selectedsubject!!.subjectId)
        // enqueue runs the call off the main thread and delivers the callback later, so the
        // fragment may already be detached when it arrives.
        ApiServiceClass.doLogin().TeacherSyllabousDetail("bearer " + Constants.token, parameter).enqueue(object : Callback<ArrayList<TeacherSyllabousDetailResponse>> {


            override fun onResponse(call: Call<ArrayList<TeacherSyllabousDetailResponse>>, response: Response<ArrayList<TeacherSyllabousDetailResponse>>) {
                // Returning here keeps the context!! calls below from throwing after the user has
                // left the screen.
                if (!isAdded || context == null) return

                if (response.isSuccessful) {
                    // On success the body is taken as present. An empty list is handled the same
                    // way as an error response.
                    syllabousdetaillist = response.body()!!
                    if (syllabousdetaillist.size > 0) {

                        // The adapter receives this fragment as well as the rows.
                        syllabousadapter = TeacherSyllabousListAdapter(context!!, syllabousdetaillist, this@TeacherSyllabousDetail)
                        recsyllabousdetail!!.adapter = syllabousadapter
                        cadlist.visibility = View.VISIBLE

                    } else {
                        cadlist.visibility = View.GONE
                        Toast.makeText(context!!, "No syllabus found.", Toast.LENGTH_LONG).show()

                    }

                } else {
                    cadlist.visibility = View.GONE
                    Toast.makeText(context!!, "No syllabus found.", Toast.LENGTH_LONG).show()

                }
            }

            // Any transport failure shows the same connectivity message and leaves the current
            // list and card as they were.
            override fun onFailure(call: Call<ArrayList<TeacherSyllabousDetailResponse>>, t: Throwable) {
                if (!isAdded || context == null) return
                Toast.makeText(context!!, "Could not connect to server, Please check your internet connection.", Toast.LENGTH_LONG).show()
            }

        })


    }

    /**
     * Save consults this before copying selections and sending the request; as written it always
     * returns true, so the toast branch is never reached.
     */
    fun isDataValid(): Boolean {
        return true
    }

}
