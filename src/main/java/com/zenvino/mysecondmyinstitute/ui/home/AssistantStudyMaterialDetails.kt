/*
 * Shows one study-material entry for the assistant and lets them save it for the students of a
 * chosen class. The entry's id, standard id, standard name, subject and date come from the
 * fragment arguments. The class spinner is filled from the logged-in assistant's subjects for that
 * standard. Each spinner selection fetches that class's student list into a RecyclerView, and the
 * update button posts that same list back. A successful update navigates to
 * AssistantStudyMaterial.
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

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantStudyMaterialdetailsParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantStudyMaterialdetailsResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateStudyMaterialdetailsParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateStudyMaterialdetailsResponse
import com.zenvino.mysecondmyinstitute.ui.StudentList
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import java.text.SimpleDateFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantStudyMaterialDetails : Fragment() {

    /**
     * Standard id read from the "sid" argument; it filters the assistant's subjects for both the
     * medium label and the class spinner.
     */
    var sid: Int? = null
    lateinit var txtsubject: TextView
    lateinit var txtdate: TextView
    lateinit var txtcombinedstandard: TextView
    /**
     * Value of the "id" argument, sent with every fetch and update request; the network methods
     * assume onViewCreated has set it.
     */
    var mid: Int? = null
    var ClassList = arrayListOf<TeachersSubjects>()
    var MediumLists = arrayListOf<TeachersSubjects>()
    var StandardLists = arrayListOf<TeachersSubjects>()

    var selectedmedium: TeachersSubjects? = null
    var selectedstandard: TeachersSubjects? = null
    /**
     * Class currently chosen in the spinner; its classId both builds each fetch and decides
     * whether a late response still applies.
     */
    var selectedclass: TeachersSubjects? = null

    lateinit var subjectdapter: TeacherSubjectAdapter
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var adapter: AssistantHomeworkListadapter

    lateinit var recmystuddetlist: RecyclerView
    /**
     * The students for the selected class once they have loaded. It is null before the first load
     * and while a reload is pending, which makes the update button do nothing until the list
     * matches the selection.
     */
    private var loadedstudents: ArrayList<StudentList>? = null
    companion object {
        /**
         * Shared by every instance of this fragment. It holds the students from the most recent
         * successful load, so it reflects whichever class was loaded last.
         */
        var mystudentlist: ArrayList<StudentList> = arrayListOf()
    }

    lateinit var spnclass: Spinner

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.assistantstudymaterialdetails, container, false)

        val btnback = root.findViewById(R.id.btnback) as ImageButton

        txtsubject = root.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        txtdate = root.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdate)
        txtcombinedstandard = root.findViewById(R.id.txtcombinedstandard)

        btnback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }
        })

        recmystuddetlist = root.findViewById(R.id.recstudmatdetailslist)

        spnclass = root.findViewById(R.id.spnclass)

        val btnupdate = root.findViewById(R.id.btnupdatestumat) as Button

        btnupdate.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UpdateStudyMaterialDetailsList()
            }
        })

        spnclass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                selectedclass = parent!!.adapter.getItem(position) as TeachersSubjects
                GetStudyMaterialDetailsList()
            }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt returns 0 when a key is absent, so a missing "id" or "sid" becomes 0 rather than
        // null.
        mid = arguments!!.getInt("id")
        sid = arguments!!.getInt("sid")
        val standard = arguments!!.getString("standardname")
        val subjectname = arguments!!.getString("subject")

        // One entry per medium among the subjects of this standard; only the first is shown in the
        // label below.
        val mediumlist =
            AssistantHomeFragment.loggedinassistant!!.mysubjects.filter { it.standardId == sid?.toInt() }
                .distinctBy { it.mediumName }

        val formatter = SimpleDateFormat("dd-MMM-yyyy")

        val inputFormatter = SimpleDateFormat("dd/MMM/yyyy")

        // format the java.util.Date object to the desired format
        val outputDateStr = formatter.format(inputFormatter.parse(arguments!!.getString("strdate")))

        txtdate.setText(outputDateStr)

        // With standard "8", first medium "English" and subject "Maths" this gives
        // "8(English)-Maths". With no medium it gives "8-Maths".
        val combinedstandard: String =
            if (mediumlist.size > 0) "${standard}(${mediumlist[0].mediumName})-${subjectname}" else "${standard}-${subjectname}"

        txtsubject.setText(subjectname)
        txtsubject.visibility = View.GONE
        txtcombinedstandard.setText("${combinedstandard}")

        // One entry per class name for this standard, so the spinner lists each class once even
        // when it has several subjects.
        ClassList =
            AssistantHomeFragment.loggedinassistant!!.mysubjects.filter { it.standardId == sid?.toInt() }
                .distinctBy { it.className } as ArrayList
        subjectdapter = TeacherSubjectAdapter(context!!, ClassList, "class")
        // Once the spinner lays out its first item it reports a selection, and that selection runs
        // the first student-list fetch without any tap.
        spnclass.adapter = subjectdapter

    }


    /**
     * Fetches the students for the selected class and the stored id, then shows them in the
     * RecyclerView.
     */
    fun GetStudyMaterialDetailsList() {
        var apiInterface = ApiServiceClass.doLogin()
        // Captures the class id at request time so the callback can compare it with the selection
        // when the response arrives; with nothing selected, no request is sent.
        val cid = this.selectedclass?.classId ?: return
        val mid = this.mid!!
        // Clearing the list first stops an update from sending the previous class's students while
        // this request is still in flight.
        loadedstudents = null


        var data = AssistantStudyMaterialdetailsParameter(cid, mid)
        apiInterface!!.GetStudyMaterialdetailsListData("bearer " + Constants.token, data)
            .enqueue(object : Callback<AssistantStudyMaterialdetailsResponse?> {
                override fun onResponse(
                    call: Call<AssistantStudyMaterialdetailsResponse?>,
                    response: Response<AssistantStudyMaterialdetailsResponse?>
                ) {
                    // Drops the response if the fragment has lost its context or the user has
                    // picked another class since the request. This way an older reply cannot
                    // overwrite a newer selection.
                    if (context == null || cid != selectedclass?.classId) return
                    if (response.isSuccessful) {
                        val list = response.body()!!
                        // Also stored in the shared companion list, so other code reading it sees
                        // the class loaded most recently.
                        mystudentlist = list.students
                        loadedstudents = list.students

                        recmystuddetlist.adapter =
                            AssitantStudyMaterialDetailsStudentListAdapter(mystudentlist, context!!)
                        recmystuddetlist.apply {
                            layoutManager = LinearLayoutManager(
                                this@AssistantStudyMaterialDetails.context,
                                RecyclerView.VERTICAL,
                                false
                            )
                        }
                        // The adapter and layout manager are replaced on each successful load, so
                        // each class starts with a fresh list view.
                        recmystuddetlist.adapter!!.notifyDataSetChanged()

                    } else {
                        Toast.makeText(
                            context, "Data Not Found",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onFailure(call: Call<AssistantStudyMaterialdetailsResponse?>, t: Throwable) {
                    // when failure
                    Toast.makeText(
                        context, t.message.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    /**
     * Sends the stored id together with the loaded student objects. These are the same objects
     * held by the RecyclerView adapter, so they are sent in whatever state the adapter leaves
     * them.
     */
    fun UpdateStudyMaterialDetailsList() {
        var apiInterface = ApiServiceClass.doLogin()

        val mid = this.mid!!

        // Nothing is sent until a load for the current selection has finished.
        val students = loadedstudents ?: return
        var data = AssistantUpdateStudyMaterialdetailsParameter(mid, students)
        apiInterface!!.GetStudyMaterialdetailsUpdateListData("bearer " + Constants.token, data)
            .enqueue(object : Callback<AssistantUpdateStudyMaterialdetailsResponse?> {
                override fun onResponse(
                    call: Call<AssistantUpdateStudyMaterialdetailsResponse?>,
                    response: Response<AssistantUpdateStudyMaterialdetailsResponse?>
                ) {
                    // Navigation needs the hosting activity, so the response is ignored once the
                    // fragment is detached.
                    val host = activity ?: return
                    if (response.isSuccessful) {
                        val list = response.body()!!

                        Toast.makeText(
                            context, list.message,
                            Toast.LENGTH_LONG
                        ).show()

                        val myFragment: Fragment =
                            AssistantStudyMaterial()
                        // Replaces this screen with the study-material list after the server
                        // confirms the update; on failure the user stays here with the list
                        // unchanged.
                        Constants.navFrag(myFragment, host)

                    } else {
                        Toast.makeText(
                            context, "Data Not Found",
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

                override fun onFailure(call: Call<AssistantUpdateStudyMaterialdetailsResponse?>, t: Throwable) {
                    // when failure
                    Toast.makeText(
                        context, t.message.toString(),
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

}
