/*
 * Screen for creating homework. It inflates admincreatehomework and wires btnhomeworkback to the
 * activity's onBackPressed, which is all the behaviour it has.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.R

class AdminCreateHomeWork : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.admincreatehomework,container,false).apply {
            findViewById<ImageButton>(R.id.btnhomeworkback).setOnClickListener {
                activity!!.onBackPressed()
            }

        }
    }


}
