/*
 * Shows a coordinator's dashboard with their name, a fixed "Coordinator" title, a profile photo, a
 * list of class details and a leave summary panel. onCreateView binds the views and hides the
 * leave panel. onViewCreated then fills them from the shared loggedinassistant kept in
 * CoordHomeFragment's companion and starts the leave-status request. That request runs
 * asynchronously through Retrofit's enqueue, and only its success callback makes the leave panel
 * visible. GetleaveStatus fetches the assistant record by employee id and year, writes it back
 * into the shared loggedinassistant and refreshes the header fields.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity.Companion.myloginresponse
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataResponse
import com.zenvino.mysecondmyinstitute.ui.EmpLeaveStatusResponse
import com.zenvino.mysecondmyinstitute.ui.home.CoordHomeFragment.Companion.loggedinassistant
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordDashboard : Fragment() {
    var txtname: TextView? = null
    var txtstandard: TextView? = null
    var lstteachersubects: ListView? = null
    /**
     * Must be bound in onCreateView before any Picasso load targets it; lateinit throws if it is
     * read earlier.
     */
    lateinit var imgprofile: RoundedImageView
    var txttotalleave: TextView? = null
    var txttotalconsumed: TextView? = null
    var txttotalremaining: TextView? = null
    var loutbottom: LinearLayout? = null
    /**
     * Assigned only in a successful leave-status response, so reading it before that throws.
     */
    lateinit var EmpLeaveStatus: EmpLeaveStatusResponse

    var mySharedkeys: SharedPreferences? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        val root: View = inflater!!.inflate(R.layout.coorddashboard, container, false)
        loutbottom = root.findViewById(R.id.loutbottom)
        // Starts hidden so that empty leave counts never show before the request has succeeded.
        loutbottom!!.visibility = View.GONE
        txttotalleave = root.findViewById(R.id.txttotalleave)
        txttotalconsumed = root.findViewById(R.id.txttotalconsumed)
        txttotalremaining = root.findViewById(R.id.txttotalremaining)
        txtstandard = root.findViewById(R.id.txtstd)
        txtname = root.findViewById(R.id.txtname)
        lstteachersubects = root.findViewById<View>(R.id.lstclassdetails) as ListView
        mySharedkeys = activity!!.getSharedPreferences(Constants.sharedKeys, Context.MODE_PRIVATE)
        imgprofile = root.findViewById(R.id.imghprofile)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no assistant loaded, the header, the class list and the leave request are all
        // skipped, and the leave panel stays hidden.
        if (loggedinassistant == null)
            return

        // Prepending "" turns the value into a String; in Kotlin a null name becomes the text
        // "null".
        txtname!!.text = ""+loggedinassistant!!.name
        txtstandard!!.text = "Coordinator"

        var emppic = loggedinassistant!!.myPhoto
        // The stored photo path is appended directly to the base URL, with no separator added in
        // between.
        var imgnewurl = AppFunctions.baseUrl + emppic
        Picasso.get().load(imgnewurl).into(imgprofile)
        var adapter = AssistantDashboardAdapter(context!!, loggedinassistant!!.myclassdetail)
        lstteachersubects!!.adapter = adapter
        GetEmpLeaveListStatus()

    }

    fun GetEmpLeaveListStatus() {

        var ac = ApiServiceClass.doLogin()
        var head = "bearer " + Constants.token
        // The login response's employee id is passed as both integer arguments; toInt throws if it
        // cannot be parsed.
        ac.CoordGetEmployeeLeaveListStatus(head,myloginresponse!!.employeeId.toInt(),myloginresponse!!.employeeId.toInt()).enqueue(object : Callback<EmpLeaveStatusResponse> {
            override fun onFailure(call: Call<EmpLeaveStatusResponse>, t: Throwable) {
                // The callback may run after the fragment has detached, when context is null.
                context?.let { Toast.makeText(it, t.message, Toast.LENGTH_LONG).show() }
                loutbottom!!.visibility = View.GONE
            }

            override fun onResponse(call: Call<EmpLeaveStatusResponse>, response: Response<EmpLeaveStatusResponse>) {
                if (response.isSuccessful)
                {
                    // body()!! throws if a successful response arrives with no body.
                    EmpLeaveStatus = response.body()!!
                    loutbottom!!.visibility = View.VISIBLE
                    txttotalleave!!.text = "" + EmpLeaveStatus.totalLeave
                    txttotalconsumed!!.text = "" + EmpLeaveStatus.totalConsumed
                    txttotalremaining!!.text = "" + EmpLeaveStatus.pendingLeaves
                }
                else
                {
                    // An unsuccessful HTTP response hides the panel without showing any message,
                    // unlike the network failure path above.
                    loutbottom!!.visibility = View.GONE
                }
            }
        })
    }
    fun GetleaveStatus()
    {
        // Both the employee id and the year come from the login response and are converted with
        // toInt.
        var myass = AssistantGetAssistantDataParameter(myloginresponse!!.employeeId.toInt(),myloginresponse!!.year.toInt())
        var ac = ApiServiceClass.doLogin()
        var head = "bearer " + Constants.token
        ac.AssistantGetAssistantData(head,myass).enqueue(object : Callback<AssistantGetAssistantDataResponse>{
            override fun onFailure(call: Call<AssistantGetAssistantDataResponse>, t: Throwable) {
                Toast.makeText(context!!,"Could not load data!!",Toast.LENGTH_LONG).show()
            }
            override fun onResponse(call: Call<AssistantGetAssistantDataResponse>, response: Response<AssistantGetAssistantDataResponse>) {
                if (response.isSuccessful)
                {
                    // This replaces the companion-held value, so any other fragment that reads
                    // loggedinassistant sees this new record.
                    loggedinassistant = response.body()!!
                    txtname!!.text = ""+loggedinassistant!!.name
                    txtstandard!!.text = "Coordinator"

                    var emppic = loggedinassistant!!.myPhoto
                    var imgnewurl = AppFunctions.baseUrl + emppic
                    Picasso.get().load(imgnewurl).into(imgprofile)
                }
            }
        })
    }
}
