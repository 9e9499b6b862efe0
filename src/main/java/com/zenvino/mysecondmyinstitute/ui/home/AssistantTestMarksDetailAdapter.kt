/*
 * A RecyclerView adapter that shows one row per student, with roll number, name, a marks field and
 * an absent checkbox, and writes accepted edits back into the list it was given. Use the secondary
 * constructor, since the primary one leaves the lateinit list, test and inflater unset. Each bind
 * detaches the row's old listeners, fills the views, then attaches new ones tied to that position.
 * Marks above the selected test's totalMarks, or text that is not an integer, put the row into
 * errorRows, which isErrorGenerated reports.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantStudentMarksData
import com.zenvino.mysecondmyinstitute.ui.AssistantTestListResponse

import java.util.ArrayList

class AssistantTestMarksDetailAdapter(cxt: Context) : RecyclerView.Adapter<AssistantTestMarksDetailAdapter.Holder>() {
    /**
     * Keeps the passed list itself, so mark and absence edits show up in the caller's list.
     */
    constructor(cxt: Context, mydatalist: ArrayList<AssistantStudentMarksData>, selectedtest: AssistantTestListResponse) : this(cxt) {
        this.mysubjectlist = mydatalist
        this.contxt = cxt
        this.selectedtest = selectedtest
        inflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
    class Holder(rowview: View) : RecyclerView.ViewHolder(rowview) {
        var txtrollnow: TextView = rowview.findViewById(R.id.txtrollno) as TextView
        var txtname: TextView = rowview.findViewById(R.id.txtname) as TextView
        var edtmarks: TextView = rowview.findViewById(R.id.edtmarks) as TextView
        var chkabsent: CheckBox = rowview.findViewById(R.id.chkispresent) as CheckBox
    }
    lateinit var mysubjectlist: ArrayList<AssistantStudentMarksData>
    lateinit var inflater: LayoutInflater
    lateinit var contxt: Context
    lateinit var selectedtest: AssistantTestListResponse
    lateinit var mylist: ArrayList<AssistantStudentMarksData>
    /** The rows whose latest edit was refused; a valid entry clears only its own row. */
    private val errorRows = HashSet<Int>()
    /**
     * Stays true until every flagged row is fixed or rebound; with totalMarks 100, typing 120 in
     * row 3 keeps it true until row 3 holds a valid mark.
     */
    val isErrorGenerated get() = errorRows.isNotEmpty()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        var view: View = inflater.inflate(R.layout.assistantaddmarksrowitem, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.txtrollnow.setText("" + mysubjectlist.get(position).rollNo)
        holder.txtname.setText("" + mysubjectlist.get(position).studentName)
        (holder.edtmarks.tag as? TextWatcher)?.let { holder.edtmarks.removeTextChangedListener(it) }
        // Same reason as the watcher: setChecked would otherwise run the old listener against the
        // old position.
        holder.chkabsent.setOnCheckedChangeListener(null)
        holder.edtmarks.setText("" + mysubjectlist.get(position).marks)
        // The row shows its last accepted mark again, so no refused entry is left in it.
        errorRows.remove(position)
        holder.chkabsent.setChecked(mysubjectlist.get(position).isAbsent)
        holder.edtmarks.setSelectAllOnFocus(true)
        holder.chkabsent.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    // This setText runs the watcher, so an absent student is stored with a mark of
                    // 0.
                    holder.edtmarks.setText("0")
                    holder.edtmarks.isEnabled = false
                } else {
                    holder.edtmarks.isEnabled = true
                    holder.edtmarks.requestFocus()
                }
                mysubjectlist.get(position).isAbsent = isChecked
            }
        })
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                try {
                    val value = s.toString().toInt()
                    // With totalMarks 50, typing 55 flags the row and leaves the stored mark as it
                    // was, while 50 is accepted.
                    if (value > selectedtest.totalMarks) {
                        holder.edtmarks.error = "invalid"
                        errorRows.add(position)
                    } else {
                        mysubjectlist.get(position).marks = value
                        errorRows.remove(position)

                    }
                } catch (e: java.lang.Exception) {
                    errorRows.add(position)
                    holder.edtmarks.error = "invalid"
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        }
        holder.edtmarks.addTextChangedListener(watcher)
        // Kept in the tag so that the next bind of this holder can remove it first.
        holder.edtmarks.tag = watcher
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }


}
