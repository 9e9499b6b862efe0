/*
 * Lists syllabus responses by their date and opens the details of the one that is tapped. One of
 * the three- or four-argument constructors must be used, because they set the list, the fragment
 * and the inflater that the adapter methods read; the four-argument one also records a
 * check-disabling flag. getView builds each row through Holder and hides its delete button. A tap
 * hands the matching response to a TeacherSyllabousListdetails fragment, which replaces the
 * contents of mycontainer. The click path casts the context to MainActivity, so the adapter must
 * be created with that activity.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherSyllabousDetailResponse

class TeacherSyllabousListAdapter(var cxt: Context): BaseAdapter() {
    lateinit var mysubjectlist:ArrayList<TeacherSyllabousDetailResponse>
    lateinit var fment: Fragment
    lateinit var inflater : LayoutInflater

    var isCheckDisabled : Boolean = false
    constructor(context: Context, myalist: ArrayList<TeacherSyllabousDetailResponse>, fment: Fragment) :this(context){
        this.mysubjectlist=myalist
        this.fment=fment
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    constructor(context: Context, myalist: ArrayList<TeacherSyllabousDetailResponse>, fment: Fragment, shouldDisableCheck: Boolean) :this(context){
        this.mysubjectlist=myalist
        this.fment=fment
        this.isCheckDisabled=shouldDisableCheck
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * Holds the date label and delete button, found in a newly inflated row.
     */
    class Holder(var rowview: View){
        var txtdate : TextView = rowview.findViewById(R.id.lblsyName) as TextView
        var btndelete : ImageButton = rowview.findViewById(R.id.btnsydelete) as ImageButton
    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rowview = inflater!!.inflate(R.layout.coordsyllabouslistrow, parent, false);
        val holder=Holder(rowview)

        holder.txtdate.text=""+(mysubjectlist[position].dDate)
        // Rows in this list never offer deletion.
        holder.btndelete!!.visibility = View.GONE
        // Opening a row shows its syllabus details in the main container
        rowview.setOnClickListener(View.OnClickListener {
            var listdetails = TeacherSyllabousListdetails()
            // The position captured by the click listener decides which response the details
            // screen shows.
            listdetails.syllabousdetaillist = mysubjectlist[position]
            val transaction = (cxt as MainActivity).getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.mycontainer,listdetails)
                .commit()
        })

        return rowview!!
    }

    override fun getItem(position: Int): Any {
        return mysubjectlist[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mysubjectlist.size
    }
}
