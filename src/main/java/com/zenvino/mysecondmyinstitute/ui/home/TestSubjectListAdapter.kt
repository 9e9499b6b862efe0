/*
 * Binds each subject's title to a row and, on tap, replaces the main container with a
 * StudentTestList for that subject's title and marks list. The two-argument constructor must be
 * used: it is the only path that sets the lateinit inflater, so building the adapter with the
 * context alone makes onCreateViewHolder throw.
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

class TestSubjectListAdapter(var cxt : Context) : RecyclerView.Adapter<TestSubjectListAdapter.TestMyHolder>() {

    var mysubjectlist : ArrayList<StdSubject> = ArrayList<StdSubject>()
    lateinit var inflater: LayoutInflater

    constructor(context : Context , myalist : ArrayList<StdSubject>) : this(cxt = context){
        mysubjectlist = myalist
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    class TestMyHolder(rowview : View) : RecyclerView.ViewHolder(rowview){
        /**
         * Looked up once per row view so binding only sets text.
         */
        var txtsublist = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject) as TextView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestMyHolder {
        val mview = inflater.inflate(R.layout.testsubjectrowitem,parent,false)
        return TestMyHolder(mview)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: TestMyHolder, position: Int) {
        holder.txtsublist.text = mysubjectlist.get(position).title

        // A new listener is set on every bind, replacing the one from the row's previous position.
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The cast requires the context to be a MainActivity, otherwise it throws
                // ClassCastException; the commit replaces whatever fragment is in mycontainer.
                val fragment : StudentTestList = StudentTestList.newInstance(mysubjectlist.get(position).title,mysubjectlist.get(position).testmarkslist)
                (cxt as MainActivity).supportFragmentManager.beginTransaction()
                    .replace(R.id.mycontainer,fragment).
                    commit()
            }
        })

    }
}
