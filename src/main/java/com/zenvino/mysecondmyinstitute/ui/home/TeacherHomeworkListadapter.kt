package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherGetHomeworkListResponse

/**
 * Adapter that shows one row per homework entry from the list and opens a detail fragment when a
 * row is tapped.
 */
class TeacherHomeworkListadapter(var cxt: Context): RecyclerView.Adapter<TeacherHomeworkListadapter.HomeworkHolder>() {
    /**
     * Set only by the secondary constructor, as is the inflater below, so the adapter must be
     * created through it; reading either before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mysubjectlist: java.util.ArrayList<TeacherGetHomeworkListResponse>
    lateinit var inflater: LayoutInflater
    /**
     * Host fragment whose fragment manager performs the navigation on row click; it must be
     * non-null by then.
     */
    var fment : TeacherHomeWorkList ?= null


    constructor(
        context: Context, myalist: java.util.ArrayList<TeacherGetHomeworkListResponse>,
        ment: TeacherHomeWorkList
    ):this(context){
        mysubjectlist = myalist
        // The inflater comes from the context that the primary constructor stored in cxt.
        inflater= cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        fment = ment
    }
    /**
     * Looks up every row view once, when the holder is created, so binding only sets text and
     * visibility.
     */
    class HomeworkHolder(rowview: View): RecyclerView.ViewHolder(rowview){
        var txthmsubject: TextView = rowview.findViewById<View>(R.id.txthmsubject) as TextView
        var txtgivenby : TextView = rowview.findViewById<View>(R.id.txtgivenby) as TextView
        var txtsubmissiondate : TextView = rowview.findViewById<View>(R.id.txtsubmissiondate) as TextView
        var txtgivendate: TextView = rowview.findViewById<View>(R.id.txtgivendate) as TextView
        var txtremarks : TextView = rowview.findViewById<View>(R.id.txtremarks) as TextView
        var txtstandard : TextView = rowview.findViewById<View>(R.id.txtstandard) as TextView
        var txtclass : TextView = rowview.findViewById<View>(R.id.txtclass) as TextView
        var btndelete = rowview.findViewById<ImageButton>(R.id.btndelete)
        var btnedithw = rowview.findViewById<ImageButton>(R.id.btnhwedit)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.teacherhomeworkrowitem, parent, false)
        return HomeworkHolder(view)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {
        // Every bound row hides the given-by text here and the edit and delete buttons below, so
        // rows show only read-only fields.
        holder.txtgivenby.visibility = View.GONE
   holder.txthmsubject.text = mysubjectlist.get(position).subjectName
        holder.txtclass.text = mysubjectlist.get(position).className
        holder.txtremarks.text = mysubjectlist.get(position).remarks
        holder.txtstandard.text = mysubjectlist.get(position).standardName
        holder.txtgivendate.text = mysubjectlist.get(position).givenDate
        holder.txtsubmissiondate.text = mysubjectlist.get(position).submissionDate

holder.itemView.setOnClickListener(object : View.OnClickListener{
    override fun onClick(p0: View?) {
        // The entry is read at the position captured at bind time and passed to the detail
        // fragment.
        var fragment = TeacherHomeWorkDetail(mysubjectlist.get(position))
        // Replaces whatever occupies mycontainer through the host fragment's manager; the !!
        // operators throw if the host was never set or has no fragment manager.
        fment!!.fragmentManager!!.beginTransaction().replace(R.id.mycontainer, fragment).commit()
    }


})


        holder.btnedithw.visibility= View.GONE
        holder.btndelete.visibility = View.GONE
    }
}
