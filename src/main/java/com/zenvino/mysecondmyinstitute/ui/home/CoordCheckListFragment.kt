/*
 * Shows a coordinator a spinner of employees and the chosen employee's checklist. Once the view
 * exists, it builds standard and class pairs from the logged-in coordinator's subjects and
 * requests the matching employees, which fill the spinner. Picking an employee stores its id in
 * astid and its name in the shared sempname. The show button posts astid to fetch that employee's
 * checklist, and the card with the list appears only when the result is non-empty. Both network
 * callbacks return early once the fragment has no context.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantAddEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse
import com.zenvino.mysecondmyinstitute.ui.StandardsAndClasses

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordCheckListFragment : Fragment() {
lateinit var recattendancelist: RecyclerView
    lateinit var spnclname: Spinner
    /**
     * Replaced wholesale by each successful checklist response and passed straight into a new
     * adapter.
     */
    var checklistdata = ArrayList<AssistantAddEmpCheckListParameter>()
    lateinit var adapter: CoordCheckListDetailsAdapter
    /**
     * Backs the spinner's adapter and is replaced by each successful employee-list response.
     */
    var myemplist = ArrayList<CoordEmployeeListResponse>()
    /**
     * Id of the selected employee, sent as the checklist query. It stays 0 until the spinner
     * reports a selection.
     */
    var astid: Int = 0
    lateinit var btnadd: ImageButton
    companion object{
        /**
         * Kept in the companion, so every instance shares one value and it outlives this fragment
         * after the add screen replaces it.
         */
        var sempname=""
    }
    var cadlist: CardView?=null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view1: View = inflater.inflate(R.layout.coordchecklist, container, false)

        recattendancelist = view1.findViewById(R.id.recattendancelist)

        // The context!! here requires the fragment to be attached when the view is inflated.
        recattendancelist.addItemDecoration(
            DividerItemDecoration(
                context!!,
                DividerItemDecoration.VERTICAL
            )
        )
        spnclname=view1.findViewById(R.id.spnclname)

        var btnback: ImageButton =view1.findViewById(R.id.btnassattback)
        btnadd=view1.findViewById(R.id.btnadd)
        btnback.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                activity!!.onBackPressed()
            }

        })
        spnclname.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(p0: AdapterView<*>?) {

            }

            override fun onItemSelected(parent: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // The cast assumes the spinner's adapter returns CoordEmployeeListResponse items,
                // as the one set in GetEmpListByStdAndClass is built over such a list.
                val user = parent!!.adapter.getItem(position) as CoordEmployeeListResponse
                astid = user.employeeId
                sempname = user.employeeName

            }
        }
        var btnclshow: View =view1.findViewById(R.id.btnclshow)
        btnclshow.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Uses whatever astid holds at tap time, so tapping before any selection queries
                // with id 0.
                AssistanceGetCheckListDetails()
            }

        })
        cadlist=view1.findViewById(R.id.cadcolist)
        // Starts hidden and becomes visible only when a fetch returns at least one checklist row.
        cadlist!!.visibility=View.GONE
        btnadd.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var addchecklistfrag= CoordAddCheckListFragment()
                var fm = fragmentManager
                var ft = fm!!.beginTransaction()
                // Replaces the contents of R.id.mycontainer without adding to the back stack.
                ft.replace(R.id.mycontainer, addchecklistfrag).commit()
            }

        })
        return view1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreateView so spnclname is already bound when the response
        // callback sets its adapter.
        GetEmpListByStdAndClass()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    /**
     * Asynchronous: enqueue returns at once, and the list and card visibility update only in the
     * callback on the main thread.
     */
    fun AssistanceGetCheckListDetails(){
        var emplist= AssistantEmpCheckListParameter(astid)
        ApiServiceClass.doLogin().CoordGetChecklistDetails("bearer ${Constants.token}",emplist).enqueue(object :
            Callback<ArrayList<AssistantAddEmpCheckListParameter>> {
            override fun onFailure(call: Call<ArrayList<AssistantAddEmpCheckListParameter>>, t: Throwable) {

                // The elvis return skips the toast when the fragment is detached, since there is
                // no context to show it in.
                Toast.makeText(context ?: return,t.message,Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<ArrayList<AssistantAddEmpCheckListParameter>>, response: Response<ArrayList<AssistantAddEmpCheckListParameter>>) {
                // Guards every later context!! and view access against a response that arrives
                // after detachment.
                if (context == null) return

                if(response.isSuccessful){
                    // Assumes a successful response always has a body. An empty list shows no
                    // toast and hides the card.
                    checklistdata=response.body()!!
                    // For example, 3 rows build a fresh adapter and show the card, while 0 rows
                    // only hide it.
                    if(checklistdata.size>0){
                        adapter= CoordCheckListDetailsAdapter(context!!,checklistdata)
                        recattendancelist.layoutManager=
                            LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
                        recattendancelist.adapter=adapter
                        cadlist!!.visibility=View.VISIBLE
                    }else{
                        cadlist!!.visibility=View.GONE
                    }
                }else{
                    // Any non-2xx status lands here, so this message also shows for server errors,
                    // not just a missing checklist.
                    Toast.makeText(context!!,"No Checklist Found.",Toast.LENGTH_LONG).show()
                    cadlist!!.visibility=View.GONE
                }
            }

        })
    }
    /**
     * Precondition: CoordHomeFragment.loggedinassistant must already be set, or the !! below
     * throws.
     */
    fun GetEmpListByStdAndClass(){
        var stdclslist=ArrayList<StandardsAndClasses>()
        // One StandardsAndClasses per subject entry, so duplicate standard and class pairs are
        // sent as they appear.
        for(std in CoordHomeFragment.loggedinassistant!!.mysubjects){
            stdclslist.add(StandardsAndClasses(std.standardId,std.classId))
        }
        ApiServiceClass.doLogin().CoordGetEmployeeListByStd("bearer ${Constants.token}",stdclslist).enqueue(object :
            Callback<ArrayList<CoordEmployeeListResponse>> {
            override fun onFailure(call: Call<ArrayList<CoordEmployeeListResponse>>, t: Throwable) {

                Toast.makeText(context ?: return,t.message,Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<ArrayList<CoordEmployeeListResponse>>, response: Response<ArrayList<CoordEmployeeListResponse>>) {
                if (context == null) return

                if(response.isSuccessful){

                    myemplist=response.body()!!

                    // Setting a new adapter resets the spinner, which then reports its first item
                    // through onItemSelected and fills astid.
                    spnclname.adapter=CoordinatorEmpNameListAdapter(context!!,myemplist)
                }
            }

        })
    }
}
