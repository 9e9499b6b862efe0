/*
 * Displays the logged-in assistant's profile, read from the loggedinassistant value in
 * ObserverHomeFragment's companion. onCreateView inflates the profile layout and copies each
 * contact and bank field into its TextView. It then loads the photo with Picasso, or shows a
 * bundled icon when no photo path is stored. loggedinassistant must be set before this view is
 * created, because every read goes through !! and throws if it is null.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.R
import com.squareup.picasso.Picasso

class ObserverProfile : Fragment() {


    /**
     * Assigned in onCreateView, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imgprofile: ImageView

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.profile, container, false)

        imgprofile = root.findViewById(R.id.imgprofile)


        root.findViewById<ImageButton>(R.id.btnprofileback).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Hands the back action to the host activity; activity!! throws if the fragment is
                // no longer attached when clicked.
                activity!!.onBackPressed()
            }

        })

        val txtpname = root.findViewById<TextView>(R.id.txtpname)
        val txtpaddress = root.findViewById<TextView>(R.id.txtpaddress)
        val txtpmob = root.findViewById<TextView>(R.id.txtpmob)
        val txtpmobw = root.findViewById<TextView>(R.id.txtpmobw)
        val txtpemail = root.findViewById<TextView>(R.id.txtpemail)
        val txtpbankname = root.findViewById<TextView>(R.id.txtpbankname)
        val txtpbankbname = root.findViewById<TextView>(R.id.txtpbankbname)
        val txtpbankifce = root.findViewById<TextView>(R.id.txtpbankifce)
        val txtpbankholdername = root.findViewById<TextView>(R.id.txtpbankholdername)
        val txtpbankacno = root.findViewById<TextView>(R.id.txtpbankacno)
        val txtpmangemailid = root.findViewById<TextView>(R.id.txtpmangemailid)

        // Prefixing "" turns each value into text; a null field is shown as the literal word
        // "null".
        txtpname.setText("" + ObserverHomeFragment.Companion.loggedinassistant!!.name)
        txtpaddress.setText("" + ObserverHomeFragment.Companion.loggedinassistant!!.address)
        txtpmob.setText("" + ObserverHomeFragment.Companion.loggedinassistant!!.contactNo)
        txtpmobw.setText("" + ObserverHomeFragment.Companion.loggedinassistant!!.whatsAppNo)
        txtpemail.setText("" + ObserverHomeFragment.Companion.loggedinassistant!!.emailId)
        txtpbankname.setText("" + ObserverHomeFragment.Companion.loggedinassistant!!.bankName)
        txtpbankbname.setText("" + ObserverHomeFragment.Companion.loggedinassistant!!.branchName)
        txtpbankifce.setText("" + ObserverHomeFragment.Companion.loggedinassistant!!.branchIFCCode)
        txtpbankholdername.setText("" + ObserverHomeFragment.Companion.loggedinassistant!!.accountHolderName)
        txtpbankacno.setText("" + ObserverHomeFragment.Companion.loggedinassistant!!.accountNo)
        txtpmangemailid.setText("" + ObserverHomeFragment.Companion.loggedinassistant!!.managementEmailId)
        // myPhoto holds a path relative to AppFunctions.baseUrl; a null value selects the default
        // icon below.
        val imgurl = ObserverHomeFragment.Companion.loggedinassistant!!.myPhoto


        if (imgurl == null) {


            imgprofile.setImageDrawable(resources.getDrawable(R.drawable.ic_user_profile_icon))


        } else {
            // The two parts are joined by plain concatenation, so any separator between them must
            // already be present in one of them.
            val imgurl2 = AppFunctions.baseUrl + imgurl
            // Picasso fetches in the background and sets the image on imgprofile once it has
            // loaded.
            Picasso.get().load(imgurl2).into(imgprofile);


        }


        return root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
