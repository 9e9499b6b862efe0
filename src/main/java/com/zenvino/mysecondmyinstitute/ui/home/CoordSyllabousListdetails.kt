/*
 * Shows the chapters of one syllabus entry in a fragment, together with the medium, standard,
 * subject and date range picked on the CoordSyllabousList screen. onCreateView inflates the
 * layout, binds the views, wires the back and add buttons and copies those shared values into the
 * header texts. onViewCreated then calls GetSyllabousDetail, which relies on the views already
 * being bound. That method fills the list from syllabousdetaillist or hides the card and shows a
 * toast.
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
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import java.util.ArrayList

class CoordSyllabousListdetails : Fragment() {
    lateinit var txtmeduim: TextView
    lateinit var btnfromdate: TextView
    lateinit var btntodate: TextView
    lateinit var btnaddnew: ImageButton
    lateinit var btnsave: Button
    var cadlist: CardView? = null
    var txtstandard: TextView? = null
    var txtsubject: TextView? = null
    var StandardLists = ArrayList<TeachersSubjects>()
    var MediumLists = ArrayList<TeachersSubjects>()
    var SubjectLists = ArrayList<CoordSubjects>()
    var selectedstandard: TeachersSubjects? = null
    var selectedmedium: TeachersSubjects? = null
    var selectedsubject: CoordSubjects? = null
    var standardadatper: TeacherStandardAdapter? = null
    var mediumadapter: TeacherSubjectAdapter? = null
    lateinit var recsyllabousdetail: ListView
    lateinit var lnltodate: LinearLayout
    var selectedfromdate: String = ""
    var selectedtodate: String = ""
    /**
     * Nothing in this class assigns this list, so it must be set before the view is created for
     * any chapters to appear.
     */
    lateinit var syllabousdetaillist:CoordSyllabousDetailResponse
    lateinit var syllabousadapter: CoordSyllabousDetailAdapter
lateinit var subjectdapter: CoordSubjectListAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs only after onCreateView has returned, so every lateinit view read inside
        // GetSyllabousDetail is bound by then.
        GetSyllabousDetail()
    }

    override fun onCreateView(

        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(
            R.layout.coordsyllabouslistdetailsfragment, container, false
        )
        val imgreturn = root.findViewById(R.id.btncorsylstback) as ImageButton
        imgreturn.setOnClickListener(View.OnClickListener {
            // The double bang throws if the fragment is no longer attached to an activity when the
            // button is pressed.
            activity!!.onBackPressed()
        })
        lnltodate=root.findViewById(R.id.lnltodate) as LinearLayout
        lnltodate!!.visibility = View.VISIBLE
        btnfromdate = root.findViewById(R.id.txtclsfromdate) as TextView
        btntodate = root.findViewById(R.id.txtclstodate) as TextView
        btnaddnew = root.findViewById(R.id.addnewsyllabbous) as ImageButton
        cadlist = root.findViewById(R.id.cadlist) as CardView?
        txtstandard = root.findViewById(R.id.txtsstandard) as TextView?
        txtsubject = root.findViewById(R.id.txtssubject) as TextView?
        txtmeduim = root.findViewById(R.id.txtsmedium) as TextView
        recsyllabousdetail = root.findViewById(R.id.recsyllabousdetail) as ListView

        // The card starts hidden, and only a non-empty chapter list in GetSyllabousDetail makes it
        // visible again.
        cadlist!!.visibility = View.GONE
        btnaddnew.setOnClickListener {
            val fragment: Fragment = CoordAddSyllabousDetail()
            val fragmentManager2 = fragmentManager
            val fragmentTransaction2 = fragmentManager2!!.beginTransaction()
            // Replace swaps out whatever fragment is in mycontainer, and no back stack entry is
            // added for this change.
            fragmentTransaction2.replace(R.id.mycontainer, fragment)
            fragmentTransaction2.commit()
        }
        // Both fields are still empty strings here, so this copies an empty value.
        selectedtodate = selectedfromdate

        // Concatenating with an empty string turns each shared value into text, so a null value is
        // shown as the word null rather than throwing.
        txtmeduim.setText("" + CoordSyllabousList.strcslmed)
        txtstandard!!.setText("" + CoordSyllabousList.strcslstd)
        txtsubject!!.setText("" + CoordSyllabousList.strcslsub)
        btnfromdate!!.setText("" + CoordSyllabousList.strcslfromdate)
btntodate!!.setText("" + CoordSyllabousList.strcsltodate)

        return root
    }
fun GetSyllabousDetail()
{
    // syllabousdetaillist is lateinit and is not set again when the system recreates the screen,
    // so it is checked before being read; an unset list is treated as empty.
    if (::syllabousdetaillist.isInitialized && syllabousdetaillist.chapterNames.size  > 0) {
        // The adapter receives this fragment and the flag true along with the loaded detail, then
        // is attached to the ListView.
        syllabousadapter= CoordSyllabousDetailAdapter(getContext()!!,syllabousdetaillist, this, true)
        recsyllabousdetail!!.adapter = syllabousadapter
        cadlist!!.visibility = View.VISIBLE
    } else {
        cadlist!!.visibility = View.GONE
        // An unset or empty list leads here, so the card stays hidden and only the toast tells the
        // user.
        Toast.makeText(
            getContext()!!,
            "No chapters found.",
            Toast.LENGTH_LONG
        ).show()
    }
}


}
