/*
 * Lets a teacher narrow their own subjects through chained spinners (medium, then standard, then
 * class, then subject) plus a feedback-type spinner, then loads the feedback entries for the
 * chosen subject and year into a list inside a card. onCreateView binds the views and calls
 * initFeedbackType, which installs every adapter and listener. Each selection handler rebuilds the
 * next spinner's adapter from TeacherHomeFragment.loggedinteacher's subject records. The show
 * button copies the current selections into the shared companion field and calls GetTestTypeList,
 * whose Retrofit callback shows or hides the card and attaches the list adapter. Selections live
 * in nullable fields that later handlers dereference with !!, so they must be filled before the
 * button is pressed.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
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
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetTeacherFeedbacklistResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetHomeworkListResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherFeedbackListFragment2 : Fragment() {
    lateinit var spnstandard: Spinner
    lateinit var spnclass: Spinner
    lateinit var spnmeduim: Spinner
    lateinit var spnftype: Spinner
    lateinit var spnsubject: Spinner
    var cadlist:CardView?=null
    lateinit var lnrftypesub:LinearLayout
    lateinit var adapter: TeacherHomeworkListadapter
    lateinit var subjectdapter: TeacherSubjectAdapter
    lateinit var feedbacktypeadapter: TeacherFeedbackStringAdapter
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var standardadatper: TeacherStandardAdapter
    lateinit var btnshow: Button
    /**
     * Holds one subject record per distinct class name for the selected standard; replaced on
     * every standard selection rather than cleared.
     */
    var ClassList = ArrayList<TeachersSubjects>()
    var MediumLists = ArrayList<TeachersSubjects>()
    /**
     * The four nullable selections below are filled by the spinner listeners and read with !! by
     * the show button and the request.
     */
    var selectedmedium: TeachersSubjects? = null
    var selectedstandard: TeachersSubjects? = null
    var selectedclass: TeachersSubjects? = null
    var selectedsubject: TeachersSubjects? = null
    /**
     * Holds the text of the chosen feedback-type entry, compared against the literal "Subject" in
     * the feedback-type listener.
     */
    var selectedfeedbacktype:String=""
    var StandardLists = ArrayList<TeachersSubjects>()
    var SubjectLists = ArrayList<TeachersSubjects>()
    var arrFeedbackType = ArrayList<String>()
    lateinit var btnnewhomework: Button
    lateinit var recmyhomeworklist: RecyclerView
    var myhomeworklist=ArrayList<TeacherGetHomeworkListResponse>()
    var mylist=ArrayList<GetTeacherFeedbacklistResponse>()
    lateinit var feedbacklistadapter:TeacherFeedbackListAdapter
    companion object{
        /**
         * Lives on the class rather than on an instance, so any code can read the last filter
         * built by a show click, and every instance of this fragment overwrites the same value.
         */
        var selectfeedbackop:TeachersSubjects?=null;
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view=inflater.inflate(R.layout.teacherfeedbacklist,container,false);
        view.findViewById<ImageButton>(R.id.btnteafeedbackback).setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                activity!!.onBackPressed();
            }
        })
        lnrftypesub=view.findViewById(R.id.lnrftypesub);
        recmyhomeworklist=view.findViewById(R.id.recfeedbacklist);
        spnstandard = view.findViewById(R.id.spntstandard)
        spnftype = view.findViewById(R.id.spnftype)
        spnclass = view.findViewById(R.id.spntclass)
        spnmeduim = view.findViewById(R.id.spntmedium)
        spnsubject = view.findViewById(R.id.spntsubject)
        btnshow = view.findViewById(R.id.btnshowfeedback)
        cadlist=view.findViewById(R.id.cadfeedlist);
        // The card stays hidden until a request returns at least one entry.
        cadlist!!.visibility=View.GONE;
        val llmanager= LinearLayoutManager(activity!!,LinearLayoutManager.VERTICAL,false);
        recmyhomeworklist.layoutManager=llmanager;
        initFeedbackType();
        return view;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    fun initFeedbackType()
    {
        // Clearing first means a repeated call does not add the two entries a second time.
        arrFeedbackType.clear();
        arrFeedbackType.add("Subject");
        arrFeedbackType.add("Custom");

       feedbacktypeadapter= TeacherFeedbackStringAdapter(requireContext(),arrFeedbackType,"");
        spnftype.adapter=feedbacktypeadapter;
        val dividerItemDecoration = DividerItemDecoration(
            activity!!,
            DividerItemDecoration.VERTICAL
        )
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(activity!!,R.drawable.listdivider)!!)
        recmyhomeworklist.addItemDecoration(dividerItemDecoration)


        // distinctBy keeps the first record for each medium name, so for records (English, Std 5,
        // Maths), (English, Std 6, Science), (Hindi, Std 5, Maths) the spinner gets two items, and
        // each item is that medium's first record.
        MediumLists = TeacherHomeFragment.loggedinteacher!!.mysubjects.distinctBy { it.mediumName} as ArrayList<TeachersSubjects>

        mediumadapter =
            TeacherSubjectAdapter(
                context!!,MediumLists,
                "medium"
            )
        spnmeduim.adapter = mediumadapter

        spnmeduim.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }

            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                // A new medium rebuilds the standard spinner. The standard spinner's own listener
                // then reacts to its selection and rebuilds the class list, so one change cascades
                // down the chain.
                selectedmedium = adapterView!!.adapter!!.getItem(i) as TeachersSubjects


                // Filters by mediumId but removes duplicates by standardName. In the example
                // above, English yields Std 5 and Std 6, each taken from its first matching
                // record.
                StandardLists = TeacherHomeFragment.loggedinteacher!!.mysubjects.filter { it.mediumId == selectedmedium!!.mediumId }
                    .distinctBy { it.standardName } as ArrayList<TeachersSubjects>

                standardadatper=
                    TeacherStandardAdapter(
                        context!!,
                        StandardLists
                    )
                spnstandard.adapter = standardadatper

            }

        }
        spnstandard.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }

            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                selectedstandard = adapterView!!.adapter!!.getItem(i) as TeachersSubjects


                // Filtering uses only standardId, so classes for that standard id are gathered
                // across every medium the teacher has.
                ClassList = TeacherHomeFragment.loggedinteacher!!.mysubjects.filter { it.standardId == selectedstandard!!.standardId }
                    .distinctBy { it.className } as ArrayList<TeachersSubjects>

                subjectdapter =
                    TeacherSubjectAdapter(context!!,
                        ClassList,
                        "class"
                    )
                spnclass.adapter = subjectdapter

            }

        }
        spnclass.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }

            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                selectedclass =
                    adapterView!!.adapter.getItem(i) as TeachersSubjects

                // Subjects are chosen by the selected standard's id and made distinct by subject
                // name; the class just picked is stored but does not enter this filter.
                SubjectLists =
                    TeacherHomeFragment.loggedinteacher!!.mysubjects.filter { it.standardId == selectedstandard!!.standardId }
                        .distinctBy { it.subjectName } as ArrayList<TeachersSubjects>

                subjectdapter =
                    TeacherSubjectAdapter(context!!,
                        SubjectLists,
                        "subject"
                    )
                spnsubject.adapter = subjectdapter

            }

        }
        spnsubject.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }

            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                p2: Int,
                p3: Long
            ) {
                // Overwritten again by the feedback-type listener whenever the type changes.
                selectedsubject=adapterView!!.adapter.getItem(p2) as TeachersSubjects

            }

        }
        spnftype.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }

            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                p2: Int,
                p3: Long
            ) {
               selectedfeedbacktype=adapterView!!.adapter.getItem(p2) as String;
                // This literal must match the entry added in initFeedbackType, or every choice
                // falls into the custom branch.
                if(selectedfeedbacktype=="Subject")
                {
                    // The cast is to a nullable type, so an empty subject spinner yields null here
                    // instead of a cast failure.
                    selectedsubject = spnsubject.selectedItem as TeachersSubjects?
                    lnrftypesub.visibility=View.VISIBLE;
                }
                else{
                    // Custom feedback is not tied to a subject
                    selectedsubject = TeachersSubjects(
                        0,
                        0,
                        0,
                        -1,
                        0,
                        "",
                        "",
                        "",
                        "",
                    )
                    // Puts -1 in the same argument position where the show button passes the
                    // subject id, so that value goes into both the request and the companion
                    // filter.
                    lnrftypesub.visibility=View.GONE;
                }

            }

        }
        btnshow.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Throws if medium, standard, subject or class has not been selected yet; the
                // subject comes either from the subject spinner or from the custom branch above.
                var mmedium=selectedmedium!!.mediumId;
                var mstandard=selectedstandard!!.standardId;
                var msubject=selectedsubject!!.subjectId;
                var mclass=selectedclass!!.classId;

                // Arguments follow the same positional order as the custom-feedback record: an
                // unused 0, then medium, standard, subject and class, then four empty names.
                selectfeedbackop=TeachersSubjects(0,mmedium,mstandard,msubject,mclass,"","","","");
                // Despite the name, this sends the feedback-list request for the filter just
                // stored.
                GetTestTypeList();

            }
        })
    }
    fun GetTestTypeList()
    {
        // The returned service builds the call; enqueue delivers the callbacks below
        // asynchronously.
        var ac= ApiServiceClass.doLogin();
        // Only the subject id and the login year, converted with toInt, go to the server. The
        // token is sent as a "bearer" header value, so medium, standard and class affect the
        // request only through the chosen subject.
        ac.GetTeacherFeedbackList(selectedsubject!!.subjectId,
            LoginActvity.myloginresponse!!.year.toInt(),
            "bearer ${Constants.token}").enqueue(object :Callback<ArrayList<GetTeacherFeedbacklistResponse>> {
            override fun onFailure(call: Call<ArrayList<GetTeacherFeedbacklistResponse>>,
                                   t: Throwable) {
                // Runs for transport failures such as no connection, and shows the exception
                // message as a long toast.
                Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show();
            }

            override fun onResponse(
                call: Call<ArrayList<GetTeacherFeedbacklistResponse>>,
                response: Response<ArrayList<GetTeacherFeedbacklistResponse>>
            ) {
                // isSuccessful covers HTTP 2xx codes; any other status takes the else branch,
                // hides the card and shows the response message.
                if(response.isSuccessful)
                {
                    // The body is assumed non-null on success; a 2xx reply with an empty body
                    // would throw here.
                    mylist=response.body()!!;
                    if(mylist.size>0)
                    {
                        // Each non-empty result gets a fresh adapter built on the new list,
                        // replacing whatever list was shown before.
                        cadlist!!.visibility=View.VISIBLE;
                        feedbacklistadapter= TeacherFeedbackListAdapter(context!!,mylist)
                        recmyhomeworklist.adapter=feedbacklistadapter;
                    }
                    else{
                        // An empty result only hides the card; the previous adapter stays attached
                        // but out of view.
                        cadlist!!.visibility=View.GONE;
                    }

                }
                else{
                    cadlist!!.visibility=View.GONE;
                    Toast.makeText(context!!,"${response.message()}",Toast.LENGTH_LONG).show();

                }
            }

        })
    }
}
