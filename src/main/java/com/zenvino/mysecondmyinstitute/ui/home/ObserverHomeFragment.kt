/*
 * Builds the observer's home screen. It inflates the layout, wires each dashboard card to swap a
 * different fragment into mycontainer, and offers logout and a role switch. Once the view exists,
 * onViewCreated clears the other role screens' cached user, marks the current role as Observer,
 * then starts two independent asynchronous requests. One fills the name, role label and profile
 * photo; the other replaces the shared standards list. Both read LoginActvity.myloginresponse with
 * !! and throw if login has not set it.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataResponse
import com.zenvino.mysecondmyinstitute.ui.CoordGetStandardsResponse
import com.zenvino.mysecondmyinstitute.ui.CoordStandardsByCoordinatorParam
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ObserverHomeFragment : Fragment() {

    /**
     * Assigned in onCreateView and used only by the logout card to wipe stored values.
     */
    var mySharedkeys : SharedPreferences?= null
    var txtname: TextView? =null
    var txtstandard: TextView? =null

    /**
     * Assigned near the end of onCreateView; GetTeacherData loads the photo into it, so that
     * request must start after the view is built, which onViewCreated guarantees.
     */
    lateinit var imgprofile : RoundedImageView
    lateinit var btnswitch: Button

    /**
     * Shared by every instance: loggedinassistant holds the last fetched profile and MediumLists
     * the last fetched standards, both overwritten only on a successful response.
     */
    companion object{
        var loggedinassistant: AssistantGetAssistantDataResponse? =null
        var MediumLists = ArrayList<CoordGetStandardsResponse>()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        var view:View = inflater.inflate(R.layout.observerhomefragment, container, false)

        mySharedkeys = activity!!.getSharedPreferences(Constants.sharedKeys, 0)


        txtname=view.findViewById(R.id.txtname)
        txtstandard=view.findViewById(R.id.txtstd)


        btnswitch=view.findViewById(R.id.btnswitch)
        btnswitch.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {

                // The options screen is built from the login's role value, so this throws if the
                // login response is gone.
                val fragment =  OptionsFragment(LoginActvity.myloginresponse!!.myrol)
                fragmentManager!!.beginTransaction().replace(R.id.mycontainer, fragment)
                    .commit()
            }

        })
        // The role switch is only offered to users with more than one role
        if(MainActivity.isMultiRole)
            btnswitch.visibility =View.VISIBLE
        else
            btnswitch.visibility =View.GONE
        view.findViewById<CardView>(R.id.cadobdiscipline).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {

                fragmentManager?.beginTransaction()?.replace(R.id.mycontainer, ObserverDisciplineList())?.commit()
            }

        })
        view.findViewById<CardView>(R.id.cadobchklist).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {

                fragmentManager?.beginTransaction()?.replace(R.id.mycontainer, ObserverObserverListFragment())?.commit()
            }

        })

        view.findViewById<CardView>(R.id.cadprofile).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {

                fragmentManager?.beginTransaction()?.replace(R.id.mycontainer, ObserverProfile())?.commit()
            }

        })

        view.findViewById<CardView>(R.id.cadoblogout).setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View?) {
                // Removes every key in the preferences file, and commit writes synchronously, so
                // nothing stored survives into the login screen started below.
                val edit = mySharedkeys!!.edit()
                edit.clear()
                edit.commit()
                val intent = Intent(
                    activity!!,
                    LoginActvity::class.java)
                // NO_HISTORY keeps the login activity out of the back stack once the user leaves
                // it, and finish removes this activity so Back cannot return here after logout.
                intent.flags =
                    Intent.FLAG_ACTIVITY_NO_HISTORY
                startActivity(intent)
                activity!!.finish()

            }

        })
        imgprofile=view.findViewById(R.id.imghprofile)

        return view
    }

    fun GetStandards() {




        // employeeId goes through toInt(), so a non-numeric id throws before any request is made.
        val getStandardParam = CoordStandardsByCoordinatorParam(LoginActvity.myloginresponse!!.employeeId.toInt())

        // The stored token is sent with a "bearer " prefix in front of it.
        val call: Call<ArrayList<CoordGetStandardsResponse>> =
            ApiServiceClass.doLogin().CoordGetStandardsbyCoord("bearer " + Constants.token, getStandardParam)


        call.enqueue(object : Callback<ArrayList<CoordGetStandardsResponse>> {
            override fun onFailure(call: Call<ArrayList<CoordGetStandardsResponse>>, t: Throwable) {
                // context!! throws if the fragment has been detached by the time the callback
                // runs; the catch swallows that so no toast appears.
                try {
                    Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()

                } catch (ex: Exception) {

                }
            }

            override fun onResponse(
                call: Call<ArrayList<CoordGetStandardsResponse>>,
                response: Response<ArrayList<CoordGetStandardsResponse>>
            ) {
                // A failed status is ignored silently, and a successful response with no body
                // makes body()!! throw into the empty catch; in both cases MediumLists keeps its
                // previous contents.
                try {
                    if (response.isSuccessful) {

                        val getStandardResponse = response.body()!!
                        MediumLists = getStandardResponse
                    }
                } catch (ex: Exception) {

                }
            }


        })

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clearing the other roles' cached users means only this role's data stays set after
        // switching.
        CoordHomeFragment.loggedinassistant =null
        TeacherHomeFragment.loggedinteacher =null
        MainActivity.currentrole= "Observer"

        GetTeacherData()
        GetStandards()

    }
    fun GetTeacherData() {

        val assistantGetAssistantDataParameter = AssistantGetAssistantDataParameter(
            LoginActvity.myloginresponse!!.employeeId.toInt(), LoginActvity.myloginresponse!!.year.toInt()
        )


        val callgetDashboardDetail: Call<AssistantGetAssistantDataResponse> =
            ApiServiceClass.doLogin().CoordGetCoordinatorData("bearer " + Constants.token, assistantGetAssistantDataParameter)
        callgetDashboardDetail.enqueue(object : Callback<AssistantGetAssistantDataResponse> {
            override fun onResponse(
                call: Call<AssistantGetAssistantDataResponse>,
                response: Response<AssistantGetAssistantDataResponse>
            ) {
                // Unlike GetStandards, this handler has no try/catch, so an empty successful body
                // throws out of the callback; a failed status leaves the name, label and photo as
                // the layout defines them.
                if (response.isSuccessful) {
                    val getDashboardDataResponse = response.body()!!

                    loggedinassistant = getDashboardDataResponse
                    txtname!!.text = loggedinassistant!!.name
                    txtstandard!!.text = "Observer"

                    // The photo URL is the base URL with the returned photo path appended
                    // directly, with no separator added.
                    val imgprofilee = AppFunctions.baseUrl + loggedinassistant!!.myPhoto

                    Picasso.get().load(imgprofilee).into(imgprofile)
                }
            }

            override fun onFailure(call: Call<AssistantGetAssistantDataResponse>, t: Throwable) {
                try {
                    Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()

                } catch (ex: Exception) {

                }
            }

        })
    }
}
