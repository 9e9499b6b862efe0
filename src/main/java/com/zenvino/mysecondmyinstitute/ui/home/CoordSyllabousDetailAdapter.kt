/*
 * Lists the chapters of a CoordSyllabousDetailResponse, one row per entry in chapterNames. Each
 * row has a 1-based number and a checkbox labelled with the chapter name. Ticking a box writes
 * straight back into that chapter's isCompleted, so the response object also holds the edits for
 * other code to read later. The four-argument constructor can lock the checkboxes for view-only
 * use. Both secondary constructors set the lateinit list, fragment and inflater that getView and
 * getCount read, so one of them must be used.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailResponse

class CoordSyllabousDetailAdapter(var cxt: Context) : BaseAdapter() {

    lateinit var fment: Fragment

    lateinit var inflater: LayoutInflater

    lateinit var mysubjectlist: CoordSyllabousDetailResponse

    /**
     * When true, getView disables every checkbox so the completion marks can be seen but not
     * changed; the three-argument constructor leaves it false.
     */
    var isCheckDisabled = false

    constructor(
        context: Context,
        myalist: CoordSyllabousDetailResponse,
        fment: Fragment
    ) : this(context) {

        this.mysubjectlist = myalist

        this.fment = fment

        // Uses cxt, which the primary constructor has already set to the same context.
        this.inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    constructor(
        context: Context,
        myalist: CoordSyllabousDetailResponse,
        fment: Fragment,
        shouldDisableCheck: Boolean
    ) : this(context) {

        this.mysubjectlist = myalist

        this.fment = fment

        isCheckDisabled = shouldDisableCheck

        this.inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    }

    override fun getView(position: Int, convertview1: View?, parent: ViewGroup?): View {

        // Inflates a fresh row on every call, using parent for layout params without attaching to
        // it, so no recycled row can carry an old listener.
        var convertview = inflater.inflate(R.layout.coordsyllabousdetailrowitem, parent, false)

        var holder = Holder(convertview!!)
        holder.chkchapter.text = mysubjectlist.chapterNames[position].chapterName
        // The checked state is set before the listener exists, so this assignment does not trigger
        // a write-back.
        holder.chkchapter.isChecked = mysubjectlist.chapterNames[position].isCompleted
        // The listener captures position, so toggling row 2 sets chapterNames[2].isCompleted
        // inside the shared response object.
        holder.chkchapter.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
                (mysubjectlist.chapterNames[position]).isCompleted = isChecked
            }
        });

        // Numbering starts at 1, e.g. position 0 shows "1".
        holder.txtid.setText("" + (position + 1))

        // Disabling happens after binding, so locked rows still show the stored isCompleted value.
        holder.chkchapter.isEnabled = !isCheckDisabled

        return convertview
    }


    override fun getItem(position: Int): Any {

        return mysubjectlist.chapterNames[position]
    }

    /**
     * The count follows chapterNames, so an empty chapter list shows no rows.
     */
    override fun getCount(): Int {

        return mysubjectlist.chapterNames.size
    }

    override fun getItemId(position: Int): Long {

        return position.toLong()
    }

    /**
     * Looks up the row's checkbox and number TextView once, at construction; the checkbox is found
     * under the txtchaptername id.
     */
    class Holder(var rowview: View) {

        var txtid: TextView

        var chkchapter: CheckBox

        init {


            chkchapter = rowview.findViewById(R.id.txtchaptername) as CheckBox

            txtid = rowview.findViewById(R.id.txtid) as TextView
        }
    }


}
