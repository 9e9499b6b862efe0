/*
 * Shows the logged-in assistant's personal, contact and bank details as read-only text. All the
 * work happens in onCreateView: it inflates R.layout.profile, wires the back button to the host
 * activity's onBackPressed, copies each field of AssistantHomeFragment.loggedinassistant into its
 * TextView and loads the photo into imgprofile. Other code must set the assistant object before
 * this fragment's view is created.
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

class AssistantProfile : Fragment() {
    /**
     * Assigned in onCreateView before the photo branch uses it; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var imgprofile: ImageView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View =
            inflater.inflate(R.layout.profile, container, false)
        imgprofile = root.findViewById(R.id.imgprofile)
        val btnprofileback = root.findViewById<ImageButton>(R.id.btnprofileback)
        btnprofileback.setOnClickListener(View.OnClickListener {
            // activity!! throws if the fragment is no longer attached when the click arrives.
            activity!!.onBackPressed()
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
        // Each "" + value turns the field into text by string concatenation, so a null field is
        // shown as the word null; the !! throws if loggedinassistant is null.
        txtpname.text = "" + AssistantHomeFragment.loggedinassistant!!.name
        txtpaddress.text = ""+ AssistantHomeFragment.loggedinassistant!!.address
        txtpmob.text = ""+ AssistantHomeFragment.loggedinassistant!!.contactNo
        txtpmobw.text = ""+ AssistantHomeFragment.loggedinassistant!!.whatsAppNo
        txtpemail.text = ""+ AssistantHomeFragment.loggedinassistant!!.emailId
        txtpbankname.text = ""+ AssistantHomeFragment.loggedinassistant!!.bankName
        txtpbankbname.text = ""+ AssistantHomeFragment.loggedinassistant!!.branchName
        txtpbankifce.text = ""+ AssistantHomeFragment.loggedinassistant!!.branchIFCCode
        txtpbankholdername.text = ""+ AssistantHomeFragment.loggedinassistant!!.accountHolderName
        txtpbankacno.text = ""+ AssistantHomeFragment.loggedinassistant!!.accountNo
        txtpmangemailid.text = ""+ AssistantHomeFragment.loggedinassistant!!.managementEmailId
        val P=  AssistantHomeFragment.loggedinassistant!!.myPhoto
        // With no photo path, a bundled icon is shown and no network request is made.
        if(P==null)
        {
            imgprofile.setImageDrawable(resources.getDrawable(R.drawable.ic_user_profile_icon))
        }else{
            // The stored path is appended to AppFunctions.baseUrl with no separator added, so a
            // path like img/a.png becomes baseUrl followed directly by img/a.png; Picasso fetches
            // it asynchronously and fills imgprofile when it arrives.
            val Path=AppFunctions.baseUrl+P
            Picasso.get().load(Path).into(imgprofile)
        }
        return root
    }

}
