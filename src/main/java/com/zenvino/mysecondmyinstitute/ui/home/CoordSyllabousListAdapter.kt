/*
 * Shows each coordinator syllabus entry as a list row labelled with its date. Tapping a row opens
 * a detail fragment in the host activity's container. The row's delete button asks for
 * confirmation, then sends a removal request for that entry. The list passed to the constructor is
 * shared: this adapter removes an entry from it only after the server reports success. Only the
 * constructors that take a list set up the list and inflater that getCount and getView read.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantDeleteLectureDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDeleteLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailResponse

import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CoordSyllabousListAdapter: BaseAdapter {
    var cxt: Context
    lateinit var inflater: LayoutInflater
    lateinit var mysubjectlist: ArrayList<CoordSyllabousDetailResponse>
    var isCheckDisabled: Boolean = false
    lateinit var fment: Fragment

    /**
     * Stores only the context, leaving the lateinit list, inflater and fragment unset, so getCount
     * or getView on an adapter built only this way throws.
     */
    constructor(cxt: Context) : super()
    {
            this.cxt = cxt
    }
    constructor(context: Context, myalist: ArrayList<CoordSyllabousDetailResponse>, fment: Fragment):this(context)
    {
            mysubjectlist = myalist
            this.fment=fment
            inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
    /**
     * Same as the three-argument constructor, but also sets isCheckDisabled from the extra flag.
     */
    constructor(context: Context, myalist: ArrayList<CoordSyllabousDetailResponse>, fment: Fragment, shouldDisableCheck: Boolean) :this(context)
    {
            mysubjectlist = myalist
            this.fment=fment
            isCheckDisabled = shouldDisableCheck
            inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflates a new row on every call and ignores the recycled view, so each row gets its own
        // Holder and listeners tied to this position.
        var convertView = inflater.inflate(R.layout.coordsyllabouslistrow,parent,false)
        var holder= Holder(convertView)
        holder.txtdate.text = ""+ mysubjectlist.get(position).dDate

        convertView.setOnClickListener(object :View.OnClickListener
        {
            override fun onClick(v: View?) {
                // The detail fragment gets the entry object itself, and the cast requires cxt to
                // be a MainActivity.
                val listdetails = CoordSyllabousListdetails()
                listdetails.syllabousdetaillist=mysubjectlist[position]
                (cxt as MainActivity).supportFragmentManager.beginTransaction().replace(R.id.mycontainer,listdetails).commit()
            }
        })

        holder.btndelete.setOnClickListener(object :View.OnClickListener
        {
            override fun onClick(v: View?) {

                // Nothing is sent until the user confirms, and "No" only closes the dialog.
                AlertDialog.Builder(cxt)
                        .setMessage("Do you really want to delete syllabous ?")
                        .setPositiveButton("Yes",object:DialogInterface.OnClickListener
                        {
                            override fun onClick(di: DialogInterface?, i: Int) {

                                // Uses the position bound when this row was built, which is read
                                // as an index into the list at the moment Yes is pressed.
                                DeleteSyllabous(position)
                                di?.dismiss()
                            }
                        })
                        .setNegativeButton("No",object:DialogInterface.OnClickListener
                        {
                            override fun onClick(di: DialogInterface?, i: Int) {
                                di?.dismiss()
                            }
                        })
                        .show()
            }


        })
        return convertView
    }

    override fun getItem(position: Int): Any {
        return mysubjectlist.get(position)
    }

    /**
     * The id is just the position, so after a removal the rows below the removed one take new ids.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mysubjectlist.size
    }

    /**
     * Looks up the date label and delete button once for each inflated row.
     */
    class Holder(var rowview:View)
    {
            var txtdate:TextView
            var btndelete:ImageButton
            init {
                txtdate= rowview.findViewById(R.id.lblsyName) as TextView
                btndelete= rowview.findViewById(R.id.btnsydelete) as ImageButton
            }
    }

    fun DeleteSyllabous(position: Int)
    {
        // Takes the item here so that the later removal targets this object, not whatever sits at
        // the index when the reply arrives.
        val item = mysubjectlist[position]
        val syllabousId = item.syllabousDetailId
        // The syllabus detail id is sent in the lectureid field of this parameter type.
        val get = AssistantDeleteLectureDetailParameter(lectureid = syllabousId)
        // The token is sent with a "bearer " prefix. Because of the safe call, a null Call sends
        // nothing and shows no toast.
        ApiServiceClass.doLogin().CoordSyllabusRemove("bearer "+ Constants.token,get)?.enqueue(object : Callback<AssistantDeleteLectureDetailResponse?>
        {
            override fun onResponse(call: Call<AssistantDeleteLectureDetailResponse?>, response: Response<AssistantDeleteLectureDetailResponse?>) {

                // A non-2xx reply leaves the list untouched and only shows a toast.
                if(response.isSuccessful()) {
                    Toast.makeText(cxt, "Syllabous Deleted", Toast.LENGTH_LONG).show()
                    // The row leaves the list only after the server reports success, by the
                    // item captured when the delete was requested; notifyDataSetChanged then rebinds
                    // every row, so the remaining rows get new positions.
                    mysubjectlist.remove(item)
                    notifyDataSetChanged()
                }
                else
                    Toast.makeText(cxt, "Syllabous Not Delete", Toast.LENGTH_LONG).show()

            }

            // On a transport failure only the throwable's message is shown, which may be null, and
            // the list stays as it is.
            override fun onFailure(call: Call<AssistantDeleteLectureDetailResponse?>, t: Throwable) {

                Toast.makeText(cxt, t.message, Toast.LENGTH_LONG).show()
            }
        })
    }

}
