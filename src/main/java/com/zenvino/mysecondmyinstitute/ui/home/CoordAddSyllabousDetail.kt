/*
 * Runs a screen where a medium, standard and subject are picked from linked spinners and a date is
 * chosen, then fetches the chapters for that selection and posts back the ones marked completed.
 * Medium choices come from CoordHomeFragment.mediumLists. Picking a medium fills the standard
 * spinner from that medium's standards, and picking a standard fills the subject spinner from its
 * subjects. Show sends the standard, date and subject, stores the reply in ChapterLists and binds
 * it to the ListView. Save filters ChapterLists by isCompleted and posts those chapters with the
 * current selections, so Show must succeed first.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.ChapterDetail
import com.zenvino.mysecondmyinstitute.ui.CoordAddSyllabousDetailParameter
import com.zenvino.mysecondmyinstitute.ui.CoordGetStandardsResponse
import com.zenvino.mysecondmyinstitute.ui.CoordStandards
import com.zenvino.mysecondmyinstitute.ui.CoordSubjects
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailParameter
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailResponse
import com.zenvino.mysecondmyinstitute.ui.CoordaddSyllabousDetailsres
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Calendar

class CoordAddSyllabousDetail : Fragment() {

    /**
     * Holds the date in yyyy-MM-dd form for both requests. It starts as today in onCreateView and
     * is replaced by each picked date, while the button shows the same day in a display format.
     */
    var selectedfromdate = ""
    lateinit var btnfromdate: Button

    var btnsave: Button? = null
    lateinit var btnshow: Button

    lateinit var mediumadapter: CoordMediumListAdapter
    lateinit var spnmeduim: Spinner
    var selectedmedium: CoordGetStandardsResponse? = null


    var StandardLists: ArrayList<CoordStandards> = arrayListOf()
    lateinit var standardadatper: CoordStandardListAdapter
    var spnstandard: Spinner? = null
    /**
     * Set only by the standard spinner listener, which must run before any subject can be listed.
     * So a non-null selectedsubject implies a non-null selectedstandard, and Show and Save rely on
     * this when they dereference both with !!.
     */
    var selectedstandard: CoordStandards? = null

    var SubjectLists: ArrayList<CoordSubjects> = arrayListOf()
    /**
     * Reset to null whenever a standard is picked and set again when the subject spinner reports a
     * selection. isDataValid and Save test it for null.
     */
    var selectedsubject: CoordSubjects? = null
    lateinit var subjectdapter: CoordSubjectListAdapter
    var spnsubject: Spinner? = null

    lateinit var ChapterLists: CoordSyllabousDetailResponse
    lateinit var btnback: ImageButton
    var recsyllabousdetail: ListView? = null
    var syllabousadapter: CoordSyllabousDetailAdapter? = null

    var coddaddsyllabousresponse: CoordaddSyllabousDetailsres? = null
    /**
     * Passed to the Save request unchanged, and nothing in this class assigns it.
     */
    var strNote = ""

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.coordaddsyllabousdetail, container, false)
        (root.findViewById<View>(R.id.lblsytitle) as TextView).text = "Add Syllabous Detail"
        btnfromdate = root.findViewById<View>(R.id.btnfromdate) as Button
        btnback = root.findViewById<View>(R.id.btncorsyback) as ImageButton
        btnback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Save also triggers this handler after a successful post, so leaving the screen
                // runs through the activity's back handling in both cases.
                activity!!.onBackPressed()
            }
        })
        spnstandard = root.findViewById(R.id.spnstandard)
        spnsubject = root.findViewById(R.id.spnsubject)
        spnmeduim = root.findViewById(R.id.spnmedium)



        recsyllabousdetail = root.findViewById(R.id.recsyllabousdetail)

        btnsave = root.findViewById(R.id.btnsdsave)


        btnshow = root.findViewById<View>(R.id.btnshow) as Button
        btnsave!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                addSyllabousDetail()
            }

        })
        btnshow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (isDataValid()) {
                    GetSyllabousDetail1()
                }
            }

        })
        // These listeners are attached here, before onViewCreated gives the medium spinner its
        // adapter, so the first selection it reports already runs this chain.
        spnmeduim.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                selectedmedium =
                        (p0!!.adapter!!.getItem(p2) as CoordGetStandardsResponse)
                // The standards list is taken straight from the chosen medium object. The selected
                // standard and subject are not cleared here; they are only replaced when the
                // standard and subject spinners report their own selections.
                StandardLists = selectedmedium!!.standards
                standardadatper = CoordStandardListAdapter(
                        context!!,
                        StandardLists, "standard"
                )
                spnstandard!!.adapter = standardadatper

            }
        }
        spnstandard!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                selectedstandard = (p0!!.adapter!!.getItem(p2) as CoordStandards)
                selectedsubject = null
                // Clearing the subject first means that if this standard lists no subjects, Show
                // and Save refuse instead of reusing a subject from the previous standard.
                SubjectLists = selectedstandard!!.subjects!!
                subjectdapter = CoordSubjectListAdapter(
                        context!!,
                        SubjectLists, "subject"
                )
                spnsubject!!.adapter = subjectdapter

            }
        }
        spnsubject!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {
                selectedsubject = (p0!!.adapter.getItem(p2) as CoordSubjects)

            }
        }
        // The default date is today. The button shows it as dd-MMM-yyyy while selectedfromdate
        // holds the same day as yyyy-MM-dd, so Show works without opening the picker.
        var sdf: SimpleDateFormat = SimpleDateFormat("dd-MMM-yyyy")
        var c: Calendar = Calendar.getInstance()
        var currentdate = sdf.format(c.time)
        btnfromdate.setText(currentdate)
        var sdffrom = SimpleDateFormat("yyyy-MM-dd")
        var datefrom = sdffrom.format(Calendar.getInstance().time)
        selectedfromdate = datefrom
        btnfromdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val datePickerDialog: DatePickerDialog


                // The dialog always opens on today's date, not on a date picked earlier.
                datePickerDialog = DatePickerDialog(
                        activity!!, object : DatePickerDialog.OnDateSetListener {
                    override fun onDateSet(
                            p0: DatePicker?, p1: Int,
                            p2: Int, p3: Int
                    ) { // store the picked date and show it on the button
                        // The picker's month is zero-based, hence p2 + 1. Example: picking 5 March
                        // 2024 gives p1 = 2024, p2 = 2 and p3 = 5, so the string is 5-3-2024,
                        // selectedfromdate becomes 2024-03-05 and the button reads 05/Mar/2024 in
                        // an English locale.
                        var sdf = SimpleDateFormat("dd-MM-yyyy")
                        var currentdate =
                                sdf.parse("$p3-" + (p2 + 1) + "-$p1")
                        selectedfromdate = SimpleDateFormat("yyyy-MM-dd").format(currentdate)
                        var currentdate1 =
                                SimpleDateFormat("dd-MM-yyyy").parse("$p3-" + (p2 + 1) + "-$p1")
                        btnfromdate.text =
                                SimpleDateFormat("dd/MMM/yyyy").format(currentdate1)

                    }
                }, Calendar.getInstance().get(Calendar.YEAR),
                        Calendar.getInstance().get(Calendar.MONTH),
                        Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                )
                datePickerDialog.show()
            }

        })
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so spnmeduim exists and its listener is already attached.
        // CoordHomeFragment.mediumLists must be loaded by now, because the !! throws otherwise.
        mediumadapter = CoordMediumListAdapter(activity!!, CoordHomeFragment.mediumLists!!, "")
        spnmeduim.adapter = mediumadapter

    }

    /**
     * Called only from Show after isDataValid passes. The same selectedfromdate fills both date
     * arguments, and the standard and subject ids come from the current spinner selections.
     */
    fun GetSyllabousDetail1() {
        var p = CoordSyllabousDetailParameter(
                selectedstandard!!.standardId, selectedfromdate,
                selectedfromdate, selectedsubject!!.subjectId
        )
        // Constants.token is prefixed with "bearer " for this call, and the same form is used by
        // Save.
        val call = ApiServiceClass.doLogin()
                .CoordGetSyllabousList("bearer " + Constants.token, p)
        call.enqueue(object : Callback<CoordSyllabousDetailResponse> {
            override fun onFailure(call: Call<CoordSyllabousDetailResponse>, t: Throwable) {
                Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                    call: Call<CoordSyllabousDetailResponse>,
                    response: Response<CoordSyllabousDetailResponse>
            ) {
                if (response.isSuccessful) {
                    // ChapterLists is replaced before the size check. After an empty result the
                    // list is cleared, and Save sends none.
                    ChapterLists = response.body()!!
                    // When the list is empty, the ListView is cleared and a toast is shown.
                    if (ChapterLists.chapterNames.size > 0) {
                        // The fragment itself is handed to the adapter along with ChapterLists.
                        // Save later reads isCompleted from this same ChapterLists object, so the
                        // flags on these chapter objects at that moment are what get posted.
                        syllabousadapter = CoordSyllabousDetailAdapter(
                                context!!,
                                ChapterLists, this@CoordAddSyllabousDetail
                        )
                        recsyllabousdetail!!.adapter = syllabousadapter

                    } else {
                        syllabousadapter = null
                        recsyllabousdetail!!.adapter = null
                        Toast.makeText(
                                context!!, "No chapters available", Toast.LENGTH_LONG
                        ).show()
                    }

                } else {
                    // A non-2xx reply leaves ChapterLists and the list as they were. A Save after
                    // it therefore sends chapters from the last successful Show.
                    Toast.makeText(
                            context!!, "No chapters available", Toast.LENGTH_LONG
                    ).show()
                }
            }

        })
    }

    /**
     * Only the subject is tested. Because a subject can only be set after a standard, that also
     * covers the standard. A failure shows a toast and returns false, which blocks Show.
     */
    fun isDataValid(): Boolean {
        var ret = true
        if (selectedfromdate.length <= 0) {

        }
        if (selectedsubject == null) {
            ret = false
            Toast.makeText(context!!, "Select a subject", Toast.LENGTH_LONG).show()
        }
        return ret
    }

    fun addSyllabousDetail() {
        // only chapters marked as completed are sent
        var cd: ArrayList<ChapterDetail> =
                arrayListOf()
        // ChapterLists is lateinit and is set only when a Show request succeeds. Pressing Save
        // before any successful Show only shows a toast.
        if (!::ChapterLists.isInitialized || selectedsubject == null) {
            Toast.makeText(context!!, "No chapters available", Toast.LENGTH_LONG).show()
            return
        }
        // Example: with three chapters where the first and third have isCompleted true, cd holds
        // those two in list order. If none are completed, cd is empty and is still posted.
        for (q in ChapterLists.chapterNames) {
            if (q.isCompleted) {
                cd.add(q)
            }
        }
        // The date, subject and standard are read at this moment, not taken from the Show that
        // filled ChapterLists.
        var p = CoordAddSyllabousDetailParameter(
                0, selectedfromdate,
                selectedsubject!!.subjectId,
                selectedstandard!!.standardId,
                strNote, cd
        )
        val call = ApiServiceClass.doLogin()
                .CoordAddSyllabousDetail("bearer " + Constants.token, p)
        call.enqueue(object : Callback<CoordaddSyllabousDetailsres> {
            override fun onFailure(call: Call<CoordaddSyllabousDetailsres>, t: Throwable) {
                Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                    call: Call<CoordaddSyllabousDetailsres>,
                    response: Response<CoordaddSyllabousDetailsres>
            ) {
                if (response.isSuccessful) {
                    coddaddsyllabousresponse = response.body()!!

                    Toast.makeText(
                            context!!,
                            "" + coddaddsyllabousresponse!!.message, Toast.LENGTH_LONG
                    ).show()
                    // On success the server's message is shown and the back handler runs, leaving
                    // the screen. On a non-2xx reply the user stays on the screen with the list
                    // intact.
                    btnback.callOnClick()
                } else {
                    Toast.makeText(
                            context!!, "Syllabous Not Add", Toast.LENGTH_LONG
                    ).show()
                }

            }
        })
    }
}
