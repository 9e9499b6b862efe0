/*
 * Lets a user pick an employee from a spinner and then shows that employee's checklist rows in a
 * list inside a card. Once the view exists, the employee list is fetched and bound to the spinner.
 * Picking an entry stores its id in astid and its name in the shared sempname. The show button
 * sends astid and the login year to fetch checklist rows, which fill the RecyclerView and show or
 * hide the card. Every network callback returns early when the fragment has no context, so results
 * arriving after detachment are dropped.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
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
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse
import com.zenvino.mysecondmyinstitute.ui.ObserverCheckListParameter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ObserverObserverListFragment:Fragment() {

    lateinit var spnclname :Spinner;
    lateinit var btnadd :ImageButton;
    var myemplist = ArrayList<CoordEmployeeListResponse>()
    var checklistdata = ArrayList<AssistantAddEmpCheckListParameter>()
    /**
     * Id of the selected employee; it stays 0 until the spinner reports a selection, so pressing
     * show earlier sends 0.
     */
    var astid=0
    lateinit var checklisttitle:TextView;
    lateinit var recattendancelist :RecyclerView
    lateinit var adapter:ObserverCheckListDetailsAdapter
    var cadlist: CardView?=null;
    companion object {
        /**
         * Lives in the companion object, so the last selected name is shared by all instances and
         * outlasts any one fragment.
         */
        var sempname=""
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.coordchecklist, container, false)
        recattendancelist=root.findViewById(R.id.recattendancelist) as RecyclerView
        checklisttitle=root.findViewById(R.id.checklisttitle) as TextView
        recattendancelist.addItemDecoration(DividerItemDecoration(context!!,DividerItemDecoration.VERTICAL))
        spnclname=root.findViewById(R.id.spnclname)as Spinner
        val btnassattback:ImageButton = root.findViewById(R.id.btnassattback)
        btnadd = root.findViewById(R.id.btnadd)
        btnassattback.setOnClickListener{
            activity!!.onBackPressed()
        }
        spnclname.onItemSelectedListener=object :AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The cast depends on the spinner adapter returning CoordEmployeeListResponse
                // items, and a null employeeName throws here.
                var empname=parent!!.adapter.getItem(position) as CoordEmployeeListResponse
                astid=empname.employeeId
                sempname=empname.employeeName!!
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        val btnshow = root.findViewById<View>(R.id.btnclshow)
        btnshow.setOnClickListener {
            AssistanceGetCheckListDetails()
        }

        cadlist=root.findViewById(R.id.cadcolist)
        // The card starts hidden and becomes visible only after a non-empty checklist arrives.
        cadlist!!.visibility=View.GONE
        btnadd.setOnClickListener {


            val newFragment=ObserverAddObserverListFragment()
            // The replace call below adds no back stack entry, so pressing back afterwards does
            // not return to this fragment.
            val transaction = fragmentManager!!.beginTransaction()

            transaction.replace(R.id.mycontainer, newFragment)
            transaction.commit()

        }
        return root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here instead of in onCreate because the response handler writes to spnclname, which
        // is assigned only in onCreateView.
        GetEmpListByStdAndClass()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    fun AssistanceGetCheckListDetails(){
        val checklistparm= ObserverCheckListParameter(astid,LoginActvity.myloginresponse!!.year.toInt())
        // The token is sent with a "bearer " prefix in the authorization argument.
        ApiServiceClass.doLogin().ObserverChecklistDetailList("bearer "+Constants.token,checklistparm).enqueue(object :Callback<ArrayList<AssistantAddEmpCheckListParameter>>{
            override fun onResponse(
                call: Call<ArrayList<AssistantAddEmpCheckListParameter>>,
                response: Response<ArrayList<AssistantAddEmpCheckListParameter>>
            ) {
                // A late response after detachment would make the context!! calls below throw, so
                // it is ignored.
                if(context==null) return
                if(response.isSuccessful){
                    // A successful response with an empty body makes the !! throw.
                    checklistdata=response.body()!!
                    // Both branches install a fresh adapter, so an empty result also clears rows
                    // from an earlier search. For example, 3 rows make the card visible, while 0
                    // rows give an empty adapter with the card hidden.
                    if(checklistdata!!.size>0) {
                        adapter = ObserverCheckListDetailsAdapter(context!!, checklistdata)
                        recattendancelist.layoutManager = LinearLayoutManager(
                            context!!,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                        recattendancelist.adapter = adapter;
                        cadlist!!.visibility=View.VISIBLE
                    }
                    else{
                        adapter = ObserverCheckListDetailsAdapter(context!!, checklistdata)
                        recattendancelist.layoutManager = LinearLayoutManager(
                            context!!,
                            LinearLayoutManager.VERTICAL,
                            false
                        )
                        recattendancelist.adapter = adapter;
                        cadlist!!.visibility=View.GONE
                    }


                }
                else{
                    // An unsuccessful response hides the card but leaves the previous adapter
                    // attached to the list.
                    Toast.makeText(context!!,"No Checklist Found.", Toast.LENGTH_LONG).show()
                    cadlist!!.visibility=View.GONE
                }
            }

            override fun onFailure(
                call: Call<ArrayList<AssistantAddEmpCheckListParameter>>,
                t: Throwable
            ) {
                if(context==null) return
                // A network failure only shows the throwable's message, so the card keeps its
                // earlier visibility.
                Toast.makeText(context!!,t.message, Toast.LENGTH_LONG).show()
            }

        })
    }
    fun GetEmpListByStdAndClass(){
        ApiServiceClass.doLogin().ObserverGetEmployeeList("bearer "+Constants.token).enqueue(object :Callback<ArrayList<CoordEmployeeListResponse>>{
            override fun onFailure(
                call: Call<ArrayList<CoordEmployeeListResponse>>,
                t: Throwable
            ) {
                if(context==null) return
                Toast.makeText(context!!,t.message,Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ArrayList<CoordEmployeeListResponse>>,
                response: Response<ArrayList<CoordEmployeeListResponse>>
            ) {
                if(context==null) return
                if(response.isSuccessful){
                    // Setting a new adapter replaces any earlier list, and the spinner then
                    // reports a selection for that list.
                    myemplist=response.body()!!
                    spnclname.adapter=CoordinatorEmpNameListAdapter(context!!,myemplist)
                }
            }
        })
    }
}
