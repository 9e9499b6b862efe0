/*
 * Builds a new subject-to-employees map on each read of data, from
 * StudentFeedbackDetailFragment.resultlist as it stands at that moment.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import com.zenvino.mysecondmyinstitute.ui.EmpList
import com.zenvino.mysecondmyinstitute.ui.GetSubjectFeedbackDetailsResponse

object ExpandableListData {
    // Maps each subject name to the employees listed for it in the feedback details
    val data: HashMap<String, ArrayList<EmpList>>
        get() {
            val expandableListDetail = HashMap<String, ArrayList<EmpList>>()

            val els = ArrayList<EmpList>()
            var employeelist: ArrayList<EmpList>
            for (slist: GetSubjectFeedbackDetailsResponse in StudentFeedbackDetailFragment.resultlist) {
                employeelist = ArrayList()
                // A null or empty employee list still yields a key with an empty list.
                if (slist.empList != null && !slist.empList!!.isEmpty()) {
                    for (emplist: EmpList in slist.empList!!) {
                        employeelist.add(emplist)
                    }
                }
                (expandableListDetail as MutableMap<String?, ArrayList<EmpList>>)[slist.subjectName] = employeelist
            }

            return expandableListDetail
        }
}
