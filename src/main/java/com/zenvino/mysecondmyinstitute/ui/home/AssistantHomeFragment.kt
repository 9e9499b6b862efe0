/*
 * Builds the assistant's home dashboard. onCreateView inflates the layout and wires each card so
 * that a tap replaces the content of R.id.mycontainer with a destination fragment; it also sets up
 * the role switch and logout. onViewCreated clears the cached coordinator and teacher records,
 * then fills the header either from the companion cache or from an authorized Retrofit call. The
 * call's result enables or disables most cards depending on whether the assistant has any
 * subjects. The lateinit card fields are bound in onCreateView and read in GetTeacherData, so that
 * order of calls must hold.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataResponse
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A Fragment hosted in an activity whose layout holds R.id.mycontainer, which every card tap
 * replaces.
 */
class AssistantHomeFragment : Fragment() {
    var txtstandard: TextView? = null
    /**
     * Bound at the end of onCreateView; Picasso loads the profile photo into it once the assistant
     * data is known.
     */
    lateinit var imgprofile: RoundedImageView
    lateinit var btnswitch: Button
    lateinit var cadattendance: CardView
    lateinit var cadmsgs: CardView
    lateinit var cadtest: CardView
    lateinit var cadhomework: CardView
    lateinit var caddstudy: CardView
    lateinit var cadleave: CardView
    lateinit var caddiscipline: CardView
    lateinit var cadchecklist: CardView
    lateinit var cadprofile: CardView
    lateinit var cadlogout: CardView
    lateinit var cadtimetable: CardView
    /**
     * Opened in onCreateView from the file named by Constants.sharedKeys; logout erases every key
     * in it.
     */
    var mySharedkeys: SharedPreferences? = null
    var txtname: TextView? = null
    /**
     * Made visible when the assistant has no subjects, and hidden otherwise.
     */
    lateinit var txterrormsg: TextView

