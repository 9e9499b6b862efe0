/*
 * Shows the syllabus detail list for a chosen medium, standard, subject and date range. The
 * secondary constructor stores those selections. onCreateView inflates the layout and binds the
 * views, then onViewCreated fills the labels and starts the request. The asynchronous callback
 * wraps the response body in a CoordSyllabousDetailAdapter and attaches it to the list view. The
 * view bindings must be in place before onViewCreated runs, because lateinit fields and !! would
 * throw otherwise.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordGetStandardsResponse
import com.zenvino.mysecondmyinstitute.ui.CoordStandards
import com.zenvino.mysecondmyinstitute.ui.CoordSubjects
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailParameter
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordSyllabousListFragment():Fragment()
{

    /**
     * Set only when a response succeeds, so reading it before that throws because the field is
     * lateinit.
     */
    lateinit var syllabousdetaillist:CoordSyllabousDetailResponse
    var selectedmedium: CoordGetStandardsResponse? = null
    var selectedstandard: CoordStandards? = null
    var selectedfromdate:String = ""
    var selectedtodate:String = ""
    var selectedsubject: CoordSubjects?= null
    var txtstandard: TextView? = null
    lateinit var txtfromdate:TextView
    lateinit var txttotdate:TextView
    var txtsubject:TextView? = null
    lateinit var txtmedium:TextView
    var recsyllabousdetail: ListView? = null
    /**
     * Only this constructor makes the selections non-null, and onViewCreated, GetSyllabousDetail
     * and updateSyllabous all dereference them with !!.
     */
    constructor(sm:CoordGetStandardsResponse,ss:CoordStandards,sfromdate:String,stodate:String,ssubject: CoordSubjects) : this()
    {
        selectedmedium = sm
        selectedstandard = ss
        selectedfromdate = sfromdate
        selectedtodate = stodate
        selectedsubject = ssubject
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The "" + concatenation turns a null name into the text "null" instead of failing.
        txtstandard!!.text = "" + selectedstandard!!.standardName
        txtsubject!!.text = "" + selectedsubject!!.subjectName
        txtfromdate.text= ""+ selectedfromdate
        txttotdate.text= ""+ selectedtodate
        txtmedium.text= ""+ selectedmedium!!.mediumName
        // Called each time the view is created, so a recreated view fetches the list again.
        GetSyllabousDetail()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.coordsyllabouslistdetailfragment, container, false)
        val btnback: ImageButton = v.findViewById(R.id.btncorsydback)

        btnback.setOnClickListener { activity!!.onBackPressed() }
        txtfromdate = v.findViewById(R.id.txtfromdate)
        txttotdate = v.findViewById(R.id.txttodate)
        txtstandard = v.findViewById(R.id.txtstandard)
        // The subject label id is taken from the application module's R class
        txtsubject = v.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        txtmedium = v.findViewById(R.id.txtmedium)
        recsyllabousdetail = v.findViewById(R.id.recsyllabousdetail)
        return v
    }

    fun GetSyllabousDetail()
    {
        val syllabousobj = CoordSyllabousDetailParameter(selectedstandard!!.standardId,selectedfromdate,selectedtodate,selectedsubject!!.subjectId)
        // The token gets a "bearer " prefix and goes out with the standard id, both dates and the
        // subject id. enqueue is asynchronous, so this method returns before the list is filled.
        val call = ApiServiceClass.doLogin().CoordGetSyllabousList("bearer " + Constants.token,syllabousobj)
        call.enqueue(object : Callback<CoordSyllabousDetailResponse> {
            override fun onResponse(
                call: Call<CoordSyllabousDetailResponse>,
                response: Response<CoordSyllabousDetailResponse>
            ) {
                if (response.isSuccessful) {
                    // The body is stored before the context check, so it is kept even if the
                    // fragment has already detached.
                    syllabousdetaillist = response.body()!!
                    // The response can arrive after the fragment is detached, when context is
                    // null. In that case the callback returns without touching views.
                    val ctx = context ?: return
                    // The adapter receives this fragment as well as the context and the data.
                    val adapter = CoordSyllabousDetailAdapter(ctx, syllabousdetaillist,this@CoordSyllabousListFragment)
                    recsyllabousdetail!!.adapter = adapter
                }
            }

            override fun onFailure(
                call: Call<CoordSyllabousDetailResponse>,
                t: Throwable
            ) {

                // The same detachment guard applies here before the failure message is shown as a
                // long toast.
                val ctx = context ?: return
                Toast.makeText(ctx, t.message, Toast.LENGTH_LONG).show()
            }
        })
    }

    fun isDataValid(): Boolean
    {
        var isValid = true

        selectedfromdate.length

        selectedtodate.length

        return isValid
    }
    fun updateSyllabous()
    {
        // Forwards the current selections unchanged. Each !! throws if that selection was never
        // set.
        CoordUpdateSyllabousDetail(selectedmedium!!,selectedstandard!!,selectedfromdate,selectedtodate,selectedsubject!!)
    }
}
