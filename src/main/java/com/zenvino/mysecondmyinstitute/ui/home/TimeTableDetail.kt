/*
 * Shows one day's timetable. newInstance stores the day, and onCreateView keeps only the entries
 * of the shared companion list timetabledata whose day matches it, ignoring case. It then hands
 * the matching entries to TimeTableListBaseAdapter. timetabledata must be filled before the view
 * is created, because the filter runs only at that point.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTimeTableResponse

@Suppress("NAME_SHADOWING", "RedundantNullableReturnType")
class TimeTableDetail:Fragment() {
    var lsttimetable:ListView?=null
    var currentday:String=""
    var currentobject=ArrayList<AssistantGetTimeTableResponse>()
    companion object {
        // Shared by every instance of this fragment, and read only in onCreateView, so entries
        // added later appear only when a view is rebuilt.
        var timetabledata=ArrayList<AssistantGetTimeTableResponse>()
        fun newInstance(myday:String):Fragment
        {
            val fragment=TimeTableDetail()
            fragment.arguments = Bundle()
            // The day is held in a field and in the arguments bundle, which survives recreation.
            fragment.arguments!!.putString("myday", myday)
            fragment.currentday=myday
            return fragment
        }
    }

     override fun onCreateView(
         inflater: LayoutInflater, container: ViewGroup?,
         savedInstanceState: Bundle?
     ): View {
         var view = inflater.inflate(R.layout.timetabledata, container, false)
         lsttimetable=view.findViewById<View>(R.id.lsttimetable) as ListView
         // Prefers the day in the arguments bundle, and falls back to the field when the key is
         // absent.
         currentday=arguments?.getString("myday") ?: currentday
         // Case is ignored, so an entry with day "MONDAY" is kept when currentday is "Monday";
         // several entries may match, but the adapter reads only the first.
         currentobject=timetabledata.filter { it->it.day.equals(currentday,ignoreCase = true) } as ArrayList<AssistantGetTimeTableResponse> /* = java.util.ArrayList<com.zenvino.mysecondmyinstitute.ui.AssistantGetTimeTableResponse> */
         if(currentobject!=null) {
             lsttimetable!!.adapter = TimeTableListBaseAdapter(context!!, currentobject)
         }
         return view
     }
}
