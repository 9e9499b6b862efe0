/*
 * Shows a coordinator the syllabus entries for a chosen medium, standard, subject and date range.
 * onViewCreated fills the medium spinner from the logged-in assistant's subjects. Each spinner
 * choice refills the next one: a medium fills the standards, a standard fills the subjects, and a
 * subject is stored. Two date pickers keep each date both as button text and in yyyy-MM-dd form.
 * The show button copies the choices into the companion fields and posts a request, and its result
 * fills the list view inside a card that stays hidden until rows arrive.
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
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Spinner
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordSubjects
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailParameter
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordSyllabousList : Fragment() {


    lateinit var btnaddnew: ImageButton
    lateinit var recsyllabousdetail : ListView
    lateinit var subjectdapter : CoordSubjectListAdapter
    lateinit var syllabousadapter : CoordSyllabousListAdapter
    var mediumadapter: TeacherSubjectAdapter? = null
    var standardadatper: TeacherStandardAdapter? = null
    /**
     * The selected items start null and are set only by the spinner listeners; the show handler
     * and the request builder dereference them with !!, so a medium, standard and subject must be
     * chosen before a search.
     */
    var selectedstandard: TeachersSubjects? = null
    var selectedsubject: CoordSubjects? = null
    var selectedmedium: TeachersSubjects? = null
    /**
     * StandardLists and mSubjectsList are replaced wholesale on each medium or standard change
     * rather than edited in place.
     */
    var StandardLists = ArrayList<TeachersSubjects>()
    var MediumLists = ArrayList<TeachersSubjects>()
    var mSubjectsList = ArrayList<CoordSubjects>()
    var SubjectLists = ArrayList<CoordSubjects>()
    lateinit var syllabousdetaillist : ArrayList<CoordSyllabousDetailResponse>
    lateinit var btnfromdate : Button
    lateinit var btntodate : Button
    lateinit var lnltodate : LinearLayout
    var spnstandard: Spinner? = null
    var spnsubject: Spinner? = null
    lateinit var spnmeduim : Spinner
    /**
     * Holds the yyyy-MM-dd form that goes to the server, while the button text holds the display
     * form.
     */
    var selectedfromdate = ""
    var selectedtodate = ""
    lateinit var btnsave : Button
    var cadlist: CardView? = null

    /**
     * These belong to the class, not to one fragment, so the last submitted criteria outlive this
     * instance; they are written only by the show handler.
     */
    companion object {
        var strcslfromdate = ""
        var strcsltodate = ""
        var strcslstd = ""
        var strcslsub = ""
        var strcslmed = ""
    }

    /**
     * Runs after onCreateView, so spnmeduim is already bound. distinctBy keeps the first subject
     * per mediumName, so five subjects spread over two media give a two-item spinner. Setting the
     * adapter normally selects position 0, which starts the medium-standard-subject cascade.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val distinctmediums1 =
            CoordHomeFragment.loggedinassistant!!.mysubjects.distinctBy { m -> m.mediumName }
        MediumLists = ArrayList(distinctmediums1)
        mediumadapter = TeacherSubjectAdapter(
            context!!, MediumLists
            , "medium"
        )
        spnmeduim.adapter = mediumadapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view itself.
        val view = inflater.inflate(R.layout.coordsyllabouslistfragment,container,false)


        view.findViewById<ImageButton>(R.id.btncorsylstback).setOnClickListener {
            activity!!.onBackPressed()
        }

        lnltodate = view.findViewById(R.id.lnltodate)

        lnltodate.visibility = View.VISIBLE

        btnfromdate  = view.findViewById(R.id.btnfromdate)
        btntodate = view.findViewById(R.id.btntodate)
        btnaddnew = view.findViewById(R.id.addnewsyllabbous)
        cadlist = view.findViewById(R.id.cadlist)
        spnstandard = view.findViewById(R.id.spnstandard)
        spnsubject = view.findViewById(R.id.spnsubject)
        spnmeduim= view.findViewById(R.id.spnmedium)
        recsyllabousdetail= view.findViewById(R.id.recsyllabousdetail)
        btnsave = view.findViewById(R.id.btnshow)

        // The result card stays hidden until a search returns at least one row.
        cadlist!!.visibility = View.GONE
        btnfromdate.isEnabled = true

        //Get current date
        btnfromdate.text = SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().time)
        // Both dates default to today, so a search with untouched pickers covers a single day.
        selectedfromdate = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
        btntodate.text=btnfromdate.text
        selectedtodate=selectedfromdate

        btnfromdate.setOnClickListener {
            // The picker always opens on today's date, not on the date chosen before.
            val dpd = DatePickerDialog(
                activity!!,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                    selectedfromdate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${monthOfYear + 1}-$year"))
                    btnfromdate.text = SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${monthOfYear + 1}-$year"))
                },
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )
            dpd.show()
        }
        btntodate.setOnClickListener {
            val dpd = DatePickerDialog(
                activity!!,
                DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                    selectedtodate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${monthOfYear + 1}-$year"))
                    // Same conversion as the from-date picker, written to the to-date fields.
                    btntodate.text = SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("$dayOfMonth-${monthOfYear + 1}-$year"))
                },
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            )
            dpd.show()
        }

        // The criteria are copied into the companion fields before the request is made.
        btnsave.setOnClickListener{
            if(isDataValid()){
                strcslfromdate = selectedfromdate+""
                strcsltodate = selectedtodate+""
                // Appending "" turns the possibly nullable names into plain strings.
                strcslmed = selectedmedium!!.mediumName.toString()+""
                strcslstd = selectedstandard!!.standardName.toString()+""
                strcslsub = selectedsubject!!.subjectName+""
                GetSyllabousDetail()
            }
        }

        btnaddnew.setOnClickListener{
            // replace swaps this fragment out of mycontainer. No back-stack entry is added in this
            // chain.
            var straddsyllfrag = CoordAddSyllabousDetail()
            fragmentManager!!.beginTransaction()!!
                .replace(R.id.mycontainer, straddsyllfrag)!!
                .commit()

        }

        spnmeduim.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                // Filters every assistant subject by the chosen mediumId, then keeps one entry per
                // standardName, so each standard appears once in its spinner.
                selectedmedium = adapterView!!.adapter.getItem(position) as TeachersSubjects
                val  filteredMedium = CoordHomeFragment.loggedinassistant!!.mysubjects.filter { x -> x.mediumId == selectedmedium!!.mediumId }
                StandardLists =  ArrayList(filteredMedium.distinctBy { s->s.standardName })
                standardadatper = TeacherStandardAdapter(
                    context!!,StandardLists
                )
                spnstandard!!.adapter =standardadatper
            }

        }



        spnstandard!!.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                // The subject list comes from CoordHomeFragment.mediumLists rather than from the
                // assistant's subjects. It takes the first medium whose mediumId matches, then the
                // first of its standards whose standardId matches. Both [0] lookups require that
                // mediumLists hold the selected medium and that this medium list the selected
                // standard.
                selectedstandard = adapterView!!.adapter.getItem(position) as TeachersSubjects

                val  filteredStandard = CoordHomeFragment.mediumLists.filter { m -> m.mediumId == selectedmedium!!.mediumId }
                var filteredStandard1 = ArrayList(filteredStandard.distinctBy { m-> m.mediumName })
                var subjectlist = filteredStandard1[0].standards.filter { s -> s.standardId == selectedstandard!!.standardId }
                var subjectlist1 = ArrayList(subjectlist.distinctBy { s-> s.standardId })
                mSubjectsList = subjectlist1[0].subjects
                subjectdapter = CoordSubjectListAdapter(
                    context!!,mSubjectsList
                    ,"subject"
                )
                spnsubject!!.adapter = subjectdapter

            }

        }

        spnsubject!!.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                // The stored subject supplies subjectId for the request and subjectName for the
                // companion field.
                selectedsubject = adapterView!!.adapter.getItem(position) as CoordSubjects
            }

        }

        return view
    }

    /**
     * Delegates directly to GetSyllabousDetail1.
     */
    fun GetSyllabousDetail(){
        GetSyllabousDetail1()
    }

    fun GetSyllabousDetail1(){

      // The medium is not sent itself; only standardId, the two yyyy-MM-dd dates and subjectId go
      // into the parameter.
      val   getalllistbyassistant =
          CoordSyllabousDetailParameter(selectedstandard!!.standardId,selectedfromdate
                    ,selectedtodate,selectedsubject!!.subjectId)
        // The token is sent with a "bearer " prefix. enqueue runs the call asynchronously, and
        // Retrofit on Android delivers the callbacks on the main thread.
        ApiServiceClass.doLogin()
            .CoordGetSyllabousListByDate(
                "bearer " + Constants.token,
                getalllistbyassistant
            )
            .enqueue(object : Callback<ArrayList<CoordSyllabousDetailResponse>> {
                override fun onResponse(
                    call: Call<ArrayList<CoordSyllabousDetailResponse>>,
                    response: Response<ArrayList<CoordSyllabousDetailResponse>>
                ) {
                    // The fragment may be detached by the time the reply arrives; a null context
                    // means there is no UI left to update.
                    if (context == null) return
                    if (response!!.isSuccessful) {
                        // A successful response is assumed to have a body; the list is kept in
                        // syllabousdetaillist.
                        syllabousdetaillist =response!!.body()!!
                        // An empty result hides the card and shows a toast, so rows from an
                        // earlier search never stay visible.
                        if (syllabousdetaillist.size > 0) {

                            syllabousadapter = CoordSyllabousListAdapter(
                                context!!, syllabousdetaillist, this@CoordSyllabousList, true
                            )
                            recsyllabousdetail.adapter = syllabousadapter
                            cadlist!!.visibility = View.VISIBLE

                        } else {
                            cadlist!!.visibility = View.GONE
                            Toast.makeText(
                                context!!,
                                "No Syllabous found.",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        // An unsuccessful HTTP status shows the same message but leaves the card's
                        // visibility unchanged.
                        Toast.makeText(context!!, "No Syllabous found.", Toast.LENGTH_LONG)
                            .show()
                    }
                }

                override fun onFailure(call: Call<ArrayList<CoordSyllabousDetailResponse>>, t: Throwable) {
                    if (context == null) return
                    // Network or conversion failures show the throwable's message as a toast.
                    Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
                }
            })



    }

    fun isDataValid():Boolean{
        return true
    }


}
