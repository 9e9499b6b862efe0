/*
 * Builds the teacher's home dashboard: a header showing the teacher's name, role label and photo,
 * and a grid of cards that each swap a different teacher screen into R.id.mycontainer. Teacher
 * data is cached in the companion field loggedinteacher and fetched from the server only while
 * that field is null, so later views reuse the first result. onCreateView must assign txtname,
 * txtstandard and imgprofile before onViewCreated or the network callback writes to them. The
 * logout card clears stored preferences and returns to the login screen.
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
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTeacherDataParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTeacherDataResponse
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherHomeFragment : Fragment() {

    /**
     * Opened in onCreateView and used only by the logout card, which wipes every key in it.
     */
    var mySharedkeys: SharedPreferences? = null

    lateinit var btnswitch:Button
    companion object {
        /**
         * Shared by all instances of this fragment; null means the next onViewCreated calls
         * GetTeacherData, non-null means the header is filled from it directly.
         */
        var loggedinteacher:TeacherGetTeacherDataResponse?=null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.teacher_home_fragment, container, false)
        // Recorded on every view creation, not just the first.
        MainActivity.currentrole = "teacher"
        txtstandard = view.findViewById<TextView>(R.id.txtstd)
        txtname = view.findViewById(R.id.txtname)

        mySharedkeys = activity!!.getSharedPreferences(Constants.sharedKeys, Context.MODE_PRIVATE)

        btnswitch=view.findViewById(R.id.btnswitch)

        btnswitch.setOnClickListener {
            // Needs LoginActvity.myloginresponse to be set, or the !! throws when the button is
            // tapped.
            val fragment=OptionsFragment(LoginActvity.myloginresponse!!.myrol)
            fragmentManager!!.beginTransaction().replace(R.id.mycontainer,fragment).commit()
        }

        // Only a value of exactly true shows the switch button; any other value hides it.
        if(true==MainActivity.isMultiRole){
            btnswitch.visibility=View.VISIBLE
        }
        else{
            btnswitch.visibility=View.GONE
        }

        // Each card uses replace without addToBackStack, so the Back button does not undo the swap
        // through this transaction.
        view.findViewById<CardView>(R.id.cadattendance).setOnClickListener {

            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,AdminAttendanceFragment())?.commit()
        }
        view.findViewById<CardView>(R.id.cadtestplan).setOnClickListener {

            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,TeacherTestPlan())?.commit()
        }
        view.findViewById<CardView>(R.id.cadtest).setOnClickListener {

            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,TeacherTestList())?.commit()
        }

        view.findViewById<CardView>(R.id.cadhomework).setOnClickListener {

            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,TeacherHomeWorkList())?.commit()
        }

        view.findViewById<CardView>(R.id.cadtimetable).setOnClickListener {

            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,TeacherTimeTable())?.commit()
        }

        view.findViewById<CardView>(R.id.cadmsgs).setOnClickListener {

            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,TeacherGetLectureDetails())?.commit()
        }

        view.findViewById<CardView>(R.id.caddisci).setOnClickListener {

            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,TeacherSyllabousDetail())?.commit()
        }
        view.findViewById<CardView>(R.id.cadtechattendance).setOnClickListener {

            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,TeacherAttendanceList())?.commit()
        }
        view.findViewById<CardView>(R.id.cadteacherfeedback).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,TeacherFeedbackListFragment2())?.commit()

        }
        view.findViewById<CardView>(R.id.crdteacherrating).setOnClickListener {

            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,TeacherSubjectListRatingFragment())?.commit()
        }

        view.findViewById<CardView>(R.id.cadprofile).setOnClickListener {

            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,TeacherProfile())?.commit()
        }

        // Must be assigned before onViewCreated, because that method or the network callback loads
        // the photo into it.
        imgprofile=view.findViewById(R.id.imghprofile)

        view.findViewById<CardView>(R.id.cadlogout).setOnClickListener {

            val myedit=mySharedkeys!!.edit()
            myedit.clear()
            // commit writes synchronously, so the preferences are already empty when the login
            // activity starts.
            myedit.commit()

            val intent= Intent(activity!!, LoginActvity::class.java)
            // FLAG_ACTIVITY_NO_HISTORY keeps the login activity out of the history once the user
            // leaves it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            startActivity(intent)
            activity!!.finish()
        }
        return view
    }

    var txtname: TextView? = null
    var txtstandard: TextView? = null
    lateinit var imgprofile: RoundedImageView


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Clears the loggedinassistant fields of CoordHomeFragment and AssistantHomeFragment every
        // time this teacher view is created.
        CoordHomeFragment.loggedinassistant=null
        AssistantHomeFragment.loggedinassistant=null


        if(loggedinteacher==null)
        {
            GetTeacherData()

        }
        else
        {

            txtname!!.text = ""+loggedinteacher!!.name.toString()
            txtstandard!!.text="Teacher"

            // The URL is AppFunctions.baseUrl followed directly by myPhoto, with no separator
            // added in between.
            Picasso.get().load(AppFunctions.baseUrl+loggedinteacher!!.myPhoto).into(imgprofile)

        }

    }

    /**
     * Asynchronous: the request is queued and the header fields are filled later in onResponse,
     * which also stores the result in loggedinteacher for later instances.
     */
    fun GetTeacherData() {
        // Both the employee id and the year come from the login response and are converted with
        // toInt.
        val parameter= TeacherGetTeacherDataParameter(LoginActvity.myloginresponse!!.employeeId.toInt(),LoginActvity.myloginresponse!!.year.toInt())

        // The token goes in the authorization argument as "bearer " followed by Constants.token.
        ApiServiceClass.doLogin().TeacherGetTeacherData("bearer ${com.zenvino.mysecondmyinstitute.Constants.token}",parameter)
            .enqueue(object : Callback<TeacherGetTeacherDataResponse> {
                override fun onResponse(call: Call<TeacherGetTeacherDataResponse>, response: Response<TeacherGetTeacherDataResponse>) {
                    // A response with an unsuccessful status is ignored: no toast appears and
                    // loggedinteacher stays null, so the next view retries the request.
                    if(response.isSuccessful)
                    {
                        loggedinteacher=response.body()!!

                        txtname!!.text = ""+loggedinteacher!!.name.toString()
                        txtstandard!!.text="Teacher"

                        Picasso.get().load(AppFunctions.baseUrl+loggedinteacher!!.myPhoto).into(imgprofile)

                    }
                }

                override fun onFailure(call: Call<TeacherGetTeacherDataResponse>, t: Throwable) {
                    // The toast appears only while the fragment still has a context; a detached
                    // fragment shows nothing.
                    context?.let { Toast.makeText(it,"Could not load data!!",Toast.LENGTH_LONG).show() }
                }
            })
    }

}
