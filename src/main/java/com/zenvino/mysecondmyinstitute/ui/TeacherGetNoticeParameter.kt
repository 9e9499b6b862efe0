/*
 * Pairs a standard id with a date range, each field mapped by Gson to its annotated key.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherGetNoticeParameter(
    @SerializedName("StandardId")
    var standardid : Int,

    @SerializedName("FromDate")
    var fromdate: String,

    @SerializedName("ToDate")
    var todate: String,
)
