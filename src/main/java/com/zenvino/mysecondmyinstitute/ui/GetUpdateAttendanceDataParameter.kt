/*
 * Holds one attendance record for Gson, keyed AttendanceId, Date, StandardId, ClassId and List.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * StandardId and ClassId are strings here, and the date stays an unparsed string.
 */
data class GetUpdateAttendanceDataParameter(
    @SerializedName("AttendanceId") val attendanceId:Int,
    @SerializedName("Date") val date:String,
    @SerializedName("StandardId") val standardId:String,
    @SerializedName("ClassId") val classId:String,
    @SerializedName("List") val list:ArrayList<StudentList>
)
