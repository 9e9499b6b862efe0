package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Gson writes List as a JSON array under "List"; Date, StandardId and ClassId go out as given
 * strings.
 */
data class GetAddAttendanceDataParameter(
        @SerializedName("AttendanceId")
        val AttendanceId: Int,
        @SerializedName("Date")
        val Date: String,
        @SerializedName("StandardId")
        val StandardId: String,
        @SerializedName("ClassId")
        val ClassId: String,
        @SerializedName("List")
        val List: ArrayList<StudentList>
)
