/*
 * Shows test-type names in a vertical RecyclerView list, and tapping a row opens the test creation
 * screen. The list constructor stores the items and gets a LayoutInflater from the context.
 * onCreateViewHolder inflates a row layout into a MyHolder. onBindViewHolder writes the item's
 * testTypeName into the row's title and attaches a click listener that puts TeacherCreateTest into
 * mycontainer, replacing the fragment shown there.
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

class TeacherTestTypeListAdapter : RecyclerView.Adapter<TeacherTestTypeListAdapter.MyHolder> {
    var mytestlist: List<GetTestTypeResponse> = ArrayList<GetTestTypeResponse>()
    var context: Context

    lateinit var inflater: LayoutInflater
     val cxt: Context

    /**
     * Chains to the context-only constructor, which sets cxt and context, then stores the list and
     * the inflater. Only this constructor sets inflater, and onCreateViewHolder depends on it.
     */
    constructor(mycontext:Context,mytlist:ArrayList<GetTestTypeResponse>):this(mycontext)
    {

        mytestlist = mytlist
        inflater  = mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    constructor(cxt: Context) : super() {

        this.cxt = cxt
        context = this.cxt
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
        val view = inflater.inflate(R.layout.listoftestrowitem,parent,false)
        return MyHolder(view)

    }

    override fun getItemCount(): Int {
        return mytestlist.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        val myres =mytestlist[position]
        holder.txttesttitle.text = myres.testTypeName
        // Tapping a test type opens the test creation screen
        holder.itemView.setOnClickListener { val transaction = (cxt as MainActivity).supportFragmentManager
            transaction.beginTransaction()
                .replace(R.id.mycontainer, TeacherCreateTest())
                .commit() }
    }

    class MyHolder : RecyclerView.ViewHolder {
            var txttesttitle: TextView
        constructor(itemview:View):super(itemview)
        {
            txttesttitle = itemview.findViewById(R.id.txttesttitle)
        }

    }
}
