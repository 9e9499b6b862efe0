package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * StandardId and ClassId serialize as JSON strings, and the student entries go under the key
 * "List".
 */
data class GetUpdateAttendanceDataParameter(
    @SerializedName("AttendanceId") val AttendanceId:Int,
    @SerializedName("Date") val Date:String,
    @SerializedName("StandardId") val StandardId:String,
    @SerializedName("ClassId") val ClassId:String,
    @SerializedName("List") val List:ArrayList<StudentList>
)
