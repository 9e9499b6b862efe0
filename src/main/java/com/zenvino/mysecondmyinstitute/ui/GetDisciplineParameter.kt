/*
 * Gson maps a student id and a from/to date range through this model, with both dates kept as
 * strings.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetDisciplineParameter(
    @SerializedName("StudentId")
    var studentid: Int,
    @SerializedName("FromDate")
    var fromdate: String,
    @SerializedName("ToDate")
    var todate: String
)
