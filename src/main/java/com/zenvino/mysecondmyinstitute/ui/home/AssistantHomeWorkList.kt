/*
 * Shows the logged-in assistant's homework for a chosen medium, standard and class. Three spinners
 * are fed in a chain from the assistant's `mysubjects`: picking a medium rebuilds the standard
 * spinner, picking a standard rebuilds the class spinner, and picking a class only records it.
 * Pressing Show sends the selected standard and class ids to the homework-list API. The reply
 * fills the RecyclerView, and `cadlist` is revealed only when that reply is non-empty. Two image
 * buttons open the homework creation screen or go back.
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
import com.zenvino.mysecondmyinstitute.ui.AssistantGetHomeworkListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetHomeworkListResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantHomeWorkList:Fragment() {

    lateinit var recmyhomeworklist: RecyclerView
    lateinit var spnstandard: Spinner
    lateinit var btnnewhomework: ImageButton
    lateinit var spnclass: Spinner
    lateinit var spnmeduim: Spinner
    lateinit var adapter: AssistantHomeworkListadapter
    lateinit var subjectdapter: TeacherSubjectAdapter
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var btnshow :Button

    /**
     * Nullable, unlike the other views; it is hidden once the view is built and shown or hidden
     * again only by the API response.
     */
    var cadlist: CardView? = null

    /**
     * These lists are replaced with new lists by the spinner callbacks, not changed in place, so
     * any adapter built from an older list keeps that older list.
     */
    var ClassList=ArrayList<TeachersSubjects>()
    var MediumLists=ArrayList<TeachersSubjects>()
    var StandardLists=ArrayList<TeachersSubjects>()
    /**
     * All three stay null until their spinner reports a selection; GetHomeworkList needs only the
     * standard and the class.
     */
    var selectedstandard: TeachersSubjects?=null
    var selectedmedium: TeachersSubjects?=null
    var selectedclass: TeachersSubjects?=null
    var myhomeworklist=ArrayList<AssistantGetHomeworkListResponse>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.assistanthomeworklist, container, false)
        btnnewhomework=view.findViewById(R.id.btnassnewhomework)
        btnnewhomework.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Uses replace with no back stack entry, so the new screen takes this fragment's
                // place in `mycontainer`.
                val transaction = fragmentManager!!.beginTransaction()
                transaction.replace(R.id.mycontainer, TeacherCreateHomework())
                transaction.commit()
            }
        })

        val back=view.findViewById<ImageButton>(R.id.btnasshomeback)

        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }
        })
        recmyhomeworklist=view.findViewById(R.id.rechomeworklist)
        spnstandard=view.findViewById(R.id.spnteacherstandard)
        spnclass=view.findViewById(R.id.spnclass)
        spnmeduim=view.findViewById(R.id.spnmedium)
        btnshow=view.findViewById(R.id.btnshow)
        cadlist=view.findViewById(R.id.cadlist)


        var linearLayoutManager = LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false)
        recmyhomeworklist.setLayoutManager(linearLayoutManager)

        val divideritemdecoration=
            DividerItemDecoration(
                activity!!,
                DividerItemDecoration.VERTICAL
            )

        var dividerDrawable =
            ContextCompat.getDrawable(activity!!, R.drawable.listdivider)
        // Forced non-null, so a missing divider drawable throws while the view is being built.
        divideritemdecoration.setDrawable(dividerDrawable!!)
        recmyhomeworklist.addItemDecoration(divideritemdecoration)


        // Medium -> standard -> class: each choice narrows the next spinner to distinct entries
        var distinctmediumlist=AssistantHomeFragment.loggedinassistant!!.mysubjects.distinctBy {  it.mediumName }
        // distinctBy keeps the first subject for each mediumName, in list order. For example,
        // subjects with mediums A, A, B give two entries, A then B, each being the first subject
        // seen for that medium.
        MediumLists= distinctmediumlist as ArrayList<TeachersSubjects>
        mediumadapter = TeacherSubjectAdapter(context!!, MediumLists,"medium")
        spnmeduim.setAdapter(mediumadapter)

        spnmeduim.onItemSelectedListener =object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view1: View?,
                i: Int, l: Long
            ) {
                selectedmedium=adapterView?.adapter?.getItem(i) as TeachersSubjects
                // Filters by the selected medium's id but removes duplicates by standard name. For
                // example, Maths and Science rows for the same standard name in that medium
                // collapse to the first of them.
                var distinctstandardlist= AssistantHomeFragment.loggedinassistant!!.mysubjects.filter{it.mediumId==selectedmedium!!.mediumId}
                var distinctclssssstandardlist=distinctstandardlist.distinctBy {  it.standardName }
                StandardLists= distinctclssssstandardlist as ArrayList<TeachersSubjects>
                standardadatper = TeacherStandardAdapter(context!!, StandardLists)
                spnstandard.setAdapter(standardadatper)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }

        }


        spnstandard.onItemSelectedListener =object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view1: View?,
                i: Int, l: Long
            ) {
                selectedstandard=adapterView?.adapter?.getItem(i) as TeachersSubjects
                // Filters by standardId alone; the chosen medium affects this list only through
                // which standards the previous spinner offered.
                var distinctclasslist= AssistantHomeFragment.loggedinassistant!!.mysubjects.filter{it.standardId==selectedstandard!!.standardId}
                var distinctclssstandardlist=distinctclasslist.distinctBy {  it.className }
                ClassList= distinctclssstandardlist as ArrayList<TeachersSubjects>
                subjectdapter = TeacherSubjectAdapter(context!!, ClassList,"class")
                spnclass.setAdapter(subjectdapter)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }

        }


        spnclass.onItemSelectedListener =object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view1: View?,
                i: Int, l: Long
            ) {
                // Only recorded here; no request is sent until Show is pressed.
                selectedclass=adapterView?.adapter?.getItem(i) as TeachersSubjects
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
            }

        }

        // The result area starts hidden until a request returns at least one item.
        cadlist!!.visibility = View.GONE

        btnshow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                GetHomeworkList()
            }
        })

        return view
    }

    /**
     * Does nothing beyond the superclass call; all setup is done in onCreateView.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }


    fun GetHomeworkList(){


        // Returns quietly with no message when either selection is still missing.
        if(selectedstandard==null || selectedclass==null){
            return
        }

        // The request body is a list holding this one parameter.
        var param=AssistantGetHomeworkListParameter(selectedstandard!!.standardId,selectedclass!!.classId)
        var listparam=ArrayList<AssistantGetHomeworkListParameter>()
        listparam.add(param)

        var apiInterface = ApiServiceClass.doLogin()
        var call = apiInterface.AssistantGetHomeworkList("bearer "+Constants.token,listparam)
        call.enqueue(object: Callback<ArrayList<AssistantGetHomeworkListResponse>> {
            override fun onResponse(call: Call<ArrayList<AssistantGetHomeworkListResponse>>, response: Response<ArrayList<AssistantGetHomeworkListResponse>>) {
                // The activity check drops responses that arrive after the fragment has left its
                // activity; unsuccessful responses are ignored with no message.
                if (response.isSuccessful && activity != null) {

                    // The successful body is forced non-null and replaces the list field.
                    myhomeworklist=response.body()!!

                    // A new adapter is built for each non-empty reply. An empty reply only hides
                    // the card, so the adapter from the previous reply stays on the RecyclerView.
                    if(myhomeworklist.size>0){
                        adapter= AssistantHomeworkListadapter(activity!!,myhomeworklist)
                        recmyhomeworklist.adapter=adapter
                        cadlist!!.visibility = View.VISIBLE
                    }else{
                        cadlist!!.visibility = View.GONE
                    }


                }
            }

            override fun onFailure(call: Call<ArrayList<AssistantGetHomeworkListResponse>>, t: Throwable) {
                // Network or conversion failures show the throwable's message in a long toast.
                Toast.makeText(context, "fail "+t.message, Toast.LENGTH_LONG).show()
            }

        })

    }

}
