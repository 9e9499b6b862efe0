/*
 * Shows one row per student with roll number, name, a mark field and an absent checkbox, and
 * writes edits straight back into the list handed to the constructor. Each keystroke is parsed and
 * checked against the selected test's totalMarks. Accepted marks go into the student's data, while
 * refused ones put an error on the field and add the row to errorRows, which isErrorGenerated
 * reports. The adapter has to be built with the three-argument constructor, since the no-argument
 * one leaves the lateinit fields unset and getView or getCount would then throw.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantStudentMarksData
import com.zenvino.mysecondmyinstitute.ui.AssistantTestListResponse

class AssistantTestDetailListViewAdapter() : BaseAdapter() {
    lateinit var mylist: ArrayList<AssistantStudentMarksData>
    lateinit var mysubjectlist: ArrayList<AssistantStudentMarksData>
    lateinit var inflater: LayoutInflater
    lateinit var contxt: Context
    /** The rows whose latest edit was refused; a valid entry clears only its own row. */
    private val errorRows = HashSet<Int>()
    val isErrorGenerated get() = errorRows.isNotEmpty()
    lateinit var  selectedtest : AssistantTestListResponse
    constructor(cxt : Context ,mydatalist : ArrayList<AssistantStudentMarksData>,selectedtest: AssistantTestListResponse) : this(){
        this.mysubjectlist = mydatalist
        contxt = cxt
        this.selectedtest = selectedtest
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
    class Holder(var rowview : View){
        var txtrollnow: TextView = rowview.findViewById(R.id.txtrollno)
        var txtname: TextView =rowview.findViewById(R.id.txtname)
        var edtmarks: TextView =rowview.findViewById(R.id.edtmarks)
        var chkabsent: CheckBox =rowview.findViewById(R.id.chkispresent)

    }
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        // convertView is not reused, so each call gives a fresh row with a new holder and no
        // listeners from earlier bindings.
        val rowview = inflater.inflate(R.layout.assistantaddmarksrowitem, parent, false)
        val holder = Holder(rowview)
        holder.chkabsent.setOnCheckedChangeListener(null)
        holder.txtrollnow.text = "" + mysubjectlist[position].rollNo
        holder.txtname.text = "" + mysubjectlist[position].studentName
        // The text is filled before the watcher is attached below, so loading the stored mark is
        // not validated.
        holder.edtmarks.text = "" + mysubjectlist[position].marks
        // The fresh row shows the last accepted mark, so no refused entry is left in it.
        errorRows.remove(position)
        holder.chkabsent.isChecked = mysubjectlist[position].isAbsent
        holder.edtmarks.setSelectAllOnFocus(true)

        holder.chkabsent.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {

                // Checking sets "0", which fires the watcher: 0 is within totalMarks, so the
                // stored mark becomes 0 and the row's error is cleared. Unchecking leaves that 0
                // in place until the user types.
                if (isChecked) {
                    holder.edtmarks.setText("0")
                    holder.edtmarks.isEnabled = false
                } else {
                    holder.edtmarks.isEnabled = true
                    holder.edtmarks.requestFocus()
                }
                mysubjectlist[position].isAbsent = isChecked
            }
        })


        holder.edtmarks.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    try {
                        // With totalMarks 50, "45" stores 45 and clears the row, and "60" flags
                        // the row and keeps the previous stored mark. An empty field or "4a" fails
                        // to parse and is flagged in the catch.
                        val marks = s.toString().toInt()
                        if (marks > selectedtest.totalMarks) {
                            holder.edtmarks.setError("invalid")
                            errorRows.add(position)
                        } else {

                            mysubjectlist[position].marks = marks
                            errorRows.remove(position)
                        }
                    } catch (ex : Exception){
                            errorRows.add(position)
                        holder.edtmarks.setError("invalid")
                        }


            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        return rowview
    }

    override fun getItem(position: Int): Any {
        return mysubjectlist.get(position)
    }

    /**
     * The id is just the position, so it changes when rows shift.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return mysubjectlist.size
    }

}
