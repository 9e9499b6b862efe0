/*
 * Describes one time table row read by Gson, whose TimeTableList key can nest further rows of the
 * same type.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * isHeader has no annotation, so it defaults to false when the class is built in Kotlin.
 */
data class TeacherGetTimeTableResponse(
        @SerializedName("Day")
        var day: String,

        @SerializedName("Medium")
        var mediumName: String,

        @SerializedName("Standard")
        var standardName: String,

        @SerializedName("Class")
        var className: String,

        @SerializedName("Subject")
        var strSubject: String,

        @SerializedName("Time")
        var strTime: String,

        var isHeader  :Boolean=false,
        @SerializedName("TimeTableList") var timeTableList :ArrayList<TeacherGetTimeTableResponse>
)
