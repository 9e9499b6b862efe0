/*
 * Lists a student's subjects by title in testsubjectrowitem rows. Tapping a row swaps
 * StudentHomeworkDetail for that subject into R.id.mycontainer of the hosting MainActivity.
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

class HomeworkSubjectListAdapter(var cxt: Context) :
    RecyclerView.Adapter<HomeworkSubjectListAdapter.TestMyHolder>() {

    /**
     * Only the two-argument constructor sets inflater, so that constructor must be used before any
     * row is created.
     */
    lateinit var inflater: LayoutInflater
    var mysubjectlist: ArrayList<StdSubject> = arrayListOf()
    constructor(context: Context, myalist: ArrayList<StdSubject>) : this(context) {
        this.mysubjectlist = myalist
        inflater = cxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestMyHolder {
        val itemview = inflater.inflate(R.layout.testsubjectrowitem, parent, false)
        return TestMyHolder(itemview)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: TestMyHolder, position: Int) {
        holder.txtsublist.text = mysubjectlist.get(position).title


        holder.itemView.setOnClickListener {
            // The click uses the position captured at bind time. cxt must be a MainActivity, or
            // the cast throws.
            val testSubList = StudentHomeworkDetail.newInstance(mysubjectlist.get(position))
            (cxt as MainActivity).supportFragmentManager.beginTransaction().replace(
                    R.id.mycontainer,
                    testSubList
            ).commit()
        }
    }

    class TestMyHolder : RecyclerView.ViewHolder {
        var txtsublist: TextView

        constructor(rowview: View) : super(rowview) {
            // Looks the view up once per holder, so binding only sets its text.
            txtsublist = rowview.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)
        }
    }
}
