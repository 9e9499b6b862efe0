/*
 * Admin landing screen built from five cards. Each click replaces the content of R.id.mycontainer
 * with a newly created fragment for attendance, tests, homework, messages or discipline, and
 * records that swap on the back stack. Because a new instance is made on every click, a section
 * keeps no fragment state between separate visits from this screen.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.R

class AdminHomeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return  inflater.inflate(R.layout.admin_home_fragment,container,false).apply {
            findViewById<CardView>(R.id.cadattendance).setOnClickListener {
                // Each replacement is recorded on the fragment back stack, so back returns here.
                // A null fragmentManager makes the click do nothing.
                fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,AdminAttendanceFragment())?.addToBackStack(null)?.commit()
            }
            findViewById<CardView>(R.id.cadtest).setOnClickListener {
                // This card uses the same replace, back stack and commit chain as the attendance
                // card, and only the target fragment differs.
                fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,TestListOfTest())?.addToBackStack(null)?.commit()
            }
            findViewById<CardView>(R.id.cadhomework).setOnClickListener {
                fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,AdminHomeWorkList())?.addToBackStack(null)?.commit()

            }
            findViewById<CardView>(R.id.cadmsgs).setOnClickListener {
                // The messages card opens StudentMessages through the same transaction chain.
                fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,StudentMessages())?.addToBackStack(null)?.commit()

            }
            findViewById<CardView>(R.id.caddisci).setOnClickListener {
                // The discipline card uses the same chain. R.id.mycontainer must be present in the
                // activity's layout for any of these replacements to find its container.
                fragmentManager?.beginTransaction()?.replace(R.id.mycontainer,DisciplineFragment())?.addToBackStack(null)?.commit()

            }
        }
    }

}
