/*
 * Shows the logged-in assistant's discipline records and lets the assistant pick a medium,
 * standard and class through three linked spinners. onCreate starts a network request for the
 * list, keyed by the login employee id. When a successful reply arrives, the callback fills the
 * RecyclerView that onCreateView found. onCreateView inflates the layout, wires the back and add
 * buttons, and fills the medium spinner from the assistant's subjects. Choosing a medium rebuilds
 * the standard spinner, and choosing a standard rebuilds the class spinner, while the selected
 * fields record each pick for isDataValid.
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
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineGetListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineGetListResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantDisciplineList : Fragment() {

    /**
     * Each of these holds the row last reported by its spinner and stays null until that spinner
     * reports a selection.
     */
    var selectedstandard: TeachersSubjects? = null
    var selectedmedium:TeachersSubjects? = null
    var selectedclass:TeachersSubjects? = null

    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var spnstandard:Spinner

    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var spnmedium:Spinner

    lateinit var classadapter:TeacherSubjectAdapter
    lateinit var spnclass:Spinner

    lateinit var btnshow:Button

    lateinit var btndcadd:ImageButton
    lateinit var recattendancelist:RecyclerView
    /**
     * This list is replaced as a whole by the response body, not appended to.
     */
    var Disciplinelist=ArrayList<AssistantDisciplineGetListResponse>()
    lateinit var adapter:AssistancDisciplineAdapter
    lateinit var dislist:TextView


    /**
     * Each list keeps one TeachersSubjects per distinct name, used as a spinner row, and is
     * rebuilt whenever the spinner above it changes.
     */
    var ClassList=ArrayList<TeachersSubjects>()
    var StandardLists=ArrayList<TeachersSubjects>()
    var MediumLists=ArrayList<TeachersSubjects>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {


        val view = inflater.inflate(R.layout.assistantdisciplinelist, container, false)

        // The back button hands off to the activity's own back handling.
        view.findViewById<ImageButton>(R.id.btndcback).setOnClickListener {
            activity!!.onBackPressed()
        }


        recattendancelist=view.findViewById(R.id.recdisclist)

        spnclass=view.findViewById(R.id.spnclass)
        spnstandard=view.findViewById(R.id.spnstandard)
        spnmedium=view.findViewById(R.id.spnmedium)

        btndcadd=view.findViewById(R.id.btndcadd)
        btnshow=view.findViewById(R.id.btndcshow)

        btnshow.setOnClickListener {

        }

        // This swaps this fragment for AssistantDisciplineCreate in mycontainer, without adding
        // the transaction to the back stack.
        btndcadd.setOnClickListener {

            fragmentManager!!.beginTransaction()
                .replace(R.id.mycontainer, AssistantDisciplineCreate())
                .commit();

        }

        // Spinners cascade: medium -> standard -> class, each filled from the assistant's subjects
        MediumLists=  AssistantHomeFragment.loggedinassistant!!.mysubjects.distinctBy { it.mediumName } as ArrayList<TeachersSubjects>
        // distinctBy keeps the first subject for each medium name, so subjects with mediums A, A,
        // B give two rows, A and B.
        mediumadapter= TeacherSubjectAdapter(context!!,MediumLists,"medium")
        spnmedium.adapter=mediumadapter

        // A Spinner usually reports its first item once an adapter is set, so the standard spinner
        // gets filled without the user touching the medium spinner.
        spnmedium.onItemSelectedListener= object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                adapterview: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                selectedmedium=adapterview!!.adapter.getItem(position) as TeachersSubjects

                // Rows are matched on mediumId but deduplicated on standardName, so two standards
                // with the same name collapse into the first one.
                StandardLists=AssistantHomeFragment.loggedinassistant!!.mysubjects.filter { it.mediumId == selectedmedium!!.mediumId }.distinctBy { it.standardName } as ArrayList<TeachersSubjects>
                standardadatper= TeacherStandardAdapter(context!!,StandardLists)
                spnstandard.adapter=standardadatper

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        spnstandard.onItemSelectedListener=object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                adapterview: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                selectedstandard=adapterview!!.adapter.getItem(position) as TeachersSubjects
                // Classes are filtered only by standardId, so the chosen medium has no further
                // effect on this list.
                ClassList=AssistantHomeFragment.loggedinassistant!!.mysubjects.filter { it.standardId == selectedstandard!!.standardId }.distinctBy { it.className } as ArrayList<TeachersSubjects>
                classadapter= TeacherSubjectAdapter(context!!,ClassList,"class")
                spnclass.adapter=classadapter
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        spnclass.onItemSelectedListener=object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                // This is the end of the cascade; the class pick is only stored for isDataValid.
                selectedclass=adapterView!!.adapter.getItem(position) as TeachersSubjects
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        return view
    }

    /**
     * The checks run in the order standard, medium, class, and focus moves to the first empty
     * spinner. After each spinner has reported once, the fields stay non-null and this returns
     * true.
     */
    fun isDataValid():Boolean{

        if(selectedstandard==null){
            spnstandard.requestFocus()
            return false;
        }

        if(selectedmedium==null){
            spnmedium.requestFocus()
            return false;
        }
        if(selectedclass==null){
            spnclass.requestFocus()
            return false;
        }

        return true;

    }

    /**
     * The request starts here, before onCreateView, so the reply is handled only through the
     * callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        GetDisciplineListvalid()
    }

    fun GetDisciplineListvalid(){
        var param=AssistantDisciplineGetListParameter((LoginActvity.myloginresponse!!.employeeId).toInt())

        // The token is sent in the header with the "bearer " prefix.
        ApiServiceClass.doLogin()
            .AssistantGetDisciplineList("bearer " + Constants.token,param).enqueue(object : Callback<ArrayList<AssistantDisciplineGetListResponse>>{
                override fun onResponse(
                    call: Call<ArrayList<AssistantDisciplineGetListResponse>>,
                    response: Response<ArrayList<AssistantDisciplineGetListResponse>>
                ) {

                    // If the fragment has lost its context or activity before the reply arrives,
                    // the reply is dropped.
                    if (context == null || activity == null) return

                    if(response.isSuccessful){

                        // Non-successful responses show their status. A successful one
                        // must carry a body, or the non-null assertion throws.
                        Disciplinelist=response.body()!!

                        // A new adapter and layout manager are built on every successful reply.
                        adapter= AssistancDisciplineAdapter(context!!,Disciplinelist)
                        recattendancelist.layoutManager = LinearLayoutManager(context!!, RecyclerView.VERTICAL, false)
                        recattendancelist.adapter=adapter
                        val dividerItemDecoration = DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL)
                        val drawable = ContextCompat.getDrawable(activity!!, R.drawable.listdivider)
                        // The listdivider drawable is asserted non-null, so a missing resource
                        // throws here.
                        dividerItemDecoration.setDrawable(drawable!!)
                        recattendancelist.addItemDecoration(dividerItemDecoration)


                    } else {
                        // A failed status shows its code and message, for example "404 Not Found".
                        Toast.makeText(context!!, response.code().toString() + " " + response.message(), Toast.LENGTH_LONG).show()
                    }

                }

                override fun onFailure(
                    call: Call<ArrayList<AssistantDisciplineGetListResponse>>,
                    t: Throwable
                ) {

                    // Transport failures such as no connection only show the throwable's message,
                    // and only while the fragment still has a context.
                    if (context == null) return

                    Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()

                }

            })

    }


}
