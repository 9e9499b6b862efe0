/*
 * Lists test types in a RecyclerView, one row per GetTestTypeResponse showing its testTypeName.
 * The secondary constructor stores the list and gets the LayoutInflater that onCreateViewHolder
 * uses to build each row from listoftestrowitem. Tapping a row casts the stored context to
 * MainActivity and swaps the fragment in mycontainer for a StudentTestDetailFragment built from
 * that row's item.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetTestTypeResponse

class StudentTestTypeListAdapter(public val cxt:Context) : RecyclerView.Adapter<StudentTestTypeListAdapter.MyHolder>() {
    var mytestlist:List<GetTestTypeResponse> = ArrayList<GetTestTypeResponse>()
    var context: Context =cxt
    lateinit var inflater: LayoutInflater
    /**
     * onCreateViewHolder reads inflater, and only this constructor assigns it.
     */
    public constructor(mycontext: Context, mytlist: ArrayList<GetTestTypeResponse>):this(mycontext) {
        mytestlist=mytlist
        inflater=mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
    /**
     * Looks up the title TextView once per inflated row so that later binds reuse it.
     */
    class MyHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        var txttesttitle: TextView

        init {
            txttesttitle=itemview.findViewById(R.id.txttesttitle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentTestTypeListAdapter.MyHolder {
        var menuView =
            inflater.inflate(R.layout.listoftestrowitem, parent, false)
        return StudentTestTypeListAdapter.MyHolder(menuView)
    }

    override fun getItemCount(): Int {
        return mytestlist.size
    }

    override fun onBindViewHolder(holder: StudentTestTypeListAdapter.MyHolder, position: Int) {
        holder.txttesttitle.text=mytestlist.get(position).testTypeName
        // The listener is set again on each bind, so a recycled row opens the item at its current
        // position.
        holder.itemView.setOnClickListener(View.OnClickListener {
            val activity = cxt as MainActivity
            activity.supportFragmentManager.beginTransaction().replace(R.id.mycontainer, StudentTestDetailFragment(mytestlist.get(position))).commit()
        })
    }
}
