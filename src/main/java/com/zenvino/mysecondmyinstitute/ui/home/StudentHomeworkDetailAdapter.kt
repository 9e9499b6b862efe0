/*
 * Binds a list of homework detail records to RecyclerView rows, one row per record in list order.
 * The two-argument constructor stores the list and context and gets a LayoutInflater from that
 * context. onCreateViewHolder inflates a row, and Holder looks up its views once. onBindViewHolder
 * then fills in the given date, who gave the homework, the submission date, a status image and an
 * optional remarks line.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetHomeworkDetailResponse

class StudentHomeworkDetailAdapter(cxt: Context) : RecyclerView.Adapter<StudentHomeworkDetailAdapter.Holder>() {

    /**
     * Only the two-argument constructor assigns these three fields, so the adapter must be built
     * through it before anything reads the list or the inflater.
     */
    lateinit var mylist: ArrayList<GetHomeworkDetailResponse>
    lateinit var contxt: Context
    lateinit var inflater: LayoutInflater

    constructor(
        cxt: Context,
        mydatalist: ArrayList<GetHomeworkDetailResponse>
    ) : this(cxt) {
        mylist = mydatalist
        contxt = cxt
        inflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun getItemCount(): Int {
        return mylist.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(inflater.inflate(R.layout.homeworkdetailrowitem, parent, false))
    }



    override fun onBindViewHolder(hdl: Holder, position: Int) {

        hdl.txtgd.text=mylist.get(position).givenDate
        hdl.txtgivenby.text=mylist.get(position).givenBy
        hdl.txtsd.text=mylist.get(position).submissionDate
        val status1=mylist.get(position).status;
        // A true status selects hwnotdone and a false one selects hwdone.
        val imgpath =if(status1)  R.drawable.hwnotdone else  R.drawable.hwdone
        hdl.imgsubmited.setImageResource(imgpath)

        // Rows are recycled, so both branches set visibility and text. Empty remarks hide the
        // line, while remarks such as "Page 4" show as "HomeWork : Page 4".
        if(mylist.get(position).remarks.length==0)
        {
            hdl.txtremarks.text=""
            hdl.txtremarks.visibility=View.GONE
        }
        else
        {
            hdl.txtremarks.visibility=View.VISIBLE
            hdl.txtremarks.text="HomeWork : "+mylist.get(position).remarks
        }

    }

    class Holder(rowview: View) : RecyclerView.ViewHolder(rowview) {

        var imgsubmited: ImageView
        var txtgd: TextView
        var txtsd: TextView
        var txtgivenby: TextView
        var txtremarks:TextView
        var txtdetail:TextView?
        init {
            imgsubmited = rowview.findViewById(R.id.imgsubmitted)
            txtgd = rowview.findViewById(R.id.txtgd)
            txtsd = rowview.findViewById(R.id.txtsd)
            txtgivenby = rowview.findViewById(R.id.txtgivenby)
            txtremarks=rowview.findViewById(R.id.txtremarks)
            txtdetail=rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtdetail)
        }
    }

    /**
     * Ids are row positions, so an item's id changes whenever the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

}
