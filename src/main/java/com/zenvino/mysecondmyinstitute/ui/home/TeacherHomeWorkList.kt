/*
 * Lets a teacher, or the coordinator, narrow their assigned subjects through four chained spinners
 * (medium, standard, class, subject) and then fetch the homework posted for the chosen standard,
 * class and subject. Each spinner's selection listener filters the shared mysubjects list by the
 * pick made so far and keeps one entry per name. It then installs a new adapter on the next
 * spinner, so one choice ripples down the chain. The selected* fields hold the current picks, and
 * GetHomeworkList reads them when Show is pressed. The result card stays hidden until a request
 * returns at least one item.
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
import com.zenvino.mysecondmyinstitute.ui.TeacherGetHomeworkListParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetHomeworkListResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherHomeWorkList : Fragment() {
    lateinit var recmyhomeworklist : RecyclerView
    lateinit var spnstandard : Spinner
    lateinit var spnclass : Spinner
    lateinit var spnmeduim : Spinner
    var spnsubject : Spinner? = null
    lateinit var btnshow : Button
    var cadlist : CardView? = null
    lateinit var btnnewhomework : Button
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var subjectdapter: TeacherSubjectAdapter
    lateinit var adapter: TeacherHomeworkListadapter
    lateinit var mediumadapter: TeacherSubjectAdapter


    /**
     * Each list is rebuilt from mysubjects on every selection and keeps one entry per distinct
     * name, the first one met in mysubjects order.
     */
    var ClassList: ArrayList<TeachersSubjects> = arrayListOf()
    var MediumLists: ArrayList<TeachersSubjects> = arrayListOf()
    var StandardLists: ArrayList<TeachersSubjects> = arrayListOf()
    var SubjectLists: ArrayList<TeachersSubjects> = arrayListOf()


    /**
     * The current pick of each spinner stays null until that spinner first reports a selection;
     * choosing a subject changes only selectedsubject and refills nothing.
     */
    var selectedmedium: TeachersSubjects? = null
    var selectedstandard: TeachersSubjects? = null
    var selectedclass: TeachersSubjects? = null
    var selectedsubject: TeachersSubjects? = null
    /**
     * The whole list is replaced by the body of each successful response.
     */
    var myhomeworklist: ArrayList<TeacherGetHomeworkListResponse> = arrayListOf()
    // The coordinator's home opens this list too: then no teacher is logged in and its own subjects are used.
    val mysubjects get() = TeacherHomeFragment.loggedinteacher?.mysubjects ?: CoordHomeFragment.loggedinassistant!!.mysubjects

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.teacherhomeworklist, container, false)
        val btnback = root.findViewById<ImageButton>(R.id.btntehwlback)
        btnback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity!!.onBackPressed()
            }
        })
        recmyhomeworklist = root.findViewById(R.id.rechomeworklist)
        spnstandard = root.findViewById(R.id.spnteacherstandard)
        spnclass = root.findViewById(R.id.spnclass)
        spnmeduim = root.findViewById(R.id.spnmedium)
        spnsubject = root.findViewById(R.id.spnsubject)
        btnshow = root.findViewById(R.id.btnshow)
        cadlist = root.findViewById(R.id.cadlist)
        // The card is hidden at start and shown again only by GetHomeworkList after a non-empty
        // reply.
        cadlist!!.visibility = View.GONE
        btnnewhomework = root.findViewById(R.id.btnnewhomework)
        recmyhomeworklist.layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        val decorator = DividerItemDecoration(activity!!, DividerItemDecoration.VERTICAL)
        decorator.setDrawable(ContextCompat.getDrawable(activity!!, R.drawable.listdivider)!!)
        recmyhomeworklist.addItemDecoration(decorator)

        btnnewhomework.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // No addToBackStack call is made, so Back does not undo this replacement.
                fragmentManager!!.beginTransaction().replace(R.id.mycontainer, TeacherCreateHomework()).commit()
            }
        })


        // Spinners cascade: medium -> standard -> class -> subject
        var list = mysubjects.distinctBy { it.mediumName }.toCollection(ArrayList())
        // For example, entries (medium A, standard 1), (A, 2), (B, 1) give two medium items: the
        // first A entry and the B entry.
        MediumLists = list
        mediumadapter = TeacherSubjectAdapter(this!!.context!!, MediumLists, "medium")
        spnmeduim.adapter = mediumadapter
        spnmeduim.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            // Once the spinner is laid out with a non-empty adapter, Android reports position 0 as
            // selected. This fills the standard, class and subject spinners in turn without a tap.
            override fun onItemSelected(adapterview: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                selectedmedium = adapterview!!.adapter.getItem(position) as TeachersSubjects
                // This keeps only entries of the chosen medium; with the example above, picking A
                // leaves standards 1 and 2.
                var templist = mysubjects.filter { it.mediumId == selectedmedium!!.mediumId }.toCollection(ArrayList())
                StandardLists = templist.distinctBy { it.standardName }.toCollection(ArrayList())
                standardadatper = TeacherStandardAdapter(this@TeacherHomeWorkList!!.context!!, StandardLists)
                spnstandard.adapter = standardadatper
            }
        }



        spnstandard.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            override fun onItemSelected(adapterview: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                selectedstandard = adapterview!!.adapter.getItem(position) as TeachersSubjects
                // The filter uses standardId alone, so a standard taught in several mediums offers
                // the classes of all of them.
                var templist = mysubjects.filter { it.standardId == selectedstandard!!.standardId }.toCollection(ArrayList())
                ClassList = templist.distinctBy { it.className }.toCollection(ArrayList())
                // The class list reuses subjectdapter, which is overwritten again when a class is
                // picked.
                subjectdapter = TeacherSubjectAdapter(this@TeacherHomeWorkList!!.context!!, ClassList, "class")
                spnclass.adapter = subjectdapter
            }
        }

        spnclass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            override fun onItemSelected(adapterview: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                selectedclass = adapterview!!.adapter.getItem(position) as TeachersSubjects
                // Both standard and class must match here, but medium is not checked.
                var templist = mysubjects.filter { it.standardId == selectedstandard!!.standardId && it.classId == selectedclass!!.classId }.toCollection(ArrayList())
                SubjectLists = templist.distinctBy { it.subjectName }.toCollection(ArrayList())
                subjectdapter = TeacherSubjectAdapter(this@TeacherHomeWorkList!!.context!!, SubjectLists, "subject")
                spnsubject!!.adapter = subjectdapter
            }
        }

        spnsubject!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {
            }

            override fun onItemSelected(adapterview: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                selectedsubject = adapterview!!.adapter.getItem(position) as TeachersSubjects

            }
        }

        btnshow.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The request uses whatever picks the spinners last reported; nothing is re-read
                // from the views.
                GetHomeworkList()
            }
        })

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    fun GetHomeworkList(){
        // The method returns early only when both standard and class are still unset, as happens
        // when mysubjects is empty.
        if (selectedstandard == null && selectedclass == null){
            return
        }

        // The standard, class and subject ids are read from the saved picks, not from the
        // spinners' current positions.
        var parameter : TeacherGetHomeworkListParameter = TeacherGetHomeworkListParameter(selectedstandard!!.standardId, selectedclass!!.classId,
                selectedsubject!!.subjectId)

        // The first argument is "bearer " followed by Constants.token. The call is queued
        // asynchronously, and Retrofit on Android delivers the callbacks on the main thread, so
        // they may touch views.
        ApiServiceClass.doLogin().TeacherGetHomeworkList("bearer " + Constants.token, parameter).enqueue(object : Callback<ArrayList<TeacherGetHomeworkListResponse>>{
            override fun onFailure(call: Call<ArrayList<TeacherGetHomeworkListResponse>>, t: Throwable) {
                // A network or parsing failure shows the same message as an empty result and hides
                // the card.
                Toast.makeText(this@TeacherHomeWorkList!!.context!!, "No homework found.", Toast.LENGTH_LONG).show()
                cadlist!!.visibility = View.GONE
            }

            override fun onResponse(
                call: Call<ArrayList<TeacherGetHomeworkListResponse>>,
                response: Response<ArrayList<TeacherGetHomeworkListResponse>>
            ) {
                if (response.isSuccessful){
                    // A successful reply creates a new adapter each time instead of updating the
                    // old one, passing this fragment along with the list.
                    myhomeworklist = response.body()!!
                    if (myhomeworklist.size > 0){
                        Log.v("HomeworkList", response!!.body()!!.toString())
                        adapter = TeacherHomeworkListadapter(activity!!, myhomeworklist, this@TeacherHomeWorkList)
                        recmyhomeworklist.adapter = adapter
                        cadlist!!.visibility = View.VISIBLE
                    }else{
                        cadlist!!.visibility = View.GONE
                        Toast.makeText(this@TeacherHomeWorkList!!.context!!, "No homework found.", Toast.LENGTH_LONG).show()
                    }
                }else{
                    // A non-success status is treated like an empty result.
                    cadlist!!.visibility = View.GONE
                    Toast.makeText(this@TeacherHomeWorkList!!.context!!, "No homework found.", Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
