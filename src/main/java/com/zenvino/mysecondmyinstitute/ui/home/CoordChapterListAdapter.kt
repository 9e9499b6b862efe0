/*
 * Backs a ListView of chapter rows whose checkbox both shows and edits each ChapterDetail's
 * isCompleted flag. The two-argument constructor supplies the list and inflater that getView
 * relies on. getView builds a row, fills in the name and id, and wires the checkbox so each tick
 * is written straight into the caller's list.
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
import com.zenvino.mysecondmyinstitute.ui.AssistantTestListResponse
import com.zenvino.mysecondmyinstitute.ui.ChapterDetail

class CoordChapterListAdapter : BaseAdapter {
    lateinit var mysubjectlist: ArrayList<ChapterDetail>
    lateinit var contxt: Context
    lateinit var inflater: LayoutInflater
    lateinit var mylist: ArrayList<AssistantTestListResponse>

    /**
     * convertView is ignored, so every call inflates a new row and looks up its views again.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view = inflater.inflate(R.layout.coordchapterlistrowitem, parent, false)
        var holder = Holder(view)
        holder.txtname.text ="" + mysubjectlist[position].chapterName
        holder.txtchapterid.text = "" + mysubjectlist[position].chapterId
        // The state is set before the listener is attached, so filling a fresh row does not
        // trigger a write back into the list.
        holder.chkiscomplieted.setChecked(mysubjectlist[position].isCompleted)
        // clicking the chapter name does nothing
        holder.txtname.setOnClickListener({
        })
        // b is the new checked state. It updates the list entry in place, so the caller sees the
        // change without any callback.
        holder.chkiscomplieted.setOnCheckedChangeListener { compoundButton, b ->
            mysubjectlist[position].isCompleted = b
        }
        return view
    }

    override fun getItem(position: Int): Any {
        return mysubjectlist.get(position)
    }

    override fun getCount(): Int {
        return mysubjectlist.size
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class Holder {
        lateinit var txtname: TextView
        lateinit var txtchapterid: TextView
        lateinit var chkiscomplieted : CheckBox
        var rowview: View

        constructor(rowview: View) {
            this.rowview = rowview
            txtchapterid = rowview.findViewById(R.id.txtchapterid)
            txtname = rowview.findViewById(R.id.txtname)
            chkiscomplieted = rowview.findViewById(R.id.chkiscomplete)
        }
    }

    /**
     * This constructor leaves every lateinit field unset. Only the two-argument constructor
     * produces a usable adapter.
     */
    constructor(cxt: Context)

    constructor(cxt: Context, mydatalist: ArrayList<ChapterDetail>) : this(cxt) {
        mysubjectlist = mydatalist
        contxt = cxt
        inflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
