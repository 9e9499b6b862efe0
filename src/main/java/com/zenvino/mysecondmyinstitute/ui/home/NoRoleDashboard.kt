package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.zenvino.mysecondmyinstitute.R

/**
 * Dashboard tab before a role or a child is chosen: its layout says there is nothing to show.
 */
class NoRoleDashboard : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.noroledashboard, container, false)
    }
}
