/*
 * Shows a read-only list of syllabus chapters for one teacher's standard, medium and subject over
 * a date range. onCreateView inflates the layout, wires the back button, hides the list card and
 * the add button, and fills the header texts from values held on TeacherSyllabousDetail.
 * onViewCreated then calls GetSyllabousDetail, which reads syllabousdetaillist. A caller must
 * therefore assign that property before the fragment's view is created. The list card becomes
 * visible only when that response has at least one chapter name.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordSubjects
import com.zenvino.mysecondmyinstitute.ui.TeacherSyllabousDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

class TeacherSyllabousListdetails: Fragment() {
    var selectedsubject : CoordSubjects? = null
    var selectedstandard: TeachersSubjects? = null
    var selectedmedium: TeachersSubjects? = null
    var StandardLists = ArrayList<TeachersSubjects>()
    var MediumLists = ArrayList<TeachersSubjects>()
    var SubjectLists = ArrayList<CoordSubjects>()
    lateinit var lnltodate: LinearLayout
    var cadlist: CardView?=null
    var selectedfromdate=""
    var selectedtodate=""
    var standardadatper: TeacherStandardAdapter? =null
    var mediumadapter: TeacherSubjectAdapter? =null
    lateinit var subjectdapter: CoordSubjectListAdapter
    /**
     * Must be assigned by whoever creates the fragment before onViewCreated runs; reading it unset
     * throws UninitializedPropertyAccessException.
     */
    lateinit var syllabousdetaillist: TeacherSyllabousDetailResponse
    lateinit var recsyllabousdetail:ListView
    lateinit var syllabousadapter: TeacherSyllabousDetailAdapter
    var txtstandard: TextView? =null
    var txtsubject: TextView? =null
    lateinit var txtmeduim: TextView
    lateinit var btnfromdate: TextView
    lateinit var btntodate: TextView
    lateinit var btnsave: Button
    lateinit var btnaddnew: ImageButton
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater!!.inflate(R.layout.coordsyllabouslistdetailsfragment,container,false)
        // The back arrow delegates to the hosting activity's back handling.
        root!!.findViewById<ImageButton>(R.id.btncorsylstback).setOnClickListener {
            activity!!.onBackPressed()
        }
        lnltodate= root!!.findViewById(R.id.lnltodate)
        // The to-date row is forced visible because this screen shows a range with both ends.
        lnltodate.visibility= View.VISIBLE
        btnfromdate = root!!.findViewById(R.id.txtclsfromdate)
        btntodate= root!!.findViewById(R.id.txtclstodate)
        btnaddnew= root!!.findViewById(R.id.addnewsyllabbous)
        cadlist= root!!.findViewById(R.id.cadlist)
        txtstandard= root!!.findViewById(R.id.txtsstandard)
        txtsubject= root!!.findViewById(R.id.txtssubject)
        txtmeduim= root!!.findViewById(R.id.txtsmedium)
        recsyllabousdetail= root!!.findViewById(R.id.recsyllabousdetail)
        // The card and the add-new button start hidden. GetSyllabousDetail reveals the card only
        // when chapters exist, and nothing here reveals the add button, so the screen stays
        // view-only.
        cadlist!!.visibility= View.GONE
        btnaddnew.visibility= View.GONE
        selectedtodate=selectedfromdate
        // Header values come from TeacherSyllabousDetail's shared fields rather than fragment
        // arguments, so they show whatever was last stored there.
        txtmeduim.text= TeacherSyllabousDetail.strctslmed.toString()
        txtstandard!!.text= TeacherSyllabousDetail.strtcslstd.toString()
        txtsubject!!.text= TeacherSyllabousDetail.strtcslsub.toString()
        btnfromdate.text= TeacherSyllabousDetail.strctslfromdate.toString()
        btntodate.text= TeacherSyllabousDetail.strctsltodate.toString()

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GetSyllabousDetail()
    }
    fun GetSyllabousDetail(){
        // A response with zero chapter names leaves the card hidden and shows a toast instead of
        // an empty list.
        if(syllabousdetaillist.chapterNames.size>0) {
           // The whole response object goes to the adapter, which builds its rows from it.
           syllabousadapter = TeacherSyllabousDetailAdapter(context!!, syllabousdetaillist)
            recsyllabousdetail.adapter = syllabousadapter
            cadlist!!.visibility = View.VISIBLE
        }
        else {
            cadlist!!.visibility = View.GONE
            Toast.makeText(context!!, "No chapters found.", Toast.LENGTH_LONG).show()
        }
    }

}
