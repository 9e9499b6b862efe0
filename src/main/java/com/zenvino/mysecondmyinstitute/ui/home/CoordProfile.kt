/*
 * Shows the logged-in assistant's profile, with contact details, bank details and photo, all read
 * from the shared CoordHomeFragment.loggedinassistant object when the view is created. That object
 * must be set before this fragment shows, since each read asserts it is non-null. The photo path
 * is appended to AppFunctions.baseUrl and loaded through Picasso, with a bundled icon as the
 * fallback. The back button hands control to the host activity.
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

class CoordProfile : Fragment() {

    lateinit var imgprofile: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        val root = inflater.inflate(R.layout.profile, container, false)
        imgprofile=root.findViewById(R.id.imgprofile)

        (root.findViewById(R.id.btnprofileback) as ImageButton).setOnClickListener(View.OnClickListener {
            // Needs the fragment to be attached to an activity when clicked, and lets the activity
            // handle back as it would for the system back key.
            activity!!.onBackPressed()
        })
        var txtpname = root.findViewById<TextView>(R.id.txtpname)
        var txtpaddr = root.findViewById<TextView>(R.id.txtpaddress)
        var txtpmob = root.findViewById<TextView>(R.id.txtpmob)
        var txtpwmob = root.findViewById<TextView>(R.id.txtpmobw)
        var txtpemail = root.findViewById<TextView>(R.id.txtpemail)
        var txtpbankname = root.findViewById<TextView>(R.id.txtpbankname)
        var txtpbankbankname = root.findViewById<TextView>(R.id.txtpbankbname)
        var txtpbankifce = root.findViewById<TextView>(R.id.txtpbankifce)
        var txtpbankholder = root.findViewById<TextView>(R.id.txtpbankholdername)
        var txtpbankacno = root.findViewById<TextView>(R.id.txtpbankacno)
        var txtpbankmangid = root.findViewById<TextView>(R.id.txtpmangemailid)


        // Concatenating with an empty string turns each field into text whatever its type, so a
        // null field shows as the word null.
        txtpname .setText("" +  CoordHomeFragment.loggedinassistant!!.name)
        txtpaddr.setText("" +  CoordHomeFragment.loggedinassistant!!.address)
        txtpmob.setText("" +  CoordHomeFragment.loggedinassistant!!.contactNo)
        txtpwmob.setText("" +  CoordHomeFragment.loggedinassistant!!.whatsAppNo)
        txtpemail.setText("" +  CoordHomeFragment.loggedinassistant!!.emailId)
        txtpbankname.setText("" +  CoordHomeFragment.loggedinassistant!!.bankName)
        txtpbankbankname.setText("" +  CoordHomeFragment.loggedinassistant!!.branchName)
        txtpbankifce.setText("" +  CoordHomeFragment.loggedinassistant!!.branchIFCCode)
        txtpbankholder.setText("" +  CoordHomeFragment.loggedinassistant!!.accountHolderName)
        txtpbankacno.setText("" +  CoordHomeFragment.loggedinassistant!!.accountNo)
        txtpbankmangid.setText("" +  CoordHomeFragment.loggedinassistant!!.managementEmailId)

        // Without a photo show the default icon, otherwise load it relative to the base URL
        val myPhoto = CoordHomeFragment.loggedinassistant!!.myPhoto
        if(myPhoto==null)
        { imgprofile.setImageDrawable(resources.getDrawable(R.drawable.ic_user_profile_icon)) }else{

            // No separator is added, so a myPhoto of uploads/p.jpg yields baseUrl followed
            // directly by uploads/p.jpg. Picasso loads it off the main thread and sets it on
            // imgprofile when done.
            var imgurlpreprofile=AppFunctions.baseUrl+ myPhoto
            Picasso.get().load(imgurlpreprofile).into(imgprofile)

        }
        return root
    }
}
