/*
 * Shows a list of TeacherGetNoticeResponse notices in a RecyclerView, with one row per entry
 * inflated from teachernoticerowitem. The three-argument constructor stores the list and gets the
 * LayoutInflater that onCreateViewHolder uses. HomeworkHolder caches each row's text views and two
 * buttons, and onBindViewHolder fills them from the entry at the bound position. Tapping the view
 * button on a notice of type "regular" starts an ACTION_VIEW intent for the file path appended to
 * AppFunctions.baseUrl, while the download button shows a toast.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherGetNoticeResponse

class TeacherNoticeAdapter : RecyclerView.Adapter<TeacherNoticeAdapter.HomeworkHolder> {
    /**
     * Assigned only in the three-argument constructor; onCreateViewHolder reads it for every row.
     */
    lateinit var inflater: LayoutInflater

    lateinit var mysubjectlist: ArrayList<TeacherGetNoticeResponse>
    var cxt:Context;
    /**
     * Stays -1 when the adapter is built with the context-only constructor.
     */
    var totalmarks = -1

    constructor(context: Context) {
        this.cxt = context
    }

    constructor(
        context: Context,
        myalist: ArrayList<TeacherGetNoticeResponse>,
        totmarks: Int
    ) {
        this.cxt = context
        mysubjectlist = myalist
        // Fetched once from the context's system service and reused for every row.
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        totalmarks = totmarks
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TeacherNoticeAdapter.HomeworkHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = inflater.inflate(R.layout.teachernoticerowitem, parent, false)
        return HomeworkHolder(view)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: HomeworkHolder, position: Int) {
        // Appending an empty string turns each field into a String before it is set on the
        // TextView.
        holder.txtheading.text = mysubjectlist.get(position).heading + ""
        holder.txtdate.text = mysubjectlist.get(position).dDate + ""
        holder.txtdetail.text = mysubjectlist.get(position).detail + ""

        // Only "regular" notices have an attached file to open
        holder.btnview.setOnClickListener {
            if (mysubjectlist.get(position).noticeType.equals("regular", true)) {
                // The extension is the text after the last dot: "docs/a.b.pdf" splits into
                // [docs/a, b, pdf] and gives "pdf". A path with no dot yields itself as the last
                // element.
                var list = mysubjectlist.get(position).strFile.split(".")
                if (list.get(list.size - 1).equals("pdf", true)) {
                    // The notice's file path is appended directly to AppFunctions.baseUrl to build
                    // the URL the viewer opens.
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(AppFunctions.baseUrl + mysubjectlist.get(position).strFile))
                    cxt.startActivity(i)

                } else {

                    val i = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(AppFunctions.baseUrl + mysubjectlist.get(position).strFile)
                    )
                    cxt.startActivity(i)
                }
            }
        }

        // Like the view handler, this listener is set again on each bind, so it replaces the one
        // from the holder's previous position.
        holder.btndownload.setOnClickListener {
            Toast.makeText(cxt, "You clicked to Download", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Looks up the row's views once when the holder is created, so binding only sets text and
     * listeners.
     */
    class HomeworkHolder : RecyclerView.ViewHolder {
        var txtdate: TextView
        var txtheading: TextView
        var txtdetail: TextView
        var btnview: ImageButton
        var btndownload: ImageButton

        constructor(rowview: View) : super(rowview) {
            txtdate = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdate)
            txtheading = rowview.findViewById(R.id.txtheading)
            txtdetail = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdetail)
            btnview = rowview.findViewById(R.id.btnview)
            btndownload = rowview.findViewById(R.id.btndownload)
        }
    }
}
