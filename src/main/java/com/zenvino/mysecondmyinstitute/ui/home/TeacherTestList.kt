/*
 * Lets a teacher narrow their own subjects through three linked spinners (medium, then standard,
 * then subject), then loads that standard and subject's tests from the server into a list inside a
 * card. All choices come from the TeacherHomeFragment.loggedinteacher subject rows; each row
 * carries a medium, standard and subject. Choosing a medium rebuilds the standard spinner, and
 * choosing a standard rebuilds the subject spinner. The selected rows are kept in fields that
 * GetTestList reads when the show button is pressed. The card is shown only after a successful
 * response with at least one test, and hidden on every other outcome.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.util.Log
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
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTestListParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTestListResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherTestList : Fragment() {
    /**
     * These stay null until the matching spinner reports a selection; GetTestList does nothing
     * while the standard or the subject is still null.
     */
    var selectedmedium:TeachersSubjects?=null
    var selectedstandard:TeachersSubjects?=null
    var selectedsubject:TeachersSubjects?=null
    /**
     * Each list holds whole subject rows, one per distinct name at its level. A selection assigns
     * a new list rather than changing the old one.
     */
    var SubjectLists=ArrayList<TeachersSubjects>()
    var MediumLists=ArrayList<TeachersSubjects>()
    var StandardLists=ArrayList<TeachersSubjects>()
    var myhomeworklist=ArrayList<TeacherGetTestListResponse>()
    lateinit var recmyhomeworklist:RecyclerView
    lateinit var spnsubject:Spinner
    lateinit var spnmeduim:Spinner
    lateinit var spnstandard:Spinner
    lateinit var btnshow:Button
    lateinit var subjectdapter:TeacherSubjectAdapter
    lateinit var mediumadapter:TeacherSubjectAdapter
    lateinit var standardadatper:TeacherStandardAdapter
    lateinit var adapter: TeacherTestListAdapter
    var cadlist: CardView ?=null
    var btnmyaddnewbutton: Button?=null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.teachertestlistfragment, container, false)
        root.findViewById<ImageButton>(R.id.btntetback).setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                activity!!.onBackPressed()
            }

        })
        recmyhomeworklist=root.findViewById(R.id.rechomeworklist)
        recmyhomeworklist.addItemDecoration(DividerItemDecoration(context!!,DividerItemDecoration.VERTICAL))
        spnstandard=root.findViewById(R.id.spnteacherstandard)
        spnsubject=root.findViewById(R.id.spnsubject)
        spnmeduim=root.findViewById(R.id.spnmedium)
        btnshow=root.findViewById(R.id.btnshow)
        cadlist=root.findViewById(R.id.cadlist)
        btnmyaddnewbutton=root.findViewById(R.id.btnmyaddnewbutton)

        var verticallayout= LinearLayoutManager(activity!!,LinearLayoutManager.VERTICAL,false)
        recmyhomeworklist.layoutManager=verticallayout
        // Hidden at start, so the card appears only after a non-empty test list arrives.
        cadlist!!.visibility=View.GONE
        var decoration=DividerItemDecoration(activity!!,DividerItemDecoration.VERTICAL)
        var drawable=ContextCompat.getDrawable(activity!!,R.drawable.listdivider)
        decoration.setDrawable(drawable!!)
        // A second divider is added, drawn with the listdivider drawable, after the default
        // vertical divider added above.
        recmyhomeworklist.addItemDecoration(decoration)
        btnmyaddnewbutton!!.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // Replaces whatever is in mycontainer with TeacherCreateTest; the transaction is
                // not added to the back stack.
                fragmentManager!!.beginTransaction().replace(R.id.mycontainer,TeacherCreateTest()).commit()
            }

        })

        // one entry per distinct medium the teacher teaches
        MediumLists=TeacherHomeFragment.loggedinteacher!!.mysubjects.distinctBy { it.mediumName } as ArrayList<TeachersSubjects>
        mediumadapter= TeacherSubjectAdapter(context!!, MediumLists,"medium")
        spnmeduim.adapter=mediumadapter


        spnmeduim.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // The item is a full subject row, so its mediumId is used to filter the teacher's
                // rows in the next step.
                selectedmedium = parent!!.adapter.getItem(position) as TeachersSubjects

                // The first row for each standardName among rows with this mediumId is kept. For
                // example, rows (A,5,Maths), (A,5,Science) and (A,6,Maths) with medium A give the
                // standards [5, 6]. Setting a new non-empty adapter normally leads the spinner to
                // select position 0, which then runs the standard listener.
                StandardLists=TeacherHomeFragment.loggedinteacher!!.mysubjects.filter { it.mediumId==selectedmedium!!.mediumId }.distinctBy { it.standardName } as ArrayList<TeachersSubjects>
                standardadatper= TeacherStandardAdapter(context!!, StandardLists)
                spnstandard.adapter=standardadatper
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        spnstandard.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedstandard = parent!!.adapter.getItem(position) as TeachersSubjects

               // Subjects are filtered by standardId alone and deduplicated by subjectName. With
               // standard 5 above, the list is [Maths, Science].
               SubjectLists=TeacherHomeFragment.loggedinteacher!!.mysubjects.filter { it.standardId==selectedstandard!!.standardId  }.distinctBy { it.subjectName } as ArrayList<TeachersSubjects>
                subjectdapter=TeacherSubjectAdapter(context!!,SubjectLists,"subject")
                spnsubject.adapter=subjectdapter
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        spnsubject.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Only this row's subjectId is used later, in the request built by GetTestList.
                selectedsubject = parent!!.adapter.getItem(position) as TeachersSubjects
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        btnshow.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                GetTestList()
            }
        })




        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    fun GetTestList()
    {
        // The button has no effect until both a standard and a subject have been selected.
        if(selectedstandard==null || selectedsubject==null)
            return
        // The request holds only the standard id and the subject id; the selected medium is not
        // sent.
        var req= TeacherGetTestListParameter(selectedstandard!!.standardId,selectedsubject!!.subjectId)
        // The call runs asynchronously. Its result arrives later in onFailure or onResponse, and
        // the shared auth token is sent with a "bearer " prefix.
        ApiServiceClass.doLogin().TeacherGetTestList("bearer "+Constants.token,req).enqueue(object :Callback<ArrayList<TeacherGetTestListResponse>>
        {
            override fun onFailure(
                call: Call<ArrayList<TeacherGetTestListResponse>>,
                t: Throwable
            ) {
                Toast.makeText(
                    context!!,
                    "Could not connect to server, please check your internet connection.",
                    Toast.LENGTH_LONG
                ).show()
                // Hides any list from an earlier successful load, so the card does not show old
                // results after a failed call.
                cadlist!!.visibility=View.GONE
            }

            override fun onResponse(
                call: Call<ArrayList<TeacherGetTestListResponse>>,
                response: Response<ArrayList<TeacherGetTestListResponse>>
            ) {
                if (response.isSuccessful) {
                    // A successful response is assumed to have a non-null body; the earlier list
                    // is replaced, not merged.
                    myhomeworklist = response.body()!!

                    if (myhomeworklist.size > 0) {
                        Log.v("AppDebug", response.body()!!.toString())

                        // A new adapter is built for each result, so the RecyclerView always shows
                        // the latest response.
                        adapter = TeacherTestListAdapter(activity!!, myhomeworklist)
                        recmyhomeworklist.adapter = adapter
                        cadlist!!.visibility=View.VISIBLE
                    } else {
                        Toast.makeText(context!!, "No test found", Toast.LENGTH_LONG).show()
                        cadlist!!.visibility=View.GONE
                    }
                }//response is success
                else{
                    // A non-success HTTP status shows the same message as an empty result and
                    // hides the card as well.
                    Toast.makeText(context!!, "No test found", Toast.LENGTH_LONG).show()
                    cadlist!!.visibility=View.GONE
                }
            }

        })
    }

}
