/*
 * Shows the logged-in employee's discipline records from the server, with medium, standard and
 * class spinners built from the logged-in assistant's subjects. onCreate starts the list request
 * and onResponse later fills the RecyclerView that onCreateView finds. Picking a medium rebuilds
 * the standard spinner, and picking a standard rebuilds the class spinner. Each listener stores
 * its pick in a selected field, and isDataValid checks those three fields.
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
import com.zenvino.mysecondmyinstitute.ui.ObserverDisciplineGetListResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ObserverDisciplineList : Fragment() {

    lateinit var recattendancelist : RecyclerView
    lateinit var spnclass : Spinner
    lateinit var spnstandard : Spinner
    lateinit var spnmedium : Spinner
    lateinit var btndcadd: ImageButton
    /**
     * Replaced as a whole by the response body on each successful request, never added to.
     */
    var Disciplinelist : ArrayList<ObserverDisciplineGetListResponse> = arrayListOf()
    lateinit var btnshow: Button
    lateinit var dislist : TextView
    lateinit var adapter : ObserverDisciplineAdapter
    /**
     * These three lists are swapped for new filtered lists whenever a higher-level spinner
     * changes, and the spinner adapters are rebuilt around them.
     */
    var ClassList : ArrayList<TeachersSubjects> = arrayListOf()
    var MediumLists : ArrayList<TeachersSubjects> = arrayListOf()
    var StandardLists : ArrayList<TeachersSubjects> = arrayListOf()
    /**
     * The selections stay null until their spinner first reports a selection, which is what
     * isDataValid tests.
     */
    var selectedstandard : TeachersSubjects?=null
    var selectedmedium : TeachersSubjects?=null
    var selectedclass : TeachersSubjects?=null
    lateinit var standardadatper : TeacherStandardAdapter
    lateinit var classadapter : TeacherSubjectAdapter
    lateinit var mediumadapter : TeacherSubjectAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val rootView =  inflater.inflate(R.layout.assistantdisciplinelist, container, false)
        // The back button uses the host activity's back handling instead of popping this fragment
        // itself.
        val icback  = rootView.findViewById<ImageButton>(R.id.btndcback)
        icback.setOnClickListener {
            activity!!.onBackPressed()
        }

        recattendancelist = rootView.findViewById(R.id.recdisclist)
        spnclass = rootView.findViewById(R.id.spnclass)
        spnstandard = rootView.findViewById(R.id.spnstandard)
        spnmedium = rootView.findViewById(R.id.spnmedium)
        btndcadd = rootView.findViewById(R.id.btndcadd)
        btnshow = rootView.findViewById(R.id.btndcshow)

        btnshow.setOnClickListener {

        }

        // Swaps the shared container's content for the create screen; this fragment's spinner
        // selections are not passed along.
        btndcadd.setOnClickListener {
            fragmentManager!!.beginTransaction().replace(R.id.mycontainer, ObserverDisciplineCreate()).commit()
        }
        // Requires ObserverHomeFragment.loggedinassistant to be set before this screen opens; the
        // spinners are left empty otherwise.
        val studentlist = ObserverHomeFragment.loggedinassistant?.mysubjects ?: return rootView

        // distinctBy keeps the first subject for each mediumName, so each medium is listed once.
        // For example, (English, Std 5, A), (English, Std 5, B) and (Hindi, Std 6, A) give
        // [English, Hindi], with the English entry taken from the first subject.
        val obtained = studentlist.distinctBy { it.mediumName }
        MediumLists = obtained as ArrayList<TeachersSubjects>



        mediumadapter = TeacherSubjectAdapter(context!!, MediumLists,"medium")
        spnmedium.adapter = mediumadapter
        spnmedium.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(adapter: AdapterView<*>?, p1: View?, position: Int, bool: Long) {
                // Setting an adapter makes the spinner report its first item as selected, so
                // choosing a medium, even the initial one, fills the standard spinner without user
                // action.
                selectedmedium = adapter!!.adapter.getItem(position) as TeachersSubjects

                val allstandard = ObserverHomeFragment.loggedinassistant!!.mysubjects
                // Standards are matched on mediumId and then deduplicated by standardName. In the
                // example above, English gives one Std 5 entry.
                val standardobtained = allstandard.filter { it.mediumId == selectedmedium!!.mediumId }
                StandardLists = standardobtained.distinctBy { it.standardName } as ArrayList<TeachersSubjects>
                standardadatper = TeacherStandardAdapter(context!!, StandardLists)

                // Setting this new adapter fires the standard listener below, which in turn
                // rebuilds the class spinner, so the three spinners update in a chain.
                spnstandard.adapter = standardadatper
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }
        spnstandard.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(adapter: AdapterView<*>?, p1: View?, position: Int, bool: Long) {
                selectedstandard = adapter!!.adapter.getItem(position) as TeachersSubjects

                val allclass = ObserverHomeFragment.loggedinassistant!!.mysubjects
                // Classes are matched on standardId alone; the chosen medium is not checked again
                // here.
                val standardobtained = allclass.filter { it.standardId == selectedstandard!!.standardId }
                // Deduplicating by className means one entry per class name. In the example, Std 5
                // gives classes A and B.
                ClassList = standardobtained.distinctBy { it.className } as ArrayList<TeachersSubjects>
                classadapter = TeacherSubjectAdapter(context!!, ClassList,"class")

                spnclass.adapter = classadapter
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }

        spnclass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(adapter: AdapterView<*>?, p1: View?, position: Int, bool: Long) {
                // The class is the last level, so its selection is only stored and nothing else is
                // rebuilt.
                selectedclass = adapter!!.adapter.getItem(position) as TeachersSubjects
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

        }
        return rootView
    }

    /**
     * Checks standard, then medium, then class. The first missing one gets focus and false is
     * returned, so later fields are not checked.
     */
    fun isDataValid(): Boolean {

        if (selectedstandard==null) {
            spnstandard.requestFocus()
            return false
        }
        if (selectedmedium==null) {
            spnmedium.requestFocus()
            return false
        }
        if (selectedclass==null) {
            spnclass.requestFocus()
            return false
        }
        return true
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request starts in onCreate, before onCreateView has built the view, and its result
        // is bound whenever the callback arrives.
        GetDisciplineListvalid()


    }
    fun GetDisciplineListvalid(){
        // The value sent as the list parameter is the logged-in employee's id, read from the login
        // response held by LoginActvity.
        val standardid  = LoginActvity.myloginresponse!!.employeeId.toInt()

        val attlist = AssistantDisciplineGetListParameter(standardid)
        // The token is sent as a bearer Authorization value, and the callbacks run on the main
        // thread, where Retrofit delivers them on Android.
        ApiServiceClass.doLogin().ObserverGetDisciplineList("bearer ${Constants.token}",attlist)
            .enqueue(object :Callback<ArrayList<ObserverDisciplineGetListResponse>>{
                override fun onFailure(
                    call: Call<ArrayList<ObserverDisciplineGetListResponse>>,
                    t: Throwable
                ) {
                    // context is null once the fragment is detached; the return then drops the
                    // error message instead of toasting with no context.
                    val context = context ?: return
                    Toast.makeText(context,t.message,Toast.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<ArrayList<ObserverDisciplineGetListResponse>>,
                    response: Response<ArrayList<ObserverDisciplineGetListResponse>>
                ) {
                    // Responses that are not successful are ignored, so the list stays empty and
                    // no message is shown.
                    if (response.isSuccessful){
                        Disciplinelist = response.body()!!
                        // The body is stored first, but nothing is bound to views if the fragment
                        // has been detached meanwhile.
                        val context = context ?: return
                        adapter = ObserverDisciplineAdapter(context,Disciplinelist)
                        recattendancelist.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
                        recattendancelist.adapter = adapter

                        // Each row is separated by the listdivider drawable in place of the
                        // default divider.
                        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                        val mydrawable = ContextCompat.getDrawable(context, R.drawable.listdivider)
                        dividerItemDecoration.setDrawable(mydrawable!!)

                        recattendancelist.addItemDecoration(dividerItemDecoration)
                        }
                }
            })
    }

}
