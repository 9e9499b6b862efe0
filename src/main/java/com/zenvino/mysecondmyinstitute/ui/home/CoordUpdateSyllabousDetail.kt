/*
 * Loads a saved syllabus detail for one standard, subject and date range so a coordinator can edit
 * it and send it back to the server. The secondary constructor sets the medium, standard, subject
 * and dates. onCreateView wires the views and listeners; onViewCreated then loads the saved detail
 * and fills the medium spinner, whose selection cascades into the standard and subject spinners.
 * The loaded chapters land in ChapterLists, or the subject's plain chapter list does when the
 * detail request fails, and the save button posts that list with the current selections. Every
 * server call is an enqueued Retrofit callback that updates this fragment's views when it returns.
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
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.ChapterDetail
import com.zenvino.mysecondmyinstitute.ui.CoordAddSyllabousDetailParameter
import com.zenvino.mysecondmyinstitute.ui.CoordGetChaptersParameter
import com.zenvino.mysecondmyinstitute.ui.CoordGetStandardsResponse
import com.zenvino.mysecondmyinstitute.ui.CoordStandards
import com.zenvino.mysecondmyinstitute.ui.CoordSubjects
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailParameter
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailResponse
import com.zenvino.mysecondmyinstitute.ui.CoordaddSyllabousDetailsres

import java.text.SimpleDateFormat
import java.util.Calendar

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordUpdateSyllabousDetail : Fragment {
    /**
     * Assigned only by a successful GetSyllabousDetail response and read only inside that
     * callback; being lateinit, any earlier read would throw.
     */
    lateinit var syllabousdetaillist: CoordSyllabousDetailResponse
    /**
     * Set by getChapters each time a chapter list arrives.
     */
    lateinit var chapterlistadapter:CoordChapterListAdapter
    lateinit var syllabousadapter:CoordSyllabousDetailAdapter
    /**
     * The framework creates fragments through a public no-argument constructor; the secondary
     * constructor chains to this one before storing the selections.
     */
    constructor() //Default  constructor
    {

    }

    var spnstandard: Spinner? = null
    var spnsubject: Spinner? = null
    var btnsave: Button? = null
    /**
     * Holds the body of the last successful save; nothing else in this class reads it.
     */
    var coddaddsyllabousresponse: CoordaddSyllabousDetailsres? = null
    /**
     * Sent only as the end of the range in GetSyllabousDetail; the date picker never changes it.
     */
    var selectedtodate = ""
    /**
     * Nothing here assigns it, so the save sends whatever value it already holds.
     */
    var strNote = ""
    /**
     * StandardLists, SubjectLists and ChapterLists are replaced wholesale by the spinner callbacks
     * and network replies, never edited in place.
     */
    var StandardLists = ArrayList<CoordStandards>()
    var SubjectLists = ArrayList<CoordSubjects>()
    var ChapterLists = ArrayList<ChapterDetail>()

    lateinit var mediumadapter: CoordMediumListAdapter
    lateinit var standardadatper:CoordStandardListAdapter
    lateinit var subjectdapter:CoordSubjectListAdapter
    lateinit var btnfromdate: Button
    lateinit var btnshow: Button
    lateinit var spnmeduim: Spinner
    lateinit var recsyllabousdetail: ListView;


    var selectedfromdate:String = ""

    /**
     * These values feed GetSyllabousDetail's request and the spinners' preselection.
     */
    constructor(sm: CoordGetStandardsResponse, ss: CoordStandards, sfromdate:String, stodate:String, ssubject:CoordSubjects) : this() {

        selectedmedium = sm
        selectedstandard = ss
        selectedfromdate = sfromdate
        selectedtodate = stodate
        selectedsubject = ssubject
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By the time onViewCreated runs, onCreateView has already assigned recsyllabousdetail,
        // which the response callbacks need. This request therefore uses the standard and subject
        // from the constructor, before any spinner callback can replace them.
        GetSyllabousDetail()
        // Attaching this adapter selects the passed medium when listed, else the first, which
        // cascades through the standard and subject spinners, keeping the passed standard and
        // subject where they are listed.
        mediumadapter = CoordMediumListAdapter(activity!!, CoordHomeFragment.mediumLists!!, "");
        spnmeduim.setAdapter(mediumadapter);
        // indexOf compares by equals, so the passed medium must equal an entry in the shared list.
        // A result of -1 leaves the adapter's default first item selected.
        val mi = CoordHomeFragment.mediumLists!!.indexOf(selectedmedium)
        if (mi >= 0) spnmeduim.setSelection(mi)


    }
    var selectedmedium: CoordGetStandardsResponse? = null


    var selectedstandard: CoordStandards? = null
    var selectedsubject:CoordSubjects? =null


    //================View Creation=============

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var view: View? = null
        view = inflater.inflate(R.layout.coordaddsyllabousdetail, container, false)

        // The add-screen layout is reused, and only its title is changed to mark it as an update.
        view.findViewById<TextView>(R.id.lblsytitle).text="Update Syllabus Detail";
        btnfromdate= view.findViewById<View>(R.id.btnfromdate) as Button;

        view.findViewById<ImageButton>(R.id.btncorsyback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // Back is delegated to the hosting activity's own back handling.
                activity!!.onBackPressed();
            }
        })


        spnstandard = view.findViewById(R.id.spnstandard)
        spnsubject = view.findViewById(R.id.spnsubject)
        spnmeduim = view.findViewById<Spinner>(R.id.spnmedium);
        recsyllabousdetail= view.findViewById(R.id.recsyllabousdetail);

        btnsave = view.findViewById<Button>(R.id.btnsdsave);
        btnshow = view.findViewById<View>(R.id.btnshow) as Button;
        btnsave!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                addSyllabousDetail();
            }
        })

        // The show button from the shared layout is hidden on this screen.
        btnshow.visibility=View.GONE;


        spnmeduim.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Records the user's medium choice, or the one set programmatically, replacing the
                // constructor's value.
                selectedmedium = adapterView!!.adapter!!.getItem(position) as CoordGetStandardsResponse;


                // A new standard adapter makes the standard spinner select the current standard
                // when listed, else its first item, which in turn rebuilds the subject list.
                StandardLists = selectedmedium!!.standards!!;
                standardadatper=CoordStandardListAdapter(context!!, StandardLists, "standard");
                spnstandard!!.setAdapter(standardadatper);
                // Matching is by standardId rather than object identity. When nothing matches, the
                // first standard stays selected, and its callback then overwrites
                // selectedstandard.
                val si = StandardLists.indexOfFirst { it.standardId == selectedstandard?.standardId }
                if (si >= 0) spnstandard!!.setSelection(si)

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }

        })

