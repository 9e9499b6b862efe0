/*
 * Lets a teacher narrow a homework search through four chained spinners (medium, standard, class,
 * subject), all built from the logged-in teacher's subject list, and then request the matching
 * homework from the server. onCreateView inflates the layout, wires the views and fills only the
 * medium spinner at first. Each selection listener stores its choice in a selected* field and
 * replaces the next spinner's adapter, so picking a medium leads on to standard, class and subject
 * in turn. The show button calls GetHomeworkList, which reads those selected* fields and sends
 * them with the bearer token.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.graphics.drawable.Drawable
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
import com.zenvino.mysecondmyinstitute.ui.TeacherGetHomeworkListParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetHomeworkListResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherStudentListFeedback : Fragment() {

    lateinit var spnstandard: Spinner
    lateinit var spnclass: Spinner
    lateinit var spnmeduim: Spinner
    var spnsubject: Spinner? = null
    lateinit var recmyhomeworklist: RecyclerView
    lateinit var btnshow: Button
    lateinit var btnnewhomework: Button
    lateinit var mediumadapter: TeacherSubjectAdapter
    /**
     * These four lists each hold only the first entry for every distinct name at their level, so
     * each entry also carries the ids used by the next filter.
     */
    var StandardLists: ArrayList<TeachersSubjects> = arrayListOf()
    var SubjectLists: ArrayList<TeachersSubjects> = arrayListOf()
    var MediumLists: ArrayList<TeachersSubjects> = arrayListOf()
    var ClassList: ArrayList<TeachersSubjects> = arrayListOf()
    lateinit var subjectdapter: TeacherSubjectAdapter
    /**
     * Every selected* field stays null until its spinner reports a selection, and GetHomeworkList
     * will not send a request while one of the standard, class or subject fields is null.
     */
    var selectedstandard: TeachersSubjects? = null
    var selectedclass: TeachersSubjects? = null
    var selectedmedium: TeachersSubjects? = null
    var selectedsubject: TeachersSubjects? = null
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var adapter: TeacherHomeworkListadapter
    /**
     * Replaced by the server's response body each time a request succeeds.
     */
    var myhomeworklist: ArrayList<TeacherGetHomeworkListResponse> = arrayListOf()
    var cadlist: CardView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.teacherhomeworklist, container, false)

        (v.findViewById<View>(R.id.btntehwlback) as ImageButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                activity!!.onBackPressed()
            }

        })

        recmyhomeworklist = v.findViewById<View>(R.id.rechomeworklist) as RecyclerView
        spnstandard = v.findViewById<View>(R.id.spnteacherstandard) as Spinner
        spnclass = v.findViewById<Spinner>(R.id.spnclass)
        spnmeduim = v.findViewById<Spinner>(R.id.spnmedium)
        spnsubject = v.findViewById(R.id.spnsubject)
        btnshow = v.findViewById<View>(R.id.btnshow) as Button
        cadlist = v.findViewById<View>(R.id.cadlist) as CardView
        // The card starts hidden, and every empty or failed response hides it again.
        cadlist!!.visibility = View.GONE
        btnnewhomework = v.findViewById<View>(R.id.btnnewhomework) as Button
        val layoutmanager: LinearLayoutManager =
            LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        recmyhomeworklist.layoutManager = layoutmanager
        val decoration = DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL)
        // getDrawable returns a nullable value, so the !! throws here if the listdivider drawable
        // cannot be resolved.
        val drawable: Drawable = ContextCompat.getDrawable(activity!!, R.drawable.listdivider)!!
        decoration.setDrawable(drawable)
        recmyhomeworklist.addItemDecoration(decoration)

        btnnewhomework.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Replacing the fragment in mycontainer without adding the transaction to the back
                // stack means this screen is dropped rather than kept behind the new one.
                fragmentManager!!.beginTransaction()
                    .replace(R.id.mycontainer, TeacherCreateHomework()).commit()
            }

        })

        // Each spinner selection narrows the choices offered by the next one
        MediumLists =
            ArrayList(TeacherHomeFragment.loggedinteacher!!.mysubjects.distinctBy { it.mediumName })
        // If the teacher's subjects have medium names A, A and B, MediumLists keeps two entries:
        // the first A and B.
        mediumadapter =
            TeacherSubjectAdapter(context!!, MediumLists, "medium")
        spnmeduim.adapter = mediumadapter
        spnmeduim.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {
                // The chosen item is an element of MediumLists, so its mediumId drives the
                // standard filter below.
                selectedmedium = p0!!.adapter.getItem(p2) as TeachersSubjects
                // Assigning a new adapter to spnstandard restarts its selection, and that in turn
                // rebuilds the class spinner through the next listener.
                StandardLists = ArrayList(TeacherHomeFragment.loggedinteacher!!.mysubjects.filter {
                    it.mediumId == selectedmedium!!.mediumId
                }.distinctBy { it.standardName })

                standardadatper =
                    TeacherStandardAdapter(context!!, StandardLists)
                spnstandard.adapter = standardadatper
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        spnstandard.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {
                selectedstandard = p0!!.adapter.getItem(p2) as TeachersSubjects
                // Classes are filtered by standardId alone and deduplicated by className, so the
                // first subject row for each class supplies the classId.
                ClassList = ArrayList(TeacherHomeFragment.loggedinteacher!!.mysubjects.filter {
                    it.standardId == selectedstandard!!.standardId

                }.distinctBy { it.className })
                // The same subjectdapter field is reused for the class adapter here and for the
                // subject adapter below, so after both run it refers to whichever was assigned
                // last.
                subjectdapter =
                    TeacherSubjectAdapter(context!!, ClassList, "class")
                spnclass.adapter = subjectdapter
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        spnclass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {
                selectedclass = p0!!.adapter.getItem(p2) as TeachersSubjects
                // Subjects need both the standard and the class to match. For example, standard 5
                // and class 2 keep only rows with standardId 5 and classId 2, with one row per
                // subject name.
                SubjectLists = ArrayList(TeacherHomeFragment.loggedinteacher!!.mysubjects.filter {
                    it.standardId == selectedstandard!!.standardId && it.classId == selectedclass!!.classId
                }.distinctBy { it.subjectName })
                subjectdapter =
                    TeacherSubjectAdapter(context!!, SubjectLists, "subject")
                spnsubject!!.adapter = subjectdapter
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        spnsubject!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                p2: Int,
                p3: Long
            ) {
                // This is the last field that GetHomeworkList requires. Its subjectId is sent as
                // the subject filter.
                selectedsubject = p0!!.adapter.getItem(p2) as TeachersSubjects
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }

        btnshow.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The button does nothing visible until standard, class and subject have all been
                // selected, because GetHomeworkList returns early before that point.
                GetHomeworkList()
            }

        })
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun GetHomeworkList() {
        // The request is skipped while any of standard, class or subject is still unset.
        if (selectedstandard==null || selectedclass==null || selectedsubject==null)
            return
        // The medium is not included in the request. Only the standard, class and subject ids are
        // sent.
        val model = TeacherGetHomeworkListParameter(
            selectedstandard!!.standardId,
            selectedclass!!.classId,
            selectedsubject!!.subjectId
        )
        // The token is read from Constants each time a request is built and is sent with a "bearer
        // " prefix.
        val call = ApiServiceClass.doLogin()
            .TeacherGetHomeworkList("bearer ${Constants.token}", model)
        // Retrofit runs the callbacks on the Android main thread, which is why they can update
        // views and show toasts directly.
        call!!.enqueue(object : Callback<ArrayList<TeacherGetHomeworkListResponse>> {
            override fun onFailure(call: Call<ArrayList<TeacherGetHomeworkListResponse>>, t: Throwable) {
                // context is null once the fragment has detached, so a late callback returns here
                // before it touches the views.
                if (context == null) return
                Toast.makeText(context!!, "No homework found.", Toast.LENGTH_LONG).show()
                cadlist!!.visibility = View.GONE
            }

            override fun onResponse(
                call: Call<ArrayList<TeacherGetHomeworkListResponse>>,
                response: Response<ArrayList<TeacherGetHomeworkListResponse>>
            ) {
                if (context == null) return
                if (response.isSuccessful) {
                    // Throws if a successful response has a null body.
                    myhomeworklist = response.body()!!
                    // A non-empty list is stored and written to the verbose log under the
                    // HomeworkList tag.
                    if (myhomeworklist.size > 0) {

                        Log.v("HomeworkList", response.body()!!.toString())
                    } else {
                        cadlist!!.visibility = View.GONE
                        Toast.makeText(context!!, "No homework found.", Toast.LENGTH_LONG).show()
                    }
                } else {
                    // Any non-2xx status is handled the same way as an empty list: the card is
                    // hidden and the same toast is shown.
                    cadlist!!.visibility = View.GONE
                    Toast.makeText(context!!, "No homework found.", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
