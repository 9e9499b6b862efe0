/*
 * Homework list screen with a back button and a vertical RecyclerView. onCreateView builds
 * AdminHomeworkListadapter from the activity and myhomeworklist, appends sample rows to that list
 * and sets a custom divider. It attaches the adapter last, after the rows have been added.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R

import java.util.ArrayList

class AdminHomeWorkList : Fragment() {


    var myhomeworklist : ArrayList<HomeworkDetailRowItem> = ArrayList()
    /**
     * This is lateinit, so reading it before onCreateView has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: AdminHomeworkListadapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?        ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.adminhomeworklist, container, false).apply {
            findViewById<ImageButton>(R.id.btnback).setOnClickListener {
                activity!!.onBackPressed()
            }
            findViewById<RecyclerView>(R.id.rechomeworklist).apply {
                layoutManager = LinearLayoutManager(activity!!,RecyclerView.VERTICAL,false)
                this@AdminHomeWorkList.adapter = AdminHomeworkListadapter(activity!!,myhomeworklist)


                // Nine identical rows with value 100 are appended each time the view is created.
                // Because myhomeworklist is a field, a view rebuilt for the same fragment
                // instance, such as one returning from the back stack, adds nine more to the rows
                // already there: 9, then 18.
                myhomeworklist.add(HomeworkDetailRowItem(100))
                myhomeworklist.add(HomeworkDetailRowItem(100))
                myhomeworklist.add(HomeworkDetailRowItem(100))
                myhomeworklist.add(HomeworkDetailRowItem(100))
                myhomeworklist.add(HomeworkDetailRowItem(100))
                myhomeworklist.add(HomeworkDetailRowItem(100))
                myhomeworklist.add(HomeworkDetailRowItem(100))
                myhomeworklist.add(HomeworkDetailRowItem(100))
                myhomeworklist.add(HomeworkDetailRowItem(100))

                val divider :DividerItemDecoration =  DividerItemDecoration(activity!!,RecyclerView.VERTICAL)
                val mylistdivider :Drawable = ContextCompat.getDrawable(activity!!,R.drawable.listdivider)!!
                // setDrawable swaps the theme's default divider for the listdivider drawable.
                divider.setDrawable(mylistdivider)
                addItemDecoration(divider)

                // Here the bare adapter is the RecyclerView's property, and the right-hand side is
                // the fragment's field assigned above.
                adapter = this@AdminHomeWorkList.adapter
            }
        }
        }
    }
