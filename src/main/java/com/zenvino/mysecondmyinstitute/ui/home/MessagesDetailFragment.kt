/*
 * Shows the details of one student message, with a layout that depends on the message's type.
 * newInstance stores the message directly in the selectedmsg field and leaves the arguments bundle
 * empty, so onCreateView relies on that field already being set. An "Audio" message shows only the
 * message container. A "Document" message either loads its file as an image with Picasso or hands
 * a PDF to an outside viewer. Any other type shows the sender, the date and the detail text.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.R
import com.squareup.picasso.Picasso

class MessagesDetailFragment : Fragment(){
    /**
     * Only newInstance assigns this; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var  selectedmsg : StudentMessagesRowItem
    lateinit var lnrmsgview : LinearLayout
    lateinit var lnrimageview : LinearLayout
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view=  inflater.inflate(R.layout.studentmsgsdetail, container, false)
        val btnmsgback = view.findViewById<ImageButton>(R.id.btnmsgback)
        btnmsgback.setOnClickListener{
            // The !! means a click while the fragment is detached from its activity throws.
            activity!!.onBackPressed()
        }

        val lblmsgdetails = view.findViewById<TextView>(R.id.lblmsgdetails)
        lnrmsgview = view.findViewById<LinearLayout>(R.id.lnrmsgview)
        lnrimageview = view.findViewById<LinearLayout>(R.id.lnrimageview)

        // The type check is case-sensitive, so "audio" falls through to the plain-text branch.
        if(selectedmsg.type.equals("Audio")){
            lnrimageview.visibility = View.GONE
            lnrmsgview.visibility = View.VISIBLE
            lblmsgdetails.visibility = View.GONE
        }
        else if(selectedmsg.type.equals("Document")){
            lnrmsgview.visibility = View.GONE
            lblmsgdetails.visibility = View.GONE
            lnrimageview.visibility = View.VISIBLE
            // The URL is the base URL with the stored file path appended; the leading "" + makes
            // the expression a String.
            val url = "" + AppFunctions.baseUrl + selectedmsg.file
            // Only the last three characters are compared, case-sensitively: "notes.pdf" opens in
            // a viewer, while "scan.PDF" or "photo.jpg" goes to Picasso.
            if(!selectedmsg.file.takeLast(3).equals("pdf")){

                val imglogo = view.findViewById<ImageView>(R.id.imglogo)
                Picasso.get()
                    .load(url)
                    .into(imglogo)
            }
            else{
                // The viewer is launched while the view is still being built, so it opens as soon
                // as this fragment is shown.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)
            }

        }
        else {
            lnrimageview.visibility = View.GONE
            lnrmsgview.visibility = View.VISIBLE


            lblmsgdetails.visibility = View.VISIBLE
            val lblmsgname = view.findViewById<TextView>(R.id.lblmsgname)
            val lblmsgdate = view.findViewById<TextView>(R.id.lblmsgdate)
            lblmsgname.text = "" + selectedmsg.givenby
            lblmsgdate.text = "" + selectedmsg.dt
            lblmsgdetails.text = "" + selectedmsg.detail
        }
        return view
    }
    companion object{
        fun newInstance(
            selectedmsg: StudentMessagesRowItem
        ): MessagesDetailFragment {
            // Nothing is put in this bundle; the message is carried only by the field set below.
            val args = Bundle()

            val fragment = MessagesDetailFragment()
            fragment.selectedmsg = selectedmsg
            fragment.setArguments(args)
            return fragment
        }
    }
}
