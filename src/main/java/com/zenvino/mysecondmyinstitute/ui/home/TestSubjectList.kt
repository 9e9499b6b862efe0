/*
 * Shows the subjects handed to newInstance as a vertical list. onCreateView sets up the back
 * button and builds a TestSubjectListAdapter over the same list, so tapping a subject leads into
 * that adapter's navigation. The list reaches the fragment only through the field set in
 * newInstance.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.R

class TestSubjectList : Fragment(){

    lateinit var dataadapter: TestSubjectListAdapter
    /**
     * Shared with the adapter by reference, not copied.
     */
    var mysubjectlist : ArrayList<StdSubject> = ArrayList<StdSubject>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mview = inflater.inflate(R.layout.testsubjectlist,container,false)

        mview.findViewById<ImageButton>(R.id.btnsublstback).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                activity!!.onBackPressed()
            }
        })

        val myrecycler : RecyclerView = mview.findViewById(R.id.myrecyclerview)

        // activity!! throws if this runs while the fragment is detached.
        val mylayout : LinearLayoutManager = LinearLayoutManager(activity!!,LinearLayoutManager.VERTICAL,false)
        dataadapter = TestSubjectListAdapter(activity!!,mysubjectlist)
        myrecycler.layoutManager = mylayout
        myrecycler.adapter = dataadapter

        return mview
    }

    companion object{
        /**
         * The list is written straight to the field; the attached arguments bundle holds nothing.
         */
        fun newInstance(tlist : ArrayList<StdSubject>) : TestSubjectList{
            val args : Bundle = Bundle()
            val fragment : TestSubjectList = TestSubjectList()
            fragment.arguments = args
            fragment.mysubjectlist = tlist
            return fragment
        }
    }
}
