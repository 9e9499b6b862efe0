/*
 * Displays one weekday's timetable rows in a list. It reads them from a list shared by all
 * instances, which StudentTimeTable fills before the pages are created.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.StudentGetTimeTableResponse

class StudentTimeTableDetail : Fragment() {
    var lsttimetable: ListView? = null
    var currentday: String = ""
    var currentobject: ArrayList<StudentGetTimeTableResponse> = ArrayList()

    companion object {
        // Holds one entry per weekday, each carrying that day's rows in timeTableList;
        // StudentTimeTable replaces its contents on each successful fetch.
        var timetabledata: ArrayList<StudentGetTimeTableResponse> = ArrayList()
        fun newInstance(myday: String): Fragment {
            var detail: StudentTimeTableDetail = StudentTimeTableDetail()
            detail.arguments = Bundle()
            detail.currentday = myday
            return detail
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var rootview: View? = inflater.inflate(R.layout.timetabledata, container, false)

        this.lsttimetable = rootview!!.findViewById<ListView>(R.id.lsttimetable)

        // Picks this page's entry by day, ignoring case, e.g. "Tuesday" yields the single Tuesday
        // entry, whether it is a placeholder or not.
        currentobject = timetabledata.filter { it.day.equals(this.currentday, true) } as
                ArrayList<StudentGetTimeTableResponse>

        if (currentobject != null) {
            var adapter: StudentTimeTableListBaseAdapter =
                StudentTimeTableListBaseAdapter(this.context!!, currentobject)
            lsttimetable!!.adapter = adapter
        }
        return rootview
    }

}
