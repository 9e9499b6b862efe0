package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Reads JSON key "AttendanceId" into property AttendanecId; this key differs from the request's
 * "AttendanecId" spelling.
 */
data class AssistantAttendanceDetailResponse(

        @SerializedName("AttendanceId")
        var AttendanecId: Int,
        @SerializedName("Date")
        var Date: String,
        @SerializedName("StandardId")
        var StandardId: Int,
        @SerializedName("ClassId")
        var ClassId: Int,
        @SerializedName("List")
        var List: ArrayList<StudentList>
)
