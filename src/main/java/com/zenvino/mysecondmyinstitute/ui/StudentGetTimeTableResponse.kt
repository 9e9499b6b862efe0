package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Each entry holds a TimeTableList of this same type, so timetable responses can nest to any
 * depth.
 */
data class StudentGetTimeTableResponse(@SerializedName("Day") var Day: String,
                                 @SerializedName("Employee") var Employee :String,
                                 @SerializedName("Subject") var Subject :String,
                                 @SerializedName("Time") var Time :String,
                                 @SerializedName("TimeTableList") var TimeTableList: ArrayList<StudentGetTimeTableResponse>)
