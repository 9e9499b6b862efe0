/*
 * Lets the user pick one of their roles: the comma-separated role string passed in decides which
 * of four role cards appear, and tapping a card replaces the shared container with that role's
 * home fragment. onCreateView hides every card, reveals the matched ones and wires their clicks.
 * onViewCreated then clears the static logged-in references on the home fragments and resets
 * MainActivity.currentrole to "selectrole".
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R

@SuppressLint("ValidFragment")
class OptionsFragment(roles: String) : Fragment() {
    /**
     * Each flag turns true when its role name appears in the role string during onCreateView.
     */
    var isTeacher = false
    var isCoord = false
    var isAssistant = false
    var isObserver = false
    var roles = ""
    lateinit var txtstandard: TextView
    lateinit var txtname: TextView
    lateinit var cadteacher: CardView
    lateinit var cadcoord: CardView
    lateinit var cadassistant: CardView
    lateinit var cadobserver: CardView
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.roleoptions, container, false)
        cadassistant = view.findViewById(R.id.cadassistant)
        cadteacher = view.findViewById(R.id.cadteacher)
        cadcoord = view.findViewById(R.id.cadcoord)
        cadobserver = view.findViewById(R.id.cadobserver)
        txtname = view.findViewById(R.id.txtname)
        txtstandard = view.findViewById(R.id.txtstd)

        // Every card starts hidden, so an empty or unmatched role string leaves no card to tap.
        cadassistant.visibility = View.GONE
        cadteacher.visibility = View.GONE
        cadcoord.visibility = View.GONE
        cadobserver.visibility = View.GONE
        txtname.text = "Welcome Dear"
        txtname.visibility = View.GONE
        txtstandard.text = "Select your role"

        // Tokens are compared case-insensitively but not trimmed, so "Teacher,observer" shows the
        // teacher and observer cards while "Teacher, observer" shows only the teacher card; a
        // repeated role just sets the same card visible again.
        var rollsarr = roles.split(",")
        for(rolestr in rollsarr){
            if(rolestr.equals("assistant",ignoreCase = true)){
                isAssistant=true;
                cadassistant.visibility = View.VISIBLE

            }
            if(rolestr.equals("teacher",ignoreCase = true)){
                isTeacher=true;
                cadteacher.visibility = View.VISIBLE

            }
            if(rolestr.equals("coordinator",ignoreCase = true)){
                isCoord=true;
                cadcoord.visibility = View.VISIBLE

            }
            if(rolestr.equals("Observer",ignoreCase = true)){
                isObserver=true;
                cadobserver.visibility = View.VISIBLE

            }
        }
        // Each card replaces whatever sits in R.id.mycontainer with a new home fragment.
        // getFragmentManager() is forced non-null, so the fragment must still be attached when the
        // card is tapped. The transaction is not added to the back stack.
        cadcoord.setOnClickListener {
            var fragment: CoordHomeFragment = CoordHomeFragment()
            var fragmentManager: FragmentManager = getFragmentManager()!!

            fragmentManager.beginTransaction().replace(R.id.mycontainer, fragment).commit()
        }
        cadteacher.setOnClickListener {

            var fragment: TeacherHomeFragment = TeacherHomeFragment()
            var fragmentManager: FragmentManager = getFragmentManager()!!

            fragmentManager.beginTransaction().replace(R.id.mycontainer, fragment).commit()
        }
        cadassistant.setOnClickListener {
            var fragment: AssistantHomeFragment = AssistantHomeFragment()
            var fragmentManager: FragmentManager = getFragmentManager()!!

            fragmentManager.beginTransaction().replace(R.id.mycontainer, fragment).commit()
        }
        cadobserver.setOnClickListener {
            var fragment: ObserverHomeFragment = ObserverHomeFragment()
            var fragmentManager: FragmentManager = getFragmentManager()!!

            fragmentManager.beginTransaction().replace(R.id.mycontainer, fragment).commit()
        }
        return view
    }
    init{
            this.roles=roles
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView each time the view is built, so coming back to this screen
        // clears the previously logged-in assistant and teacher references before a new role is
        // picked.
        CoordHomeFragment.loggedinassistant = null
        AssistantHomeFragment.loggedinassistant = null
        TeacherHomeFragment.loggedinteacher=null
        MainActivity.currentrole = "selectrole"
    }
}
