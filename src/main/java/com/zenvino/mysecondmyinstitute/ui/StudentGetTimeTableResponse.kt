/*
 * Gson binds the JSON keys named in each SerializedName annotation to these mutable properties.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * TimeTableList holds nested objects of this same type, so Gson parses it recursively.
 */
data class StudentGetTimeTableResponse(@SerializedName("Day") var day: String,
                                 @SerializedName("Employee") var employee :String,
                                 @SerializedName("Subject") var subject :String,
                                 @SerializedName("Time") var time :String,
                                 @SerializedName("TimeTableList") var timeTableList: ArrayList<StudentGetTimeTableResponse>)
