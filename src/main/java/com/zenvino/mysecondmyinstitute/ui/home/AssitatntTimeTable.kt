/*
 * Lets an assistant narrow the subjects of the logged-in assistant to one medium, then one
 * standard, then one class, using three chained spinners, and then request the matching timetable.
 * The medium spinner is filled once from the assistant's subject rows. Each medium selection
 * rebuilds the standard spinner, and each standard selection rebuilds the class spinner. All three
 * are built from that same shared list. The button runs isDataValid and then getTimeTable, which
 * sends the chosen standard and class ids to the API.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.Button
import android.widget.Spinner
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTimeTableParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTimeTableResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import com.zenvino.mysecondmyinstitute.ui.home.AssistantHomeFragment.Companion.loggedinassistant

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssitatntTimeTable : Fragment() {

    lateinit var btnshow: Button
    var classList = ArrayList<TeachersSubjects>()
    var cadlist: androidx.cardview.widget.CardView? = null
    /**
     * Each list holds one subject row per distinct name, keeping the first row met, so a spinner
     * entry also carries that row's ids.
     */
    var mediumLists = ArrayList<TeachersSubjects>()
    var standardLists = ArrayList<TeachersSubjects>()
    lateinit var spnclass: Spinner
    lateinit var spnstandard: Spinner
    lateinit var spnmedium: Spinner
    lateinit var mywebview: WebView


    lateinit var classadapter: TeacherSubjectAdapter
    lateinit var mediumadapter: TeacherSubjectAdapter
    lateinit var standardadatper: TeacherStandardAdapter
    /**
     * These hold the row chosen in each spinner and stay null until that spinner first reports a
     * selection; isDataValid and getTimeTable read them.
     */
    var selectedstandard: TeachersSubjects? = null
    var selectedmedium: TeachersSubjects? = null
    var selectedclass: TeachersSubjects? = null



    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val view = inflater.inflate(R.layout.assistanttimetable, container, false)

        // fidning view by id

        spnclass = view.findViewById(R.id.spnclass)
        spnstandard = view.findViewById(R.id.spnstandard)
        spnmedium = view.findViewById(R.id.spnmedium)
        mywebview = view.findViewById(R.id.mywebview)

        cadlist = view.findViewById<View>(R.id.cadlist) as CardView


        // For example, rows (medium A, std 5, class X), (A, 5, Y) and (B, 6, Z) give the media [A,
        // B], with A represented by its first row.
        mediumLists = loggedinassistant!!.mysubjects
            .distinctBy { it.mediumName } as ArrayList<TeachersSubjects>

        mediumadapter =
            TeacherSubjectAdapter(this.context!!, mediumLists, "medium")

        spnmedium.adapter = mediumadapter

        // The card starts hidden when the view is created.
        cadlist!!.visibility = View.GONE


        btnshow = view.findViewById(R.id.btnshow)
        btnshow.setOnClickListener {

            // The request is sent only when all three selections exist, since getTimeTable
            // dereferences them with !!.
            if (isDataValid()) {
                getTimeTable()

            }


        }

        mywebview.webChromeClient = object : WebChromeClient() {

        }
        mywebview.settings.allowContentAccess = true
        // JavaScript, automatic image loading, wide viewport and zoom are switched on for the web
        // view.
        mywebview.settings.javaScriptEnabled = true
        mywebview.settings.loadsImagesAutomatically = true
        mywebview.settings.useWideViewPort = true
        mywebview.settings.setSupportZoom(true)

        spnmedium.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                adapterview: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                // Setting an adapter selects position 0 when it has items, so picking a medium
                // cascades into selecting a standard and then a class.
                selectedmedium = adapterview!!.adapter!!.getItem(position) as TeachersSubjects


                // The list can't be empty, because the selected medium came from these same rows
                // and at least matches itself.
                standardLists = loggedinassistant!!.mysubjects
                    .filter { it.mediumId == selectedmedium!!.mediumId }
                    .distinctBy { it.standardName } as ArrayList<TeachersSubjects>

                standardadatper =
                    TeacherStandardAdapter(this@AssitatntTimeTable.context!!, standardLists)

                spnstandard.adapter = standardadatper

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                //DO NOTHING
            }

        }


        spnstandard.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                adapterview: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                selectedstandard = adapterview!!.adapter!!.getItem(position) as TeachersSubjects


                // The classes are filtered by standardId only, so with the earlier example
                // standard 5 yields the classes X and Y.
                classList = loggedinassistant!!.mysubjects
                    .filter { it.standardId == selectedstandard!!.standardId }
                    .distinctBy { it.className } as ArrayList<TeachersSubjects>

                classadapter = TeacherSubjectAdapter(
                    this@AssitatntTimeTable.context!!,
                    classList,
                    "class"
                )

                spnclass.adapter = classadapter
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }



        spnclass.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                // Of the three spinners, only this one leaves the other spinners untouched when
                // its selection changes.
                selectedclass = p0!!.adapter.getItem(position) as TeachersSubjects

            }

            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

        }


        return view
    }

    fun getTimeTable() {
        // The medium is not sent; only the standard and class ids go into the request.
        val assistantTimeTableParameter =
            AssistantGetTimeTableParameter(selectedstandard!!.standardId, selectedclass!!.classId)

        // The token is sent as an Authorization-style value with the "bearer " prefix, and the
        // call runs asynchronously through Retrofit's enqueue.
        ApiServiceClass.doLogin()
            .AssistantGetTimeTable(
                "bearer " + Constants.token,
                assistantTimeTableParameter
            )
            .enqueue(object : Callback<ArrayList<AssistantGetTimeTableResponse>> {
                override fun onFailure(
                    call: Call<ArrayList<AssistantGetTimeTableResponse>>,
                    t: Throwable
                ) {
                    // If the fragment is no longer attached, there is no context, so the error is
                    // dropped instead of shown.
                    val ctx = this@AssitatntTimeTable.context ?: return
                    Toast.makeText(ctx, t.message, Toast.LENGTH_LONG)
                        .show()
                }

                override fun onResponse(
                    call: Call<ArrayList<AssistantGetTimeTableResponse>>,
                    response: Response<ArrayList<AssistantGetTimeTableResponse>>
                ) {
                    if (response.isSuccessful) {
                    }
                }

            })

    }



    /**
     * The selections are checked in the order standard, medium, class, and focus moves only to the
     * first one that is missing.
     */
    fun isDataValid(): Boolean {
        var isDataValid: Boolean = true

        if (selectedstandard == null) {
            spnstandard.requestFocus()
            isDataValid = false
        } else if (selectedmedium == null) {
            spnmedium.requestFocus()
            isDataValid = false
        } else if (selectedclass == null) {
            spnclass.requestFocus()
            isDataValid = false
        }

        return isDataValid
    }

}
