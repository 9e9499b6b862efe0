/*
 * Carries a student id and a from and to date, which are plain strings, under the annotated JSON
 * keys.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetAttendanceParameter(
    @SerializedName("StudentId")
    var studentid :Int,
    @SerializedName("FromDate")
    var fromdate : String,
    @SerializedName("ToDate")
    var todate : String
)
