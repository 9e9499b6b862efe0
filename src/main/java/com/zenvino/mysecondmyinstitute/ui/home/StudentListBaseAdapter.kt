/*
 * Supplies a BaseAdapter with student rows, each showing a name and a photo. The two-argument
 * constructor stores the student list and gets a LayoutInflater. getView then builds the row for a
 * position and sets the student's name. It asks Picasso to load the photo from
 * AppFunctions.baseUrl joined with the record's photo path, showing a placeholder icon until the
 * image arrives.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetStudentListResponse
import com.squareup.picasso.Picasso

class StudentListBaseAdapter(var cxt: Context) : BaseAdapter() {

    var mystudentlist: ArrayList<GetStudentListResponse>
    /**
     * Assigned only in the two-argument constructor, which getView depends on.
     */
    lateinit var inflater: LayoutInflater

    init {
        mystudentlist = ArrayList<GetStudentListResponse>()
    }

    constructor(
        context: Context,
        mname: ArrayList<GetStudentListResponse>
    ) : this(context) {
        this.mystudentlist = mname
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val myholder = Holder()
        // Each call inflates a new row with no parent and does not use convertView, so Holder only
        // groups this row's two view lookups.
        val rowitem = inflater.inflate(R.layout.studentlistrowitem, null)

        myholder.txtstudentname = rowitem.findViewById(R.id.txtstudentname)
        myholder.imgselectedstud = rowitem.findViewById(R.id.imgselectedstud)

        myholder.txtstudentname!!.text=mystudentlist.get(position).studentName

        //set student photo
        Picasso.get()
            .load(AppFunctions.baseUrl+mystudentlist.get(position).photo)
            .placeholder(R.drawable.ic_user_profile_icon)
            .into(myholder.imgselectedstud)


        return rowitem
    }

    override fun getItem(position: Int): Any {
        return mystudentlist.get(position)
    }

    override fun getCount(): Int {
        return mystudentlist.size

    }

    /**
     * Ids are simply positions in mystudentlist.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class Holder {
        var txtstudentname: TextView? = null
        var imgselectedstud: ImageView? = null
    }

}
