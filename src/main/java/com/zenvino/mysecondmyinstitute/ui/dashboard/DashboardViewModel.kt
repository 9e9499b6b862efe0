/*
 * Holds a fixed text in a private MutableLiveData and exposes it as read-only LiveData, so only
 * this class can change the value observers receive.
 */
package com.zenvino.mysecondmyinstitute.ui.dashboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DashboardViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
