/*
 * Shows an observer's dashboard: a header with name, role label and photo, a list of class
 * details, and a leave summary panel. onCreateView inflates the layout and stores each view in a
 * field, and onViewCreated then fills the header and list from the assistant record held in
 * ObserverHomeFragment's companion. onViewCreated also starts an asynchronous leave-status request
 * whose callback reveals the summary panel on success. GetleaveStatus refetches the assistant
 * record, stores it back into that companion field and redraws the header.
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

import com.zenvino.mysecondmyinstitute.ApiClass
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataResponse
import com.zenvino.mysecondmyinstitute.ui.EmpLeaveStatusResponse
import com.zenvino.mysecondmyinstitute.ui.home.ObserverHomeFragment.Companion.loggedinassistant
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ObserverDashboard : Fragment(){
    var mySharedkeys: SharedPreferences? = null
    var loutbottom: LinearLayout? = null
    var txttotalleave: TextView? = null
    var txttotalconsumed: TextView? = null
    var txttotalremaining: TextView? = null
    /**
     * Assigned only in the successful branch of the leave-status callback, so reading it before a
     * response arrives throws UninitializedPropertyAccessException.
     */
    lateinit var EmpLeaveStatus: EmpLeaveStatusResponse
    var txtname: TextView? = null
    var txtstandard: TextView? = null
    /**
     * Set in onCreateView and used later as the Picasso target, so image loads must come after
     * view creation.
     */
    lateinit var imgprofile: RoundedImageView
    var lstteachersubects: ListView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.coorddashboard, container, false)

        loutbottom = root.findViewById(R.id.loutbottom)
        // The leave panel starts hidden and is shown only once the leave request succeeds, so
        // failed or pending requests never display stale numbers.
        loutbottom!!.visibility = View.GONE
        txttotalleave = root.findViewById(R.id.txttotalleave)
        txttotalconsumed = root.findViewById(R.id.txttotalconsumed)
        txttotalremaining = root.findViewById(R.id.txttotalremaining)
        txtstandard = root.findViewById(R.id.txtstd)
        txtname = root.findViewById(R.id.txtname)
        lstteachersubects = root.findViewById<View>(R.id.lstclassdetails) as ListView
        mySharedkeys = getActivity()!!.getSharedPreferences(Constants.sharedKeys, Context.MODE_PRIVATE)
        imgprofile = root.findViewById(R.id.imghprofile)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This relies on assistant data already stored in ObserverHomeFragment. When it is null, the
        // header, class list and leave request are all skipped, so the panel stays hidden.
        if (loggedinassistant==null) return
        txtname!!.setText(loggedinassistant!!.name+"")
        txtstandard!!.setText("Observer")
        // The photo path is appended straight to AppFunctions.baseUrl, so myPhoto is expected to
        // be relative to that base.
        var s =   AppFunctions.baseUrl+loggedinassistant!!.myPhoto+""
        Picasso.get().load(s).into(imgprofile)
        // Rows come from myclassdetail of the same shared assistant record used for the header.
        val teacherclasslistadapter = AssistantDashboardAdapter(
            getContext()!!,
            loggedinassistant!!.myclassdetail
        )
        lstteachersubects!!.setAdapter(teacherclasslistadapter)
        // Called on every view creation, so recreating the fragment sends a new request.
        GetEmpLeaveListStatus()
    }
    fun GetEmpLeaveListStatus() {
        var api: ApiClass? = ApiServiceClass.doLogin()
        // The logged-in employee id is passed as both numeric arguments, and the token carries a
        // "bearer " prefix; toInt() throws NumberFormatException if the id string is not numeric.
        api!!.CoordGetEmployeeLeaveListStatus("bearer " + Constants.token,LoginActvity.myloginresponse!!
            .employeeId.toInt(),LoginActvity.myloginresponse!!
            .employeeId.toInt()
        )
            .enqueue(object : Callback<EmpLeaveStatusResponse?> {
                // Retrofit delivers Android callbacks on the main thread, which is why views are
                // updated directly here.
                override fun onResponse(call: Call<EmpLeaveStatusResponse?>, response: Response<EmpLeaveStatusResponse?>) {
                    if (response.isSuccessful) {
                        // A successful response with an empty body makes this throw, and the panel
                        // stays hidden.
                        EmpLeaveStatus = response!!.body()!!
                        loutbottom!!.visibility = View.VISIBLE
                        txttotalleave!!.text = EmpLeaveStatus.totalLeave.toString()+""
                        txttotalconsumed!!.text = EmpLeaveStatus!!.totalConsumed.toString()+""
                        // The "remaining" field is filled from pendingLeaves, not from a
                        // subtraction of consumed from total.
                        txttotalremaining!!.text = EmpLeaveStatus!!.pendingLeaves.toString()+""


                    } else {loutbottom!!.visibility = View.GONE }
                }
                // Covers transport errors such as no network; the panel is hidden again and the
                // throwable's message is shown when a context is still attached.
                override fun onFailure(call: Call<EmpLeaveStatusResponse?>, t: Throwable) {
                    context?.let { Toast.makeText(it, t.message, Toast.LENGTH_LONG).show() }
                    loutbottom!!.visibility = View.GONE
                }
            })

    }
    /**
     * Builds the request from the login response's employee id and year, both parsed with toInt().
     */
    fun GetleaveStatus() {
        val param: AssistantGetAssistantDataParameter = AssistantGetAssistantDataParameter(
            LoginActvity.myloginresponse!!.employeeId.toInt(),
            LoginActvity.myloginresponse!!.year.toInt()
        )
        val api: ApiClass = ApiServiceClass.doLogin()
        api.AssistantGetAssistantData("bearer " + Constants.token, param)
            .enqueue(object : Callback<AssistantGetAssistantDataResponse?> {
                override fun onResponse(
                    call: Call<AssistantGetAssistantDataResponse?>,
                    response: Response<AssistantGetAssistantDataResponse?>
                ) {
                    if (response.isSuccessful) {
                        // This overwrites the shared companion value in ObserverHomeFragment, so
                        // other screens reading loggedinassistant see the new data too.
                        loggedinassistant = response!!.body()!!
                        txtname!!.setText(loggedinassistant!!.name + "")
                        // This path labels the user "Coordinator", while onViewCreated labels the
                        // same header "Observer".
                        txtstandard!!.setText("Coordinator")
                        val s: String = AppFunctions.baseUrl + loggedinassistant!!.myPhoto + ""
                        Picasso.get().load(s).into(imgprofile)
                    }
                }

                override fun onFailure(call: Call<AssistantGetAssistantDataResponse?>, t: Throwable) {
                    // Shows a fixed message instead of the throwable's text, and leaves the header
                    // with whatever it showed before.
                    Toast.makeText(getContext()!!, "Could not load data!!", Toast.LENGTH_LONG).show()

                }
            })
    }

}
