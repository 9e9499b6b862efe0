package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Gson reads Subject into strSubject and Time into strTime; isHeader has no annotation, so it maps
 * by property name.
 */
data class AssistantGetTimeTableResponse(
    @SerializedName("Day")
    var day : String,
    @SerializedName("Employee")
    var employee : String,
    @SerializedName("Subject")
    var strSubject : String,
    @SerializedName("Time")
    var strTime : String,
    var isHeader: Boolean = false,
    @SerializedName("TimeTableList") var timeTableList : ArrayList<AssistantGetTimeTableResponse>)
