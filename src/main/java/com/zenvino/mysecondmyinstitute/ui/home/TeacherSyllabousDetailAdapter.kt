/*
 * Feeds a list view with one row per chapter of a single syllabus response. Each row shows its
 * 1-based position, the total chapter count, and the chapter name as the label of a check box
 * ticked by that chapter's completion flag. The secondary constructor must be used, because it
 * sets the response and the inflater that getView, getItem and getCount all read.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherSyllabousDetailResponse

class TeacherSyllabousDetailAdapter(var cxt: Context): BaseAdapter() {
    lateinit var mysubjectlist: TeacherSyllabousDetailResponse
    lateinit var inflater : LayoutInflater
    constructor(context: Context, myalist: TeacherSyllabousDetailResponse) :this(context){
        this.mysubjectlist=myalist
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    /**
     * A new row is inflated on every call instead of reusing convertView, so each position is
     * rebuilt from the response.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val rowview = inflater.inflate(R.layout.teachersyllabousdetailrowitem, parent, false);
        val mysubjectlr = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdate) as TextView
        val txtchapters = rowview.findViewById(R.id.txtchapters) as TextView
        val chkiscomplete = rowview.findViewById(R.id.chkiscomplete) as CheckBox
        // Position 0 is shown as 1.
        mysubjectlr.text=""+(position+1)
        // Every row repeats the same total, for example 12 for a 12-chapter syllabus.
        txtchapters.text=""+(mysubjectlist.chapterNames.size)
        chkiscomplete.text=""+(mysubjectlist.chapterNames[position].chapterName)
        chkiscomplete.isChecked=(mysubjectlist.chapterNames[position].isCompleted)
        // Chapter completion is shown read-only
        chkiscomplete.isEnabled=false
        return rowview!!
    }

    override fun getItem(position: Int): Any {
        return mysubjectlist.chapterNames[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mysubjectlist.chapterNames.size
    }
}
