/*
 * Shows one line of text taken from DashboardViewModel. onCreateView fetches the view model,
 * inflates fragment_dashboard, finds text_dashboard and subscribes it to the model's LiveData, so
 * every value the model publishes replaces the shown text.
 */
package com.zenvino.mysecondmyinstitute.ui.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.zenvino.mysecondmyinstitute.R

class DashboardFragment : Fragment() {

    private lateinit var dashboardViewModel: DashboardViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ViewModelProviders.of(this) scopes the model to this fragment, so a view rebuilt for the
        // same fragment, for example after rotation, gets the same instance back.
        dashboardViewModel =
                ViewModelProviders.of(this).get(DashboardViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_dashboard, container, false)
        val textView: TextView = root.findViewById(R.id.text_dashboard)
        // Observes with the fragment's view as owner; LiveData sends its current value once the view
        // is started.
        dashboardViewModel.text.observe(viewLifecycleOwner, Observer {
            textView.text = it
        })
        return root
    }
}
