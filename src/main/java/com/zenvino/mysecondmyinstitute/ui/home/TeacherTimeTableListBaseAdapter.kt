/*
 * Adapter that turns one day's classes into list rows showing time, subject and a class label. It
 * expects a list whose first element is the day header, and the count, every item and every row
 * are read from that header's timeTableList.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTimeTableResponse

class TeacherTimeTableListBaseAdapter(val cxt: Context, mylist:ArrayList<TeacherGetTimeTableResponse>) :
    BaseAdapter() {

    var mycxt:Context
    var myattlist:ArrayList<TeacherGetTimeTableResponse> = arrayListOf()

    init {
        mycxt = cxt
        myattlist=mylist
    }

    override fun getView(position: Int, p1: View?, p2: ViewGroup?): View {

        var cuttentview=p1

        // The recycled row is reused when the list passes one, and a new row is inflated only
        // otherwise.
        if (cuttentview == null)
        {
            var inflater:LayoutInflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as (LayoutInflater)
            cuttentview = inflater.inflate(R.layout.teachertimetablechildrowitem, null)
        }


        val timeVal = cuttentview!!.findViewById<TextView>(R.id.txttime)
        timeVal.text = myattlist[0].timeTableList[position].strTime

        val subjectVal = cuttentview.findViewById<TextView>(R.id.txtsubject)
        subjectVal.text=myattlist[0].timeTableList[position].strSubject

        val mediumstandardclassVal = cuttentview.findViewById<TextView>(R.id.txtmediumstandardclass)

        // The label joins the standard, the first three characters of the medium name in brackets,
        // and the class, so standard 5, medium English and class A give 5(Eng)A. The medium name
        // must have at least three characters.
        mediumstandardclassVal.text=myattlist[0]!!.timeTableList[position].standardName+"(" + myattlist[0]!!.timeTableList[position].mediumName.substring(0,3)+")"+myattlist[0].timeTableList[position].className

        return cuttentview

    }

    override fun getItem(position: Int): Any {
        return myattlist[0].timeTableList[position]
    }

    /**
     * Ids are just positions, which matches hasStableIds returning false.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return myattlist[0].timeTableList.size
    }

    override fun hasStableIds(): Boolean {
        return false
    }
}
