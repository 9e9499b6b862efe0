/*
 * Holds app-wide shared state: the preferences file name, the token that login stores, and a
 * helper that swaps fragments into an activity's container.
 */
package com.zenvino.mysecondmyinstitute

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

class Constants {
    companion object {
        var sharedKeys="MyKeys"
        var token=""
        fun navFrag(fragment: Fragment, activity: FragmentActivity){
            val fm = activity.supportFragmentManager
            val ft = fm.beginTransaction()
            ft.replace(R.id.mycontainer,fragment)
            // Adding to the back stack lets the Back button bring back the replaced fragment.
            ft.addToBackStack(null)
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            ft.commit()
        }
    }
}
