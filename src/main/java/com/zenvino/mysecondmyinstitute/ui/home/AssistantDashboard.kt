/*
 * Shows an assistant's dashboard: name, the fixed label "Assistant", a profile photo, a list built
 * from the assistant's class details and a leave summary panel. onCreateView binds the views and
 * must run first, because every network callback writes into them. onViewCreated reuses the
 * assistant cached in AssistantHomeFragment's companion when present, or else calls
 * GetTeacherData, which fills that shared cache so later dashboards skip the request. It then
 * always calls GetEmpLeaveListStatus, which shows the leave panel only on a successful reply. All
 * requests read ids and the token from LoginActvity.myloginresponse and Constants.token, which
 * must already be set.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataResponse
import com.zenvino.mysecondmyinstitute.ui.EmpLeaveStatusResponse
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantDashboard : Fragment() {
    /**
     * Assigned only in the successful leave-status callback; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var EmpLeaveStatus: EmpLeaveStatusResponse
    /**
     * Container for the three leave totals, kept hidden until a successful leave-status response
     * fills them.
     */
    var loutbottom: LinearLayout? = null
    var txttotalleave: TextView? = null
    var txttotalconsumed: TextView? = null
    var txttotalremaining: TextView? = null
    var txtstandard: TextView? = null
    var txtname: TextView? = null
    var mySharedkeys: SharedPreferences? = null

    lateinit var lstteachersubects: ListView
    lateinit var btnswitch: Button
    lateinit var imgprofile: RoundedImageView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val root = inflater.inflate(R.layout.assistantdashboard, container, false)

        loutbottom = root.findViewById<LinearLayout>(R.id.loutbottom)
        // Hidden at start so empty totals are not shown while the leave request is in flight.
        loutbottom!!.visibility = View.GONE

        txttotalleave = root.findViewById(R.id.txttotalleave) as TextView
        txttotalconsumed = root.findViewById(R.id.txttotalconsumed) as TextView
        txttotalremaining = root.findViewById(R.id.txttotalremaining) as TextView
        txtstandard = root.findViewById(R.id.txtstd) as TextView
        txtname = root.findViewById(R.id.txtname) as TextView
        lstteachersubects = root.findViewById(R.id.lstteachersubjects) as ListView
        // activity!! holds here because onCreateView runs only while the fragment is attached.
        mySharedkeys = activity!!.getSharedPreferences(Constants.sharedKeys, Context.MODE_PRIVATE)
        btnswitch = root.findViewById(R.id.btnswitch) as Button
        btnswitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Relies on login having set myloginresponse; if it is null, the !! throws on the
                // click.
                val myroll = LoginActvity.myloginresponse!!.myrol
                val frag = OptionsFragment(myroll)
                // replace swaps this dashboard out of mycontainer without adding to the back
                // stack, so Back does not return here.
                fragmentManager!!.beginTransaction().replace(R.id.mycontainer, frag).commit()
            }
        })

        if (MainActivity.isMultiRole) {
            btnswitch.visibility = View.VISIBLE
        } else {
            btnswitch.visibility = View.GONE
        }
        btnswitch.visibility = View.GONE

        imgprofile = root.findViewById<RoundedImageView>(R.id.imghprofile)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The companion field is shared by every instance, so once one dashboard has loaded the
        // assistant, later ones render straight from it with no request.
        if (AssistantHomeFragment.Companion.loggedinassistant == null) {
            GetTeacherData()
        } else {
            // Concatenating with "" turns a null name into the text "null" rather than failing.
            txtname!!.setText("" + AssistantHomeFragment.Companion.loggedinassistant!!.name)
            txtstandard!!.setText("Assistant")
            // The photo URL is baseUrl followed by the myPhoto path; Picasso fetches it in the
            // background and sets it on imgprofile.
            Picasso.get().load(AppFunctions.baseUrl + AssistantHomeFragment.Companion.loggedinassistant!!.myPhoto)
                .into(imgprofile)
            val myadapter = AssistantDashboardAdapter(context!!, AssistantHomeFragment.Companion.loggedinassistant!!.myclassdetail)
            lstteachersubects.adapter = myadapter
        }

        // Leave totals are fetched on every view creation, even when the assistant came from the
        // cache.
        GetEmpLeaveListStatus()
    }

    fun GetTeacherData() {
        // Both ids go through !! and toInt, so a null or non-numeric value throws here on the main
        // thread; this method has no surrounding try.
        val myta: AssistantGetAssistantDataParameter = AssistantGetAssistantDataParameter(
            LoginActvity.Companion.myloginresponse!!.employeeId!!.toInt(),
            LoginActvity.Companion.myloginresponse!!.year!!.toInt()
        )
        // The header value is "bearer " followed by the token; the response arrives later in a
        // callback.
        ApiServiceClass.doLogin()!!
            .AssistantGetAssistantData("bearer" + " " + Constants.token, myta)
            .enqueue(object : Callback<AssistantGetAssistantDataResponse?> {
                override fun onFailure(call: Call<AssistantGetAssistantDataResponse?>, t: Throwable) {
                    try {
                        // context!! throws if the fragment was detached before the failure
                        // arrived; the catch then drops the toast.
                        Toast.makeText(context!!, "Could not load data!!", Toast.LENGTH_LONG).show()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                override fun onResponse(
                    call: Call<AssistantGetAssistantDataResponse?>,
                    response: Response<AssistantGetAssistantDataResponse?>
                ) {
                    // Covers a null body and a detached fragment (context!!) once the response
                    // arrives.
                    try {
                        if (response.isSuccessful) {
                            // The cache is written before the views, so a later view error still
                            // leaves it filled for the next dashboard.
                            AssistantHomeFragment.Companion.loggedinassistant = response.body()!!
                            txtname!!.setText("" + AssistantHomeFragment.Companion.loggedinassistant!!.name)
                            txtstandard!!.setText("Assistant")
                            Picasso.get().load(AppFunctions.baseUrl + AssistantHomeFragment.Companion.loggedinassistant!!.myPhoto)
                                .into(imgprofile)
                            val myadapter = AssistantDashboardAdapter(
                                context!!,
                                AssistantHomeFragment.Companion.loggedinassistant!!.myclassdetail
                            )
                            // A non-2xx reply changes nothing and leaves the cache null, so the
                            // next view creation requests again.
                            lstteachersubects.setAdapter(myadapter)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            })
    }


    fun GetEmpLeaveListStatus(){
        try {
            // Unlike GetTeacherData, the whole call sits inside try, so a null or non-numeric
            // employeeId is caught instead of crashing.
            ApiServiceClass.doLogin()!!.AssistantGetEmployeeLeaveListStatus("bearer " + Constants.token,
                LoginActvity.Companion.myloginresponse!!.employeeId!!.toInt(),LoginActvity.Companion.myloginresponse!!.employeeId!!.toInt())!!.enqueue(
                object : Callback<EmpLeaveStatusResponse?> {
                    override fun onFailure(call: Call<EmpLeaveStatusResponse?>, t: Throwable) {
                        // Shows the throwable's own message and keeps the panel hidden.
                        Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
                        loutbottom!!.visibility = View.GONE
                    }

                    override fun onResponse(call: Call<EmpLeaveStatusResponse?>, response: Response<EmpLeaveStatusResponse?>) {
                        try {
                            if (response.isSuccessful) {
                                // A null body throws here and is caught below, leaving the panel
                                // hidden.
                                EmpLeaveStatus = response.body()!!
                                loutbottom!!.visibility = View.VISIBLE

                                // Values are shown as received: totalLeave 12, totalConsumed 5,
                                // pendingLeaves 7 display as "12", "5", "7"; the remaining count
                                // is not computed here.
                                txttotalleave!!.setText("" + EmpLeaveStatus.totalLeave)
                                txttotalconsumed!!.setText("" + EmpLeaveStatus.totalConsumed)
                                txttotalremaining!!.setText("" + EmpLeaveStatus.pendingLeaves)
                            } else {
                                // A non-2xx reply hides the panel, so no stale totals stay on
                                // screen.
                                loutbottom!!.visibility = View.GONE
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                })
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends the same request as GetTeacherData and caches the result the same way, but fills the
     * list with TeacherDashboardAdapter from mysubjects instead of myclassdetail.
     */
    fun GetleaveStatus() {

        val myta: AssistantGetAssistantDataParameter = AssistantGetAssistantDataParameter(
            LoginActvity.Companion.myloginresponse!!.employeeId!!.toInt(),
            LoginActvity.Companion.myloginresponse!!.year!!.toInt()
        )

        ApiServiceClass.doLogin()!!
            .AssistantGetAssistantData("bearer" + " " + Constants.token, myta)
            .enqueue(object : Callback<AssistantGetAssistantDataResponse?> {
                override fun onFailure(call: Call<AssistantGetAssistantDataResponse?>, t: Throwable) {
                    Toast.makeText(context!!, "Could not load data!!", Toast.LENGTH_LONG).show()
                }

                override fun onResponse(
                    call: Call<AssistantGetAssistantDataResponse?>,
                    response: Response<AssistantGetAssistantDataResponse?>
                ) {

                    // The success check sits outside the try; only the body handling and view
                    // updates are guarded.
                    if (response.isSuccessful) {
                        try {

                            AssistantHomeFragment.Companion.loggedinassistant = response.body()!!
                            txtname!!.setText("" + AssistantHomeFragment.Companion.loggedinassistant!!.name)
                            txtstandard!!.setText("Assistant")
                            Picasso.get().load(AppFunctions.baseUrl + AssistantHomeFragment.Companion.loggedinassistant!!.myPhoto)
                                .into(imgprofile)
                            val myadapter = TeacherDashboardAdapter(
                                context!!,
                                AssistantHomeFragment.Companion.loggedinassistant!!.mysubjects
                            )
                            lstteachersubects.setAdapter(myadapter)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
            })
    }
}
