/*
 * Bundles the attendance id, date, standard and class with the StudentList rows, which Gson
 * handles under the JSON key List. The standard and class ids are strings, not ints.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GetAddAttendanceDataParameter(
        @SerializedName("AttendanceId")
        val attendanceId: Int,
        @SerializedName("Date")
        val date: String,
        @SerializedName("StandardId")
        val standardId: String,
        @SerializedName("ClassId")
        val classId: String,
        @SerializedName("List")
        val list: ArrayList<StudentList>
)
