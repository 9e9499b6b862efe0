/*
 * Lists the logged-in employee's checklists. onCreateView inflates the layout, hides the list
 * card, wires the back and add buttons, then starts the fetch; the callback builds an
 * AssistantCheckListDetailsAdapter over the returned list. The card is shown only when that list
 * has at least one entry. The add button opens AssistantAddCheckList with no entry and btnid 0,
 * while taps on adapter rows open it with an entry and btnid 1. The fetch needs
 * LoginActvity.myloginresponse and Constants.token to be set beforehand.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantAddEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListParameter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantCheckListFragment : Fragment() {
    lateinit var recattendancelist:RecyclerView
    lateinit var adapter: AssistantCheckListDetailsAdapter
    var checklistdata: ArrayList<AssistantAddEmpCheckListParameter>
    /**
     * It is nullable, but onCreateView assigns it before any fetch callback can read it.
     */
    var cadlist:CardView?=null
    lateinit var btnshow:Button

    /**
     * checklistdata has no initialiser, so it starts empty here; a successful fetch then replaces
     * it with the response body.
     */
    init {
        checklistdata  = ArrayList<AssistantAddEmpCheckListParameter>()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.assistantchecklist, container, false)
        var btnbackmyprofile=root.findViewById<ImageButton>(R.id.btnassattback)
        btnbackmyprofile.setOnClickListener {
            // activity!! throws if the button is pressed while the fragment is detached.
            activity!!.onBackPressed()
        }
        recattendancelist=root.findViewById<RecyclerView>(R.id.recattendancelist)
        cadlist=root.findViewById<CardView>(R.id.cadlist)
        var btnaddcheck=root.findViewById<Button>(R.id.btnadd)
        // The card stays hidden until a fetch returns at least one entry.
        cadlist!!.visibility=View.GONE
        btnaddcheck.setOnClickListener {

            val fragment = AssistantAddCheckList().apply {
                arguments = Bundle().apply {
                    putInt("btnid",0)

                }
            }
            val fragmentTransaction =
                activity?.supportFragmentManager?.beginTransaction()
            // Because of the safe calls, nothing happens if the fragment has no activity.
            fragmentTransaction?.replace(R.id.mycontainer, fragment)?.commit()
        }

        // The fetch runs on every onCreateView, so coming back to this screen reloads the list.
        AssistanceGetCheckListDetails()





        return root
    }



    fun AssistanceGetCheckListDetails()
    {
        // employeeId is parsed from text: a non-numeric value throws NumberFormatException, and a
        // null login response throws before any request is made.
        var employeeid = Integer.parseInt(LoginActvity.myloginresponse!!.employeeId)
        // This is the same parameter type the adapter uses for deletion, here carrying the
        // employee id.
        val assistantacheader = AssistantEmpCheckListParameter(employeeid)
        val client = ApiServiceClass.doLogin()
            .AssistantGetChecklistDetails("bearer " + Constants.token, assistantacheader)
        client.enqueue(object :
            Callback<ArrayList<AssistantAddEmpCheckListParameter>> {

            override fun onFailure(
                call: Call<ArrayList<AssistantAddEmpCheckListParameter>>,
                t: Throwable
            ) {
                // context!! throws if the fragment is detached before the failure arrives.
                Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ArrayList<AssistantAddEmpCheckListParameter>>,
                response: Response<ArrayList<AssistantAddEmpCheckListParameter>>
            ) {
                if (response.isSuccessful) {
                    checklistdata = response.body()!!
                    // An empty list sets nothing up and leaves the card hidden with no message;
                    // the "No Checklist Found." toast appears only for a non-2xx status.
                    if (checklistdata!!.size > 0) {
                        // The list is passed by reference, so deletions made in the adapter also
                        // shrink checklistdata.
                        adapter = AssistantCheckListDetailsAdapter(context!!,checklistdata!!)
                        recattendancelist.layoutManager = LinearLayoutManager(
                            context!!,
                            LinearLayoutManager.VERTICAL,
                            false
                        )

                        recattendancelist.adapter = adapter
                        recattendancelist.addItemDecoration(
                            DividerItemDecoration(
                                context!!,
                                DividerItemDecoration.VERTICAL
                            )
                        )
                        cadlist!!.visibility=View.VISIBLE
                    }

                } else {
                    Toast.makeText(context!!, "No Checklist Found.", Toast.LENGTH_LONG)
                        .show()
                    // On an error status the card is hidden again, even if it was shown before.
                    cadlist!!.visibility=View.GONE
                }

            }
        })

    }
}
