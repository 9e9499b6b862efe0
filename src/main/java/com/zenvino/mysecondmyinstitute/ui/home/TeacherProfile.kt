/*
 * Fragment that shows the logged-in teacher's profile, read from the loggedinteacher companion
 * property of TeacherHomeFragment. onCreateView inflates the profile layout, sends the back button
 * to the host activity's back handling, and copies contact, bank and management-email fields into
 * TextViews. When myPhoto is set, Picasso loads the photo from the network; otherwise a bundled
 * user icon is shown. loggedinteacher must be non-null before this view is created, because every
 * access uses !!, which throws on null.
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
import com.zenvino.mysecondmyinstitute.ui.home.TeacherHomeFragment.Companion.loggedinteacher
import com.squareup.picasso.Picasso

public class TeacherProfile : Fragment() {

    /**
     * Kept as a property so the photo branch below can set its image.
     */
    lateinit var imgprofile: ImageView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view= inflater.inflate(R.layout.profile, container, false)
        imgprofile = view.findViewById(R.id.imgprofile)

        view.findViewById<ImageButton>(R.id.btnprofileback).setOnClickListener {
            // Hands back navigation to the host activity; this throws if the fragment is not
            // attached to one.
            activity!!.onBackPressed()
        }

        val txtpname = view.findViewById<TextView>(R.id.txtpname)
        val txtpaddress = view.findViewById<TextView>(R.id.txtpaddress)
        val txtpmob = view.findViewById<TextView>(R.id.txtpmob)
        val txtpmobw = view.findViewById<TextView>(R.id.txtpmobw)
        val txtpemail = view.findViewById<TextView>(R.id.txtpemail)

        val txtpbankname = view.findViewById<TextView>(R.id.txtpbankname)
        val txtpbankbname = view.findViewById<TextView>(R.id.txtpbankbname)
        val txtpbankifce = view.findViewById<TextView>(R.id.txtpbankifce)
        val txtpbankholdername = view.findViewById<TextView>(R.id.txtpbankholdername)
        val txtpbankacno = view.findViewById<TextView>(R.id.txtpbankacno)

        val txtpmangemailid = view.findViewById<TextView>(R.id.txtpmangemailid)

        // Calling toString() and appending an empty string gives each TextView plain String text.
        txtpname.text= loggedinteacher!!.name.toString()+""
        txtpaddress.text= loggedinteacher!!.address.toString()+""
        txtpmob.text= loggedinteacher!!.contactNo.toString()+""
        txtpmobw.text= loggedinteacher!!.whatsAppNo.toString()+""
        txtpemail.text= loggedinteacher!!.emailId.toString()+""

        txtpbankname.text= loggedinteacher!!.bankName.toString()+""
        txtpbankbname.text= loggedinteacher!!.branchName.toString()+""
        txtpbankifce.text= loggedinteacher!!.branchIFCCode.toString()+""
        txtpbankholdername.text= loggedinteacher!!.accountHolderName.toString()+""
        txtpbankacno.text= loggedinteacher!!.accountNo.toString()+""

        txtpmangemailid.text= loggedinteacher!!.managementEmailId.toString()+""

        // Read once into a local, so the null check and the URL use the same value.
        val myPhoto = loggedinteacher!!.myPhoto
        if (myPhoto == null) {
            // Shows the bundled icon when the teacher has no photo path.
            imgprofile.setImageDrawable(resources.getDrawable(R.drawable.ic_user_profile_icon))
        } else {
            // The path is joined to AppFunctions.baseUrl with no separator added, so any slash
            // between them must come from one of the two parts.
            var photourl = AppFunctions.baseUrl + myPhoto
            val picassoInstance =
                Picasso.get().load(photourl)
            // Picasso loads the image in the background and sets it on imgprofile when it arrives.
            picassoInstance.into(imgprofile)
        }
        return view
    }
    /**
     * Adds nothing to the superclass's creation steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


}
