/*
 * Holds the Status and Message strings that Gson fills from the annotated JSON keys.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetAddAttendanceDataResponse(
    @SerializedName("Status")

    val status: String,
    @SerializedName("Message")
    val message: String)