//----------standard change-----

        spnstandard!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // After a medium change whose list lacks the old standard, this makes the first
                // listed standard the current one.
                selectedstandard = adapterView!!.adapter!!.getItem(position) as CoordStandards;

                SubjectLists = selectedstandard!!.subjects!!;
                subjectdapter=CoordSubjectListAdapter(context!!, SubjectLists, "subject");
                spnsubject!!.setAdapter(subjectdapter);
                // Same id match as for standards. With no match, the first subject is selected and
                // becomes selectedsubject.
                val ui = SubjectLists.indexOfFirst { it.subjectId == selectedsubject?.subjectId }
                if (ui >= 0) spnsubject!!.setSelection(ui)


            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }

        })


        //------------subject selection------------

        spnsubject!!.setOnItemSelectedListener(object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {

                // Only records the choice; addSyllabousDetail reads it at save time.
                selectedsubject = adapterView!!.adapter.getItem(position) as CoordSubjects;

            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }

        })

        // Shows the passed date string exactly as it was given until the user picks a new one.
        btnfromdate.text = selectedfromdate;

        btnfromdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {

                // The dialog opens on today's date. monthOfYear is zero-based, hence the +1.
                // Picking day 5 with monthOfYear 2 builds "5-3-<year>", which becomes
                // selectedfromdate "<year>-03-05", while the button shows "05/<short month
                // name>/<year>".
                val dpd = DatePickerDialog(activity!!, android.app.DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->

                    selectedfromdate = SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("dd-MM-yyyy").parse("" + (dayOfMonth) + "-" + (monthOfYear + 1) + "-" + year))
                    var selectedfromdatevalue = SimpleDateFormat("dd/MMM/yyyy").format(SimpleDateFormat("dd-MM-yyyy").parse("" + (dayOfMonth) + "-" + (monthOfYear + 1) + "-" + year))
                    btnfromdate.setText(selectedfromdatevalue)

                }, Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                dpd.show()

            }

        })

        return view
    }

    //------------Display Saved Syllabous Detail--------------

    fun GetSyllabousDetail()
    {
        // Throws if the standard or subject is still null, so a selection must already be set when
        // this runs.
        val c = (CoordSyllabousDetailParameter(selectedstandard!!.standardId, selectedfromdate, selectedtodate, selectedsubject!!.subjectId));
        // The token is read at call time and prefixed with "bearer " for the Authorization-style
        // header parameter.
        val call = ApiServiceClass.doLogin().CoordGetSyllabousList("bearer "+ Constants.token, c);
        call.enqueue(object : Callback<CoordSyllabousDetailResponse> {
            override fun onResponse(call: Call<CoordSyllabousDetailResponse>, response: Response<CoordSyllabousDetailResponse>) {
                if (response.isSuccessful) {


                    // The !! throws if a successful response carries an empty body.
                    syllabousdetaillist= response.body()!!;
                    // The saved chapters stay on screen, and their ticks are what the save sends.
                    ChapterLists = syllabousdetaillist.chapterNames
                    // If the fragment is detached, the return stops before the adapter is set, but
                    // ChapterLists has already been replaced.
                    recsyllabousdetail.adapter = CoordSyllabousDetailAdapter(context ?: return, syllabousdetaillist, this@CoordUpdateSyllabousDetail)
                }
                // Without the saved detail, the subject's chapters are fetched and shown instead.
                else getChapters();

            }

            override fun onFailure(call: Call<CoordSyllabousDetailResponse>, t: Throwable) {
                // When context is null, this return leaves onFailure entirely, so getChapters is
                // not reached either.
                Toast.makeText(context ?: return, t.message, Toast.LENGTH_LONG).show()
                getChapters();

            }
        })



    }

    fun getChapters()
    {
        // Only the subject id is needed to list its chapters.
        val c = (CoordGetChaptersParameter( selectedsubject!!.subjectId));
        val call = ApiServiceClass.doLogin().CoordGetchapters("bearer "+ Constants.token, c);
        call.enqueue(object : Callback<ArrayList<ChapterDetail>> {
            override fun onResponse(call: Call<ArrayList<ChapterDetail>>, response: Response<ArrayList<ChapterDetail>>) {
                // A non-success status leaves ChapterLists and the list view unchanged and shows
                // no message.
                if (response.isSuccessful) {


                    // ChapterLists is what addSyllabousDetail sends; until a list arrives it stays
                    // the empty list from initialisation.
                    ChapterLists= response.body()!!
                    // A detached fragment returns here after ChapterLists has been replaced but
                    // before the view is updated.
                    chapterlistadapter=CoordChapterListAdapter(context ?: return, ChapterLists);
                    recsyllabousdetail.adapter=chapterlistadapter;
                }



            }

            override fun onFailure(call: Call<ArrayList<ChapterDetail>>, t: Throwable) {
                Toast.makeText(context ?: return, t.message, Toast.LENGTH_LONG).show()

            }
        })

    }





    fun addSyllabousDetail()
    {

        // Id 0 is sent with the current from-date, subject, standard, strNote and the chapter list
        // shown.
        val c = (CoordAddSyllabousDetailParameter(0, selectedfromdate, selectedsubject!!.subjectId, selectedstandard!!.standardId, strNote, ChapterLists));

        // The request goes out asynchronously, so the save button can be pressed again before a
        // reply arrives.
        val call = ApiServiceClass.doLogin().CoordAddSyllabousDetail("bearer " + Constants.token, c);

        call.enqueue(object : Callback<CoordaddSyllabousDetailsres> {
            override fun onResponse(call: Call<CoordaddSyllabousDetailsres>, response: Response<CoordaddSyllabousDetailsres>) {
                if (response.isSuccessful) {
                    // Success only stores the reply; the screen and selections stay as they are.
                    coddaddsyllabousresponse = response.body()!!;

                }

            }

            override fun onFailure(call: Call<CoordaddSyllabousDetailsres>, t: Throwable) {
                Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    fun isDataValid() : Boolean
    {

        if (selectedfromdate.length<1 )
        {

        }

        return true;
    }





}
