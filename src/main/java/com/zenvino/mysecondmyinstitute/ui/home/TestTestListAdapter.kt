/*
 * Lists test types by name and, on any row tap, swaps the main container to a fresh
 * StudentTestDetailFragment. Rows are inflated with the inflater set in the two-argument
 * constructor, which is therefore required before the RecyclerView asks for views.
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

class TestTestListAdapter (val cxt: Context) : RecyclerView.Adapter<TestTestListAdapter.MyHolder>(){

    /**
     * Stays empty, so no rows appear, unless the two-argument constructor supplies a list.
     */
    var mytestlist : List<GetTestTypeResponse> = ArrayList<GetTestTypeResponse>()
    var context = cxt
    lateinit var inflater: LayoutInflater


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyHolder {
       val view = inflater.inflate(R.layout.listoftestrowitem,parent,false)
        return MyHolder(view)
    }

    override fun getItemCount(): Int {
     return mytestlist.size
    }

    override fun onBindViewHolder(holder: MyHolder, position: Int) {
        holder.txttesttitle.text = mytestlist.get(position).testTypeName

        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The fragment is built with no arguments, so every row opens the same screen
                // regardless of position.
                var fragment = StudentTestDetailFragment()
                (cxt as MainActivity).supportFragmentManager.beginTransaction()
                    .replace(R.id.mycontainer,fragment)
                    .commit()
            }
        })

    }

    /**
     * The only place inflater is initialised; the one-argument constructor alone leaves it unset
     * and onCreateViewHolder would throw.
     */
    constructor(mycontext : Context, mytlist : ArrayList<GetTestTypeResponse>)  : this(mycontext) {
        mytestlist = mytlist
        inflater = mycontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }


    class MyHolder(itemview : View) : RecyclerView.ViewHolder(itemview){
        var txttesttitle : TextView = itemview.findViewById(R.id.txttesttitle) as TextView
    }
}
