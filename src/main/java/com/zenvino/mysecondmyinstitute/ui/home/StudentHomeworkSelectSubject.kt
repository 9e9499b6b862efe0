/*
 * Shows a back button and a vertical list of subjects for homework. Each time the view is created,
 * onCreateView builds a fixed list of six subjects. It passes that list and the activity to
 * HomeworkSubjectListAdapter and attaches the adapter to the RecyclerView.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R

class StudentHomeworkSelectSubject : Fragment() {
    var subjectlist: ArrayList<StdSubject> = ArrayList()
    lateinit var dataAdapter: HomeworkSubjectListAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.homeworkselectsubject, container, false)

        root.findViewById<ImageButton>(R.id.btnstdhwback).setOnClickListener {
            // Back is handed to the hosting activity. The !! throws if the fragment is not
            // attached to an activity.
            getActivity()!!.onBackPressed()
        }

        //create rcylerview
        val myRecyclerView: RecyclerView
        myRecyclerView = root.findViewById(R.id.myrecyclerview)

        val llm = LinearLayoutManager(activity as Context)
        llm.orientation = LinearLayoutManager.VERTICAL
        llm.reverseLayout = false
        // The list runs top to bottom in insertion order, so English is shown first.
        myRecyclerView.layoutManager = llm

        // A new list replaces any earlier one, so recreating the view does not add the six
        // subjects a second time.
        subjectlist = ArrayList()

        subjectlist.add(StdSubject("English",1))
        subjectlist.add(StdSubject("Maths",2))
        subjectlist.add(StdSubject("Science",3))
        subjectlist.add(StdSubject("SS",4))
        subjectlist.add(StdSubject("Sanskrit",5))
        subjectlist.add(StdSubject("Gujarati",6))


        dataAdapter = HomeworkSubjectListAdapter(activity!!, subjectlist)


        myRecyclerView.adapter = dataAdapter


        return root
    }
}
