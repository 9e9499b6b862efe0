/*
 * Fills a student profile screen from the record shared in MainActivity.Companion.sdata, read once
 * when the view is inflated. Name, contact number, standard and class are copied into text views,
 * and the remaining text views are set to empty. The photo is loaded with Picasso from
 * AppFunctions.baseUrl followed by the photo name, or a bundled icon is shown when there is no
 * name.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.squareup.picasso.Picasso

class StudentProfileDashboard : Fragment() {
    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var imgprofile: ImageView
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.studprofile, container, false)
        imgprofile = root.findViewById(R.id.imgprofile)
        val txtspname = root.findViewById<TextView>(R.id.txtspname)
        val txtspaddress = root.findViewById<TextView>(R.id.txtspaddress)
        val txtspmob = root.findViewById<TextView>(R.id.txtspmob)
        val txtspmobw = root.findViewById<TextView>(R.id.txtspmobw)
        val txtspstd = root.findViewById<TextView>(R.id.txtspstd)
        val txtspdiv = root.findViewById<TextView>(R.id.txtspdiv)
        val txtspdob = root.findViewById<TextView>(R.id.txtspdob)
        val txtspgrno = root.findViewById<TextView>(R.id.txtspgrno)
        val txtspgoal = root.findViewById<TextView>(R.id.txtspgoal)
        // When sdata is null, every view keeps its layout defaults and no image is loaded.
        if (MainActivity.Companion.sdata != null) {
            // Prefixing an empty string turns a null property into the text "null" instead of
            // failing.
            txtspname.setText("" + MainActivity.Companion.sdata!!.studentName)
            txtspaddress.setText("")
            txtspmob.setText("" + MainActivity.Companion.sdata!!.contactNo)
            txtspmobw.setText("")
            txtspstd.setText("" + MainActivity.Companion.sdata!!.standardName)
            txtspdiv.setText("" + MainActivity.Companion.sdata!!.className)
            txtspdob.setText("")
            txtspgrno.setText("")
            txtspgoal.setText("")
            val photoname = MainActivity.Companion.sdata!!.photo
            // Only a null photo name uses the bundled icon. Any other value is appended to baseUrl
            // and loaded asynchronously into imgprofile.
            if (photoname == null)
                imgprofile.setImageDrawable(resources.getDrawable(R.drawable.ic_user_profile_icon))
            else Picasso.get().load(AppFunctions.baseUrl + photoname).into(imgprofile)
        }
        return root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
