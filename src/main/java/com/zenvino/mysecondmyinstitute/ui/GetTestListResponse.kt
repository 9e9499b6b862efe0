/*
 * Holds the same student id and date range fields, filled by Gson from JSON.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Parsing needs dates in the format Gson is set up for.
 */
data class GetTestListResponse(
    @SerializedName("StudentId")
    var studentid:Int,
    @SerializedName("FromDate")
    var fromdate: Date,
    @SerializedName("ToDate")
    var todate: Date,
    ){

    }