    companion object{
        /**
         * Process-wide cache of the assistant's profile, shared by every instance of this
         * fragment; null means GetTeacherData must fetch it, and logout resets it to null.
         */
        var loggedinassistant:AssistantGetAssistantDataResponse?=null
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        var view = inflater.inflate(R.layout.assistantloggedinfragment, container, false)

        // activity!! throws if the fragment is not attached when the view is created.
        mySharedkeys = activity!!.getSharedPreferences(Constants.sharedKeys, Context.MODE_PRIVATE)

        cadattendance=view.findViewById(R.id.cadattendance)
        txterrormsg=view.findViewById(R.id.txterrormsg)
        txtstandard = view.findViewById(R.id.txtstd)
        txtname = view.findViewById(R.id.txtname)
        cadtimetable = view.findViewById(R.id.cadtimetable)
        btnswitch = view.findViewById(R.id.btnswitch)

        // Records the active role in MainActivity's shared state so that other screens can read
        // it.
        MainActivity.currentrole="assistant"

        btnswitch.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Depends on LoginActvity.myloginresponse being set by the login flow; its myrol
                // decides which options OptionsFragment offers.
                val myrol = LoginActvity.myloginresponse!!.myrol
                val fragment = OptionsFragment(myrol)
                fragmentManager!!.beginTransaction().replace(R.id.mycontainer, fragment)
                    .commit()
            }

        })

        // The switch is shown only for users with more than one role.
        if (MainActivity.isMultiRole)
            btnswitch.visibility = View.VISIBLE
        else
            btnswitch.visibility = View.GONE

        cadtimetable.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The transaction is not added to the back stack, so the system back button does
                // not pop it back to this dashboard; the same holds for every card below.
                fragmentManager?.beginTransaction()?.replace(
                    R.id.mycontainer,
                    AssistantTimeTable()
                )?.commit()
            }

        })

        cadattendance.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                fragmentManager?.beginTransaction()?.replace(
                    R.id.mycontainer,
                    AssistanceAttendanceList()
                )?.commit()
            }

        })

        cadtest = view.findViewById<CardView>(R.id.cadtest)
        cadtest.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                fragmentManager?.beginTransaction()
                    ?.replace(R.id.mycontainer, AssistantTestList())?.commit()
            }

        })

        cadhomework = view.findViewById<CardView>(R.id.cadhomework)
        cadhomework.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                fragmentManager?.beginTransaction()?.replace(
                    R.id.mycontainer,
                    AssistantHomeWorkList()
                )?.commit()
            }

        })

        cadmsgs = view.findViewById<CardView>(R.id.cadmsgs)
        cadmsgs.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                fragmentManager?.beginTransaction()?.replace(
                    R.id.mycontainer,
                    AssistantLectureDetail()
                )?.commit()
            }

        })

        caddstudy = view.findViewById<CardView>(R.id.caddisci)
        caddstudy.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                fragmentManager?.beginTransaction()?.replace(
                    R.id.mycontainer,
                    AssistantStudyMaterial()
                )?.commit()
            }

        })

        cadleave = view.findViewById<CardView>(R.id.cadleave)
        cadleave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                fragmentManager?.beginTransaction()?.replace(
                    R.id.mycontainer,
                    AssistantEmpLeaveListFragment()
                )?.commit()
            }

        })

        caddiscipline = view.findViewById<CardView>(R.id.caddiscipline)
        caddiscipline.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                fragmentManager?.beginTransaction()?.replace(
                    R.id.mycontainer,
                    AssistantDisciplineList()
                )?.commit()
            }

        })

        cadchecklist = view.findViewById<CardView>(R.id.cadchecklist)
        cadchecklist.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                fragmentManager?.beginTransaction()?.replace(
                    R.id.mycontainer,
                    AssistantCheckListFragment()
                )?.commit()
            }

        })


        cadprofile = view.findViewById<CardView>(R.id.cadprofile)
        cadprofile.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                fragmentManager?.beginTransaction()?.replace(
                    R.id.mycontainer,
                    AssistantProfile()
                )?.commit()
            }

        })

        // logout...
        cadlogout = view.findViewById<CardView>(R.id.cadlogout)
        cadlogout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View) {
                // commit() writes synchronously, so the stored keys are gone before the login
                // screen starts and reads them.
                val editor = mySharedkeys!!.edit()
                editor.clear()
                editor.commit()
                // Clearing the cache makes the next login fetch fresh assistant data instead of
                // showing this user's.
                loggedinassistant = null
                val intent = Intent(activity!!, LoginActvity::class.java)
                // With FLAG_ACTIVITY_NO_HISTORY, the login activity is dropped from history as
                // soon as the user leaves it.
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                startActivity(intent)
                // Finishing the host activity stops back navigation from returning to the
                // logged-out dashboard.
                activity!!.finish()
            }

        })
        imgprofile = view.findViewById(R.id.imghprofile)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting the other roles' caches makes their home screens reload data when the user
        // switches role.
        CoordHomeFragment.loggedinassistant=null
        TeacherHomeFragment.loggedinteacher=null

        // Runs after onCreateView has bound the lateinit cards that it enables or disables.
        GetTeacherData()
        checkPermission()
    }

    fun checkPermission() {
        // Only the write permission is checked; if it is missing, both write and read are
        // requested with request code 1, and the result goes to the host activity's permission
        // callback.
        if (context!!.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.v("permit", "Permission is granted")
        } else {
            Log.v("permit", "Permission is revoked")
            ActivityCompat.requestPermissions(
                activity!!,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ), 1
            )
        }
    }

    /**
     * Uses loggedinassistant when it is present; otherwise it fetches the data asynchronously and
     * caches it before updating the header and cards.
     */
    fun GetTeacherData() {
        if(loggedinassistant==null) {

            // Both the employee id and the year come from the stored login response, which must be
            // non-null here.
            var p = AssistantGetAssistantDataParameter(LoginActvity.myloginresponse!!.employeeId.toInt(),LoginActvity.myloginresponse!!.year.toInt())

            // The token is sent as a bearer Authorization header; enqueue returns at once and the
            // callback runs later on the main thread.
            ApiServiceClass.doLogin().AssistantGetAssistantData(
                "bearer " + Constants.token,p
            ).enqueue(object : Callback<AssistantGetAssistantDataResponse> {
                override fun onResponse(
                    call: Call<AssistantGetAssistantDataResponse>,
                    response: Response
                    <AssistantGetAssistantDataResponse>
                ) {
                    if (response.isSuccessful) {
                        // body()!! throws if a successful response carries no body.
                        loggedinassistant =
                            response.body()!!
                        // An empty subject list shows the error text and disables nine cards; for
                        // example, size 0 disables them and size 3 enables them. The timetable,
                        // logout and switch controls are not part of this toggle.
                        if(loggedinassistant!!.mysubjects.size<=0)
                        {
                            txterrormsg.visibility=View.VISIBLE
                            cadattendance.isEnabled=false
                            cadchecklist.isEnabled=false
                            caddiscipline.isEnabled=false
                            caddstudy.isEnabled=false
                            cadhomework.isEnabled=false
                            cadleave.isEnabled=false
                            cadmsgs.isEnabled=false
                            cadprofile.isEnabled=false
                            cadtest.isEnabled=false
                        }
                        else{
                            txterrormsg.visibility=View.GONE
                            cadattendance.isEnabled=true
                            cadchecklist.isEnabled=true
                            caddiscipline.isEnabled=true
                            caddstudy.isEnabled=true
                            cadhomework.isEnabled=true
                            cadleave.isEnabled=true
                            cadmsgs.isEnabled=true
                            cadprofile.isEnabled=true
                            cadtest.isEnabled=true
                        }

                        txtname!!.text =
                            "" + loggedinassistant!!.name
                        // A fixed role label is shown, whatever the response contains.
                        txtstandard!!.text = "Assistant"

                        var photo =loggedinassistant!!.myPhoto
                        // The photo value is appended to the base URL with no separator added, so
                        // myPhoto must be a path that continues it directly.
                        var photourl = AppFunctions.baseUrl+photo

                        Picasso.get().load(photourl)
                            .into(imgprofile)
                    } else {

                        // On a non-success HTTP status, the labels are blanked, the cards keep
                        // their state from the layout, and the cache stays null.
                        txtname!!.setText("")
                        txtstandard!!.setText("")
                    }
                }

                // A transport failure leaves the screen as inflated and the cache null, so the
                // next call to GetTeacherData tries the request again.
                override fun onFailure(call: Call<AssistantGetAssistantDataResponse>, t: Throwable) {
                }


            })
        }

        else{
            // Cached path: the same UI update as the network branch, applied at once without a
            // request.
            if(loggedinassistant!!.mysubjects.size<=0)
            {
                txterrormsg.visibility=View.VISIBLE
                cadattendance.isEnabled=false
                cadchecklist.isEnabled=false
                caddiscipline.isEnabled=false
                caddstudy.isEnabled=false
                cadhomework.isEnabled=false
                cadleave.isEnabled=false
                cadmsgs.isEnabled=false
                cadprofile.isEnabled=false
                cadtest.isEnabled=false
            }
            else{
                txterrormsg.visibility=View.GONE
                cadattendance.isEnabled=true
                cadchecklist.isEnabled=true
                caddiscipline.isEnabled=true
                caddstudy.isEnabled=true
                cadhomework.isEnabled=true
                cadleave.isEnabled=true
                cadmsgs.isEnabled=true
                cadprofile.isEnabled=true
                cadtest.isEnabled=true
            }

            txtname!!.text =
                "" + loggedinassistant!!.name
            txtstandard!!.text = "Assistant"

            var photo =loggedinassistant!!.myPhoto
            // The URL is built the same way as in the network branch.
            var photourl = AppFunctions.baseUrl+photo

            Picasso.get().load(photourl)
                .into(imgprofile)
        }
    }

}
