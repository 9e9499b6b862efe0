/*
 * Shows the home dashboard for one selected student, filling in the name, role text and photo and
 * publishing the student to MainActivity. Each card swaps a different screen into
 * R.id.mycontainer. Logout clears the login response, the cached subjects, the timetable cache and
 * the stored preferences, then restarts at the login screen. The companion's subject cache is
 * shared by every instance. It is reset whenever the shown student's standard differs from the
 * student MainActivity held before.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetStudentListResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectsResponse
import com.zenvino.mysecondmyinstitute.ui.LoginResponse
import com.squareup.picasso.Picasso

/**
 * selectedstudent supplies the name, photo and standard shown here, and is passed on only to
 * AttendanceFragment.
 */
class HomeFragment(var selectedstudent: GetStudentListResponse) : Fragment() {

    private lateinit var homeViewModel: HomeViewModel
    lateinit var studimgphoto: ImageView

    companion object {
        /**
         * Shared by all instances; set back to null on logout and when another child is shown.
         */
        var studentSubjectsList: ArrayList<GetSubjectsResponse>? = null
    }

    var mySharedkeys: SharedPreferences? = null
    var txtstandard: TextView? = null
    var txtname: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        homeViewModel =
            ViewModelProviders.of(this).get(HomeViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_home, container, false)

        // activity!! throws if the fragment is not attached when its view is created.
        mySharedkeys = activity!!.getSharedPreferences(Constants.sharedKeys, Context.MODE_PRIVATE)
        // The role is set to student as soon as the view is built, before any card can be tapped.
        MainActivity.currentrole = "student"

        studimgphoto = root.findViewById(R.id.imgstudphoto)

        homeViewModel.text.observe(this, Observer {
        })

        root.findViewById<CardView>(R.id.cadattendance).setOnClickListener {
            // If fragmentManager is null the tap does nothing. No transaction adds to the back
            // stack, so Back does not return here through fragment history.
            fragmentManager?.beginTransaction()?.replace(
                R.id.mycontainer,
                AttendanceFragment(selectedstudent)
            )?.commit()
        }
        root.findViewById<CardView>(R.id.cadtest).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer, StudentTestTypeListFragment())?.commit()
        }
        root.findViewById<CardView>(R.id.cadhomework).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer, StudentHomeworkDetail())?.commit()
        }
        root.findViewById<CardView>(R.id.caddisci).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer, DisciplineFragment())?.commit()
        }
        root.findViewById<CardView>(R.id.crdtimetable).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer, StudentTimeTable())?.commit()
        }
        root.findViewById<CardView>(R.id.crdstudtplan).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer, StudentTestPlan())?.commit()
        }
        root.findViewById<CardView>(R.id.crdstudfeedback).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer, StudentFeedbackListFragment())?.commit()
        }
        root.findViewById<CardView>(R.id.crdstudrating).setOnClickListener {
            fragmentManager?.beginTransaction()?.replace(R.id.mycontainer, StudentRatingListFragment())?.commit()
        }
        root.findViewById<CardView>(R.id.cadlogout).setOnClickListener {
            // The response is replaced with empty strings and zero rather than null. Code that
            // reads it with !!, such as the role text below, still finds an object.
            LoginActvity.myloginresponse =
                LoginResponse(
                    "",
                    "",
                    0,
                    "",
                    "",
                    "",
                    "",
                    "",
                    ""
                )
            if (studentSubjectsList != null) studentSubjectsList = null
            StudentTimeTableDetail.timetabledata.clear()

            val editor = mySharedkeys!!.edit()
            editor.clear()
            // commit() writes synchronously, so the cleared preferences are saved before the login
            // screen starts.
            editor.commit()

            val i: Intent = Intent(activity!!, LoginActvity::class.java)
            // With NO_HISTORY, the login activity is not kept in history once the user leaves it.
            i.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            startActivity(i)
            // Finishing the host activity stops Back from returning to this dashboard after
            // logout.
            activity!!.finish()
        }

        txtstandard = root.findViewById(R.id.txtstd)
        txtname = root.findViewById(R.id.txtname)

        txtname!!.text = selectedstudent.studentName
        // Concatenating with an empty string turns myrol into text, and a null myrol shows as
        // "null".
        txtstandard!!.text = "" + LoginActvity.myloginresponse!!.myrol

        val photo = selectedstudent.photo
        // Publish the selected student through MainActivity.sdata. The cached subjects belong to
        // the previous child's standard.
        if (MainActivity.sdata?.standardID != selectedstudent.standardID) studentSubjectsList = null
        // This assignment comes after the comparison so that the check sees the previous student's
        // standard.
        MainActivity.sdata = selectedstudent
        // With no photo path the bundled profile icon is shown. Otherwise the path is appended to
        // AppFunctions.baseUrl and loaded with the same icon as placeholder.
        if (photo == null) {
            studimgphoto.setImageDrawable(resources.getDrawable(R.drawable.ic_user_profile_icon))
        } else {
            val imgUrl: String = AppFunctions.baseUrl + photo
            Picasso.get().load(imgUrl).placeholder(R.drawable.ic_user_profile_icon).into(studimgphoto)
        }

        return root
    }

}
