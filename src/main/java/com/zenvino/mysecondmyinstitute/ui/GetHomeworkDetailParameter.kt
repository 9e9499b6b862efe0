/*
 * Request body for homework details: a date range plus SubjectId, StudentId and TestTypeId
 * filters, serialized by Gson.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * fromdate and todate are plain strings, and no format is checked here.
 */
data class GetHomeworkDetailParameter(
    @SerializedName("FromDate")
    var fromdate:String,
    @SerializedName("ToDate")
    var todate:String,
    @SerializedName("SubjectId")
    var subjectid:Int,
    @SerializedName("StudentId")
    var studentid:Int,
    @SerializedName("TestTypeId")
    var testtypeid: Int
) {
}
