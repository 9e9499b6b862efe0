/*
 * Holds one attendance record that Gson fills from the JSON keys AttDate, Present and MonthName.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetAttendanceResponse(
    @SerializedName("AttDate")
    var attdate: String,
    @SerializedName("Present")
    var ispresent: Boolean,
    @SerializedName("MonthName")
    var monthname: String
)
