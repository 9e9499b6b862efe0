/*
 * Gson deserializes an attendance record into this data class: the AttendanceId, Date, StandardId
 * and ClassId keys fill the scalar fields, and the List array becomes StudentList entries.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AssistantAttendanceDetailResponse(

        @SerializedName("AttendanceId")
        var attendanecId: Int,
        @SerializedName("Date")
        var date: String,
        @SerializedName("StandardId")
        var standardId: Int,
        @SerializedName("ClassId")
        var classId: Int,
        @SerializedName("List")
        var list: ArrayList<StudentList>
)
