/*
 * Binds a list of TeacherTestPlanHeadings to RecyclerView rows showing each heading's name,
 * question count, marks per question and the total marks that follow from them. Only the
 * three-argument constructor sets the list, inflater and viewtype that the other methods read, so
 * adapters made with the Context-only constructor are not ready for binding. When viewtype is 1,
 * the question count can be edited, and each edit is written back into the shared list. If the
 * host is a TeacherTestPlanDetail, it is then asked to recompute its total marks. Rows shown
 * inside CoordTestPlanDetail hide the edit field.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherTestPlanHeadings

class TeacherTestPlanHeadingsAdapter:RecyclerView.Adapter<TeacherTestPlanHeadingsAdapter.HeadingHolder> {
    lateinit var inflater: LayoutInflater
    lateinit var mysubjectlist: ArrayList<TeacherTestPlanHeadings>
    var cxt:Context
    var me:Fragment?=null;
    var viewtype:Int=-1
    constructor(cxt:Context){
        this.cxt=cxt
    }
    /**
     * The fragment must be attached, since activity!! throws otherwise. The totmarks argument is
     * stored as viewtype, and only the value 1 enables editing.
     */
    constructor(fment: Fragment,myalist:ArrayList<TeacherTestPlanHeadings>,totmarks:Int):this(fment.activity!!){
        me=fment
        mysubjectlist=myalist
        inflater=cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        viewtype=totmarks
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeadingHolder {
        var view= inflater.inflate(R.layout.testplanheadingrowitem,parent,false)
        return HeadingHolder(view)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: HeadingHolder, position: Int) {
        // The trailing spaces pad the heading away from the fields beside it.
        holder.txtheading.text=mysubjectlist[position].headingName+"    "
        (holder.edtmarks.tag as? TextWatcher)?.let { holder.edtmarks.removeTextChangedListener(it) }
        // The watcher from an earlier bind, kept in the tag, is removed just before this line.
        // Otherwise setText on a recycled row would fire that watcher and overwrite the question
        // count of the item at its old position.
        holder.edtmarks.setText("${mysubjectlist[position].noOfQuestions}")
        if(viewtype==1) {
            holder.edtmarks.isEnabled=true
        } else {
            holder.edtmarks.isEnabled=false
        }
        if(me is CoordTestPlanDetail) {
                holder.edtmarks.visibility= View.GONE
                holder.txtotal.visibility= View.VISIBLE
                // The total is the question count times the marks per question, so 10 questions at
                // 2 marks each show as 20.0.
                holder.txtotal.text="${mysubjectlist[position].noOfQuestions.toFloat()*(mysubjectlist[position].marksPerQuestion)}"
                holder.txtmarksperquest.text="${mysubjectlist[position].marksPerQuestion}"
                holder.txtquestions.text="${mysubjectlist[position].noOfQuestions}"
            } else {
                // Only the editable view (viewtype 1) shows the question count field.
                holder.edtmarks.visibility= if(viewtype==1) View.VISIBLE else View.GONE
                holder.txtotal.visibility= View.VISIBLE
                holder.txtotal.text="${mysubjectlist[position].noOfQuestions.toFloat()*(mysubjectlist[position].marksPerQuestion)}"
                holder.txtmarksperquest.text="${mysubjectlist[position].marksPerQuestion}"
                holder.txtquestions.text="${mysubjectlist[position].noOfQuestions}"
        }

        // The watcher captures the position that is current at bind time. A later bind of this
        // holder replaces the watcher, so edits always go to the item currently shown.
        val watcher = object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Empty text is skipped, so clearing the field keeps the previous count. Text that
                // does not parse as an integer leaves the count unchanged, but the host is still
                // asked to update its total.
                if(s!!.length>0) {
                    try {
                        mysubjectlist[position].noOfQuestions = s.toString().toInt()
                    } catch (e: Exception) {

                    }
                    if(me is TeacherTestPlanDetail) {
                        (me as TeacherTestPlanDetail?)!!.UpdatTotalMarks()
                    }
                }
            }

        }
        // The watcher is kept in the tag so the next bind of this recycled view can find and
        // detach it.
        holder.edtmarks.tag = watcher
        holder.edtmarks.addTextChangedListener(watcher)

    }

    /**
     * Looks up the row's child views once per inflated row, so binds reuse them instead of
     * searching the layout again.
     */
    class HeadingHolder: RecyclerView.ViewHolder {
        var txtheading: TextView
        var edtmarks:EditText
        var txtotal:TextView
        var txtmarksperquest:TextView
        var txtquestions:TextView
        var myscrollview:HorizontalScrollView
        constructor(rowview:View):super(rowview) {
            txtheading=rowview.findViewById(R.id.txtheading)
            edtmarks=rowview.findViewById(R.id.edtmarks)
            txtotal=rowview.findViewById(R.id.txttotal)
            txtmarksperquest=rowview.findViewById(R.id.txtmarksperquestions)
            txtquestions=rowview.findViewById(R.id.txtquestions)
            myscrollview=rowview.findViewById(R.id.myscrollview)
        }
    }
}
