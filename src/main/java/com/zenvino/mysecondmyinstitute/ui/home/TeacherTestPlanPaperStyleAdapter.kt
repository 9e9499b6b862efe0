/*
 * Adapter for a list of test-plan headings where each row shows the heading, an editable question
 * count, the marks per question and the row total. Typing a count writes it straight back into the
 * shared list item and asks the hosting fragment to recompute its overall total. The third
 * constructor argument decides whether the count field can be edited. The secondary constructor
 * must be used, because it is what sets the inflater and the list that getView reads.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherTestPlanHeadings

import java.util.ArrayList

/**
 * Building through the primary constructor alone leaves inflater and mysubjectlist unset, so the
 * first getView or getCount call would throw.
 */
class TeacherTestPlanPaperStyleAdapter(var cxt: Context) : BaseAdapter()
{
    lateinit var inflater: LayoutInflater
    lateinit var mysubjectlist: ArrayList<TeacherTestPlanHeadings>
    var me: Fragment? = null
    /**
     * Holds the constructor's totmarks argument; only the value 1 enables the question-count
     * field, and any other value makes it read-only.
     */
    var viewtype: Int =-1

    constructor(fment: Fragment, myalist: ArrayList<TeacherTestPlanHeadings>,totmarks : Int) : this(fment.activity!!)
    {
        me = fment
        mysubjectlist = myalist
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewtype= totmarks
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View?
    {
        // A new row is inflated on every call and convertView is ignored, so each row view gets
        // exactly one TextWatcher instead of piling up watchers from earlier positions.
        val rowview = inflater.inflate(R.layout.teachertestplanpaperstylerowitem,parent,false)
        val txtheading = rowview.findViewById<TextView>(R.id.txtheading)
        val edtmarks = rowview.findViewById<EditText>(R.id.edtmarks)
        val txttotalmarks = rowview.findViewById<TextView>(R.id.txttotalmarks)
        val txtmarksperquestions = rowview.findViewById<TextView>(R.id.txtmarksperquestions)

        txtheading.setText(mysubjectlist.get(position).headingName)
        // The text is filled in before the watcher is attached, so this initial value does not
        // trigger an update back into the list.
        edtmarks.setText(""+ mysubjectlist.get(position).noOfQuestions)
        txtmarksperquestions.setText(""+ mysubjectlist.get(position).marksPerQuestion)
        // Row total is noOfQuestions times marksPerQuestion; for example, 5 questions at 2 marks
        // shows 10.
        txttotalmarks.setText(""+ (mysubjectlist.get(position).noOfQuestions * mysubjectlist.get(position).marksPerQuestion)    )

        if (viewtype == 1)
        {
            edtmarks.setEnabled(true)
        }
        else
        {
            edtmarks.setEnabled(false)
        }
        // The watcher edits the item at this row's position in the same list the host fragment
        // holds, so the host's UpdatTotalMarks sees the new count.
        edtmarks.addTextChangedListener(object : TextWatcher
                                        {
                                            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
                                            {

                                            }

                                            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
                                            {
                                                // Empty text resets the count to 0, while "12"
                                                // stores 12; text that fails to parse is ignored and
                                                // leaves the previous count in place.
                                                if(s!!.length > 0)
                                                    try{mysubjectlist.get(position).noOfQuestions = s.toString().toInt()}catch (e:Exception){}
                                                else
                                                    mysubjectlist.get(position).noOfQuestions =0

                                                // Both host types recompute their overall total, but
                                                // only a TeacherTestPlanPaperStyle host also
                                                // refreshes this row's total text.
                                                if(me is TeacherTestPlanDetail)
                                                    (me as TeacherTestPlanDetail).UpdatTotalMarks()
                                                else if(me is TeacherTestPlanPaperStyle)
                                                {
                                                    (me as TeacherTestPlanPaperStyle).UpdatTotalMarks()
                                                    txttotalmarks.setText(""+mysubjectlist.get(position).noOfQuestions*mysubjectlist.get(position).marksPerQuestion)
                                                }
                                            }

                                            override fun afterTextChanged(s: Editable?) {
                                            }

                                        })

        return rowview
    }

    /**
     * Returns the TeacherTestPlanHeadings item itself, and the item id is simply its position.
     */
    override fun getItem(position: Int): Any?
    {
        return mysubjectlist.get(position)
    }

    override fun getItemId(position: Int): Long
    {
        return position.toLong()
    }

    override fun getCount(): Int
    {
        return mysubjectlist.size
    }
}
