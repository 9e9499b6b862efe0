/*
 * Carries a student id and a date range, serialized to JSON by Gson.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * How the Date fields are written depends on the Gson setup.
 */
data class GetTestListParameter(
    @SerializedName("StudentId")
    var studentid:Int,
    @SerializedName("FromDate")
    var fromdate:Date,
    @SerializedName("ToDate")
    var todate:Date,

    ) {

}
