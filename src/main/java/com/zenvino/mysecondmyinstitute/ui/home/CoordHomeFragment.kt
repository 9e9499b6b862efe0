/*
 * Builds the coordinator's home screen. It inflates a layout of cards, each of which swaps the
 * fragment in R.id.mycontainer for another screen, and a logout card that clears stored
 * preferences and returns to the login activity. Once the view exists, onViewCreated clears the
 * cached assistant and teacher profiles, marks the role as coordinator and starts two asynchronous
 * requests. One request fills the header name, the "Coordinator" label and the profile photo. The
 * other stores the coordinator's standards in the shared companion list mediumLists, and both read
 * the employee id from LoginActvity.myloginresponse, which must be set before this view is
 * created.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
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

class CoordHomeFragment : Fragment() {

    /**
     * Opened in onCreateView with mode 0, which is Context.MODE_PRIVATE, and emptied by the logout
     * card.
     */
    var mySharedkeys: SharedPreferences?=null
    /**
     * Assigned in onCreateView and written by the GetTeacherData callback once the profile
     * arrives.
     */
    var txtname: TextView?=null
    var txtstandard  : TextView?=null
    lateinit var btnswitch : Button
    /**
     * Assigned last in onCreateView, before the Picasso load in GetTeacherData can target it.
     */
    lateinit var imgprofile : RoundedImageView


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment

        val v: View    = inflater.inflate(R.layout.coordhomefragment, container, false)

        // activity!! throws if the fragment is not attached when its view is created.
        mySharedkeys = activity!!.getSharedPreferences(
            Constants.sharedKeys,
            0
        )

        txtname=v.findViewById(R.id.txtname)
        txtstandard=v.findViewById(R.id.txtstd)
        btnswitch=v.findViewById(R.id.btnswitch)

        // Opens OptionsFragment with the role from the login response, so a user with several
        // roles can pick another; this throws if myloginresponse is null.
        btnswitch.setOnClickListener(View.OnClickListener {

            val myrol = LoginActvity.myloginresponse!!.myrol
            var fragment =  OptionsFragment(myrol)
            fragmentManager!!.beginTransaction().replace(R.id.mycontainer, fragment).commit()
        })

        // The switch button is shown only when MainActivity.isMultiRole is true, so single-role
        // users never reach OptionsFragment from here.
        if(MainActivity.isMultiRole)
        {
            btnswitch.visibility=View.VISIBLE
        }
        else
        {
            btnswitch.visibility=View.GONE
        }

        v.findViewById<CardView>(R.id.cadtestplan).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(
                R.id.mycontainer,
                CoordTestPlan()
            )?.commit()
        }

        v.findViewById<CardView>(R.id.cadempleave).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(
                R.id.mycontainer,
                CoordEmpLeaveListFragment()
            )?.commit()
        }

        v.findViewById<CardView>(R.id.cadtest).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(
                R.id.mycontainer,
                CoordinatorTestList()
            )?.commit()
        }


        v.findViewById<CardView>(R.id.cadtimetable).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(
                R.id.mycontainer,
                CoordTimeTable()
            )?.commit()
        }
        v.findViewById<CardView>(R.id.cadcoordattend).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(
                R.id.mycontainer,
                CoordAttendanceList()
            )?.commit()
        }
        v.findViewById<CardView>(R.id.cadhomework).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(
                R.id.mycontainer,
                TeacherHomeWorkList()
            )?.commit()
        }

        v.findViewById<CardView>(R.id.cadprofile).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(
                R.id.mycontainer,
                CoordProfile()
            )?.commit()
        }


        // Kept in a variable because its visibility is also set after the listener.
        val admsg = v.findViewById<CardView>(R.id.cadmsgs)
        admsg.setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(
                R.id.mycontainer,
                AssistantLectureDetail()
            )?.commit()
        }

        // The card stays in the layout but is hidden, so its listener only runs if other code
        // makes it visible.
        admsg.visibility = View.GONE


        v.findViewById<CardView>(R.id.caddisci).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(
                R.id.mycontainer,
                CoordSyllabousList()
            )?.commit()
        }

        v.findViewById<CardView>(R.id.cadcdleave).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(
                R.id.mycontainer,
                CoordEmpLeaveListFragment()
            )?.commit()
        }

        v.findViewById<CardView>(R.id.cadcochklist).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(
                R.id.mycontainer,
                CoordCheckListFragment()
            )?.commit()
        }

        v.findViewById<CardView>(R.id.cadlogout).setOnClickListener {

            // clear removes every key in this preferences file, and commit writes synchronously,
            // so the login screen starts with no stored keys.
            val editor: SharedPreferences.Editor = mySharedkeys!!.edit()

            editor.clear()
            editor.commit()

            val context: Context = activity!!
            val intent = Intent(context, LoginActvity::class.java)
            // FLAG_ACTIVITY_NO_HISTORY keeps the login activity off the back stack once the user
            // leaves it, and finish removes the current activity so Back cannot return here.
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            startActivity(intent)
            activity!!.finish()

        }

        imgprofile=v.findViewById(R.id.imghprofile)
        return v
    }

    /**
     * Companion fields are shared by every instance of this fragment and can be read by other
     * screens after the requests finish.
     */
    companion object {
        var loggedinassistant : AssistantGetAssistantDataResponse?=null
        var mediumLists : ArrayList<CoordGetStandardsResponse> = arrayListOf()
    }

    /**
     * Sends the employee id parsed as an Int, for example "42" becomes 42, with a "bearer " token
     * header; a non-numeric id throws NumberFormatException before any request is sent.
     */
    fun GetStandards() {

        val coordparam =
            CoordStandardsByCoordinatorParam(
                Integer.parseInt(LoginActvity.myloginresponse!!.employeeId)
            )

        val call = ApiServiceClass.doLogin().CoordGetStandardsbyCoord("bearer " + Constants.token, coordparam)
        call.enqueue(object : Callback<ArrayList<CoordGetStandardsResponse>> {

            override fun onFailure(
                call: Call<ArrayList<CoordGetStandardsResponse>>,
                t: Throwable) {

                try {
                    // context!! throws when the fragment is already detached, and the empty catch
                    // drops that so no toast appears.
                    Toast.makeText(context!!, t.message, Toast.LENGTH_LONG).show()
                } catch (Ex: Exception) {
                }
            }

            override fun onResponse(
                call: Call<ArrayList<CoordGetStandardsResponse>>,
                response: Response<ArrayList<CoordGetStandardsResponse>>
            ) {

                // A null body makes the !! throw; the catch drops it, leaving mediumLists
                // unchanged.
                try {
                    if (response.isSuccessful) {
                        val myresponse = response.body()!!
                        // The list is replaced only on a successful response, so after a failure
                        // the previous contents of mediumLists stay in use.
                        mediumLists=myresponse
                    }
                } catch (ex: Exception) {

                }
            }
        })
    }

    /**
     * Caches are cleared and the role set before the requests start, so screens reading these
     * globals see coordinator state while the data loads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clearing the other roles' cached profiles means only loggedinassistant is filled again,
        // by GetTeacherData.
        loggedinassistant = null
        TeacherHomeFragment.loggedinteacher = null

        MainActivity.currentrole ="coordinator"

        GetTeacherData()
        GetStandards()
    }

    fun GetTeacherData() {

        // Both the employee id and the year come as strings from the login response and are parsed
        // to Int, so either being non-numeric throws here.
        val param = AssistantGetAssistantDataParameter(
            Integer.parseInt(LoginActvity.myloginresponse!!.employeeId),
            Integer.parseInt(LoginActvity.myloginresponse!!.year)
        )

        val call = ApiServiceClass.doLogin().CoordGetCoordinatorData("bearer " + Constants.token, param)
        call.enqueue(object : Callback<AssistantGetAssistantDataResponse> {

            // Failures are ignored, so the header keeps its layout defaults.
            override fun onFailure(call: Call<AssistantGetAssistantDataResponse>, t: Throwable) {


            }
            override fun onResponse(call: Call<AssistantGetAssistantDataResponse>, response: Response<AssistantGetAssistantDataResponse>) {

                // Non-success responses leave the header untouched; a successful response with a
                // null body makes the !! throw inside the callback.
                if (response.isSuccessful) {

                    val myresponse = response.body()!!
                    loggedinassistant = myresponse
                    txtname!!.text = loggedinassistant!!.name
                    txtstandard!!.text = "Coordinator"
                    var photopath = loggedinassistant!!.myPhoto
                    // The URL is plain string concatenation, so the separator between
                    // AppFunctions.baseUrl and myPhoto must come from one of the two values.
                    var imgurl = AppFunctions.baseUrl  + photopath
                    Picasso.get().load(imgurl)
                        .into(imgprofile)
                }
            }
        })
    }



}
