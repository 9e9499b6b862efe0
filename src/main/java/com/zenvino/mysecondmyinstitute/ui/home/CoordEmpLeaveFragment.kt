/*
 * Lists the employees under the coordinator's standards and classes in a RecyclerView. Once the
 * view exists, GetEmpList collects the standard and class id pairs from
 * loggedinassistant.mysubjects and posts them to the API. On success it replaces mylist and
 * attaches a new adapter built on that list. The back button hands control to the activity's back
 * handling.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse
import com.zenvino.mysecondmyinstitute.ui.StandardsAndClasses
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import com.zenvino.mysecondmyinstitute.ui.home.CoordHomeFragment.Companion.loggedinassistant

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordEmpLeaveFragment : Fragment() {
    /**
     * Each successful response replaces this list instead of adding to it.
     */
    var mylist: ArrayList<CoordEmployeeListResponse> = ArrayList<CoordEmployeeListResponse>()
    var recemplist: RecyclerView? = null
    var empadapter: CoordEmployeeListAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root: View = inflater!!.inflate(R.layout.coordemplist, container, false)
        (root.findViewById<View>(R.id.btncorempleback) as ImageButton).setOnClickListener {
            activity!!.onBackPressed()
        }
        recemplist = root.findViewById(R.id.recemplist)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GetEmpList()
    }

    fun GetEmpList() {
        var standardsAndClasses: ArrayList<StandardsAndClasses> =
            ArrayList<StandardsAndClasses>()
        // Requires loggedinassistant to be set; the !! throws if it is null.
        var subjects: ArrayList<TeachersSubjects> = loggedinassistant!!.mysubjects
        // Adds one pair per subject and keeps duplicates, so two subjects in the same standard and
        // class send that pair twice. An empty subject list sends an empty request list.
        for (s in subjects) {
            standardsAndClasses.add(StandardsAndClasses(s.standardId, s.classId))
        }
        var ac = ApiServiceClass.doLogin()
        var head = "bearer " + Constants.token
        ac.CoordGetEmployeeListByStd(head, standardsAndClasses)
            .enqueue(object : Callback<ArrayList<CoordEmployeeListResponse>> {
                override fun onFailure(
                    call: Call<ArrayList<CoordEmployeeListResponse>>,
                    t: Throwable
                ) {
                    // context ?: return leaves the callback silently if the fragment has already
                    // detached.
                    Toast.makeText(
                        context ?: return,
                        t.message,
                        Toast.LENGTH_LONG
                    ).show()
                }

                override fun onResponse(
                    call: Call<ArrayList<CoordEmployeeListResponse>>,
                    response: Response<ArrayList<CoordEmployeeListResponse>>
                ) {
                    // An unsuccessful response leaves the current list and adapter unchanged.
                    if (response.isSuccessful) {
                        mylist = response.body()!!
                        // The layout manager and adapter are rebuilt on every success; if context
                        // is null here, return skips all remaining steps, so mylist is updated but
                        // never shown.
                        recemplist!!.layoutManager =
                            LinearLayoutManager(
                                context ?: return,
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                        empadapter = CoordEmployeeListAdapter(
                            context ?: return,
                            mylist
                        )
                        recemplist!!.adapter = empadapter!!
                    }
                }
            })
    }
}
