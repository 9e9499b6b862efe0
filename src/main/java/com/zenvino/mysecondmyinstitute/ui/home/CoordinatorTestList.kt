/*
 * Lets a coordinator pick a medium, a standard and a subject through three chained spinners, then
 * fetch and list that standard's tests from the server. The medium spinner is filled from the
 * logged-in assistant's subject rows in CoordHomeFragment. Picking a medium rebuilds the standard
 * spinner, and picking a standard rebuilds the subject spinner with an ALL entry first. The chosen
 * items sit in fields that the listeners write and GetTestList reads. The show button sends the
 * request, and its callback either fills the card's recycler view or hides the card and shows a
 * toast.
 */
package com.zenvino.mysecondmyinstitute.ui.home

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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordSubjects
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTestListParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTestListResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordinatorTestList:Fragment() {
    lateinit var btnshow:Button
    var cadlist: CardView? = null

    var subjectdapter:CoordSubjectListAdapter?=null
    lateinit var spnsubject:Spinner
    /**
     * Written by the subject spinner listener; GetTestList dereferences it with !!, so a subject
     * must have been selected before the show button is pressed.
     */
    var selectedsubject:CoordSubjects?=null
    var mediumadapter: TeacherSubjectAdapter?=null
    var StandardLists  =ArrayList<TeachersSubjects>()
    var SubjectLists   =ArrayList<CoordSubjects>()
    var SubjectsList=ArrayList<CoordSubjects>()

    var standardadatper: TeacherStandardAdapter?=null
    var MediumLists =ArrayList<TeachersSubjects>()
    /**
     * Written by the standard listener; read by the subject lookup and by GetTestList for the
     * request's standard id.
     */
    var selectedstandard:TeachersSubjects?=null
    /**
     * Written by the medium listener; its mediumId filters both the standard list and the subject
     * lookup.
     */
    var selectedmedium:TeachersSubjects?=null

    /**
     * Replaced by the body of each successful response.
     */
    var myhomeworklist:ArrayList<TeacherGetTestListResponse> = ArrayList()
    lateinit var rectestlist:RecyclerView
    lateinit  var spnstandard:Spinner
    lateinit  var spnmeduim:Spinner
    lateinit public var adapter: CoordinatorTestListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment's container attaches the returned view
        // itself.
        var view = inflater.inflate(R.layout.coordinatortestlistfragment, container, false)

        var btncortestback=view.findViewById<ImageButton>(R.id.btncortestback)
        btncortestback.setOnClickListener {
            activity!!.onBackPressed()
        }

        rectestlist=view.findViewById<RecyclerView>(R.id.rectestlist)

        spnstandard=view.findViewById<Spinner>(R.id.spnteacherstandard)
        spnsubject=view.findViewById<Spinner>(R.id.spnsubject)
        spnmeduim=view.findViewById<Spinner>(R.id.spnmedium)
        cadlist = view.findViewById<CardView>(R.id.cadlist)
        btnshow=view.findViewById<Button>(R.id.btnshow)
        // Stays hidden until a response brings at least one test.
        cadlist!!.visibility=View.GONE
        val linearLayoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        rectestlist!!.layoutManager = linearLayoutManager
        val dividerItemDecoration = DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL)
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity!!, R.drawable.listdivider)!!)
        rectestlist.addItemDecoration(dividerItemDecoration)
        spnmeduim!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedmedium = adapterView!!.adapter!!.getItem(position) as TeachersSubjects
                // Keeps the assistant's rows with the selected mediumId, one per standardName;
                // e.g. rows (medium 1, "5"), (medium 1, "5"), (medium 1, "6") give two standards.
                // Giving the spinner a new adapter lets it select a first item, which runs the
                // standard listener and refreshes the subjects in turn.
                StandardLists=(CoordHomeFragment.loggedinassistant!!.mysubjects).filter { i->i.mediumId==selectedmedium!!.mediumId }.distinctBy { i->i.standardName } as ArrayList<TeachersSubjects>
                standardadatper = TeacherStandardAdapter(context!!,StandardLists)
                spnstandard!!.adapter = standardadatper
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
        spnstandard.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The subjects come from CoordHomeFragment.mediumLists: the first medium matching
                // the selected mediumId, then its first standard matching standardId. get(0)
                // throws if either has no match, so both lists must agree with the assistant's
                // rows.
                selectedstandard= adapterView!!.adapter!!.getItem(position) as TeachersSubjects
                // Copy so the "ALL" entry is not added to the shared subject list again on every selection
                SubjectsList=ArrayList(CoordHomeFragment.mediumLists.filter{i->i.mediumId==selectedmedium!!.mediumId}.distinctBy{i->i.mediumName}.get(0)
                    .standards.filter { i->i.standardId==selectedstandard!!.standardId }.distinctBy { i->i.standardId }.get(0).subjects)

                // The ALL entry with id -1 goes at index 0, so the spinner starts on it and -1 is
                // the subjectId GetTestList sends when it is chosen.
                SubjectsList.add(0, CoordSubjects(-1,"ALL"))
                subjectdapter = CoordSubjectListAdapter(context!!,SubjectsList,"subject")
                spnsubject!!.adapter = subjectdapter
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
        spnsubject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Only stored here; nothing is fetched until the show button is pressed.
                selectedsubject= adapterView!!.adapter.getItem(position) as CoordSubjects
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
        btnshow.setOnClickListener {
            GetTestList()
        }
     return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One entry per mediumName from the assistant's rows. This runs after onCreateView, so
        // spnmeduim is already bound and its listener is in place.
        MediumLists=(CoordHomeFragment.loggedinassistant!!.mysubjects).distinctBy { i->i.mediumName } as ArrayList<TeachersSubjects>
        mediumadapter = TeacherSubjectAdapter(context!!,MediumLists,"medium")
        spnmeduim!!.adapter = mediumadapter
    }

    fun GetTestList(){
        // Built from the current standard and subject; either being unselected throws on !!.
        val reqs= TeacherGetTestListParameter(selectedstandard!!.standardId,selectedsubject!!.subjectId)


        // The call is queued asynchronously; the token is sent with a "bearer " prefix, and the
        // callbacks below run later on the main thread.
        ApiServiceClass.doLogin().CoordinatorGetTestList("bearer "+Constants.token,reqs).enqueue(object : Callback<ArrayList<TeacherGetTestListResponse>> {
            override fun onFailure(call: Call<ArrayList<TeacherGetTestListResponse>>, t: Throwable) {
                // The reply can arrive after the fragment has left its activity, where context!!
                // and the views would no longer be usable.
                if (!isAdded) return
                Toast.makeText(context!!, "Could not load data.", Toast.LENGTH_LONG).show()
                cadlist!!.visibility=View.GONE

            }

            override fun onResponse(
                call: Call<ArrayList<TeacherGetTestListResponse>>,
                response: Response<ArrayList<TeacherGetTestListResponse>>
            ) {
                if (!isAdded) return
                // A response that is not successful shows a toast and hides the card.
                if (response.isSuccessful()){
                    // A successful response with no body throws here.
                    myhomeworklist = response.body()!!
                    // A fresh adapter is built per response, so rows from an earlier search never
                    // mix with the new ones.
                    if(myhomeworklist.size>0) {
                        adapter = CoordinatorTestListAdapter(activity!!, myhomeworklist!!)
                        rectestlist.adapter = adapter
                        cadlist!!.visibility = View.VISIBLE
                    }
                    else
                    {
                        // An empty list is reported separately from a failed request.
                        Toast.makeText(context!!, "No Test Found.", Toast.LENGTH_LONG).show()
                        cadlist!!.visibility=View.GONE
                    }
                }
                else
                {
                    Toast.makeText(context!!, "Could not load data.", Toast.LENGTH_LONG).show()
                    cadlist!!.visibility=View.GONE
                }
            }
        })

    }

}
