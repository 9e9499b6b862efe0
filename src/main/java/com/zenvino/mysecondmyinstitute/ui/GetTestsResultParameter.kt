/*
 * Holds the filters for a test-results request (date range, subject, student and test type),
 * serialized by Gson.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Unlike GetTestListParameter, the dates here are plain strings.
 */
data class GetTestsResultParameter(
    @SerializedName("FromDate")
    var fromdate:String,
    @SerializedName("ToDate")
    var todate:String,
    @SerializedName("SubjectId")
    var subjectid:Int,
    @SerializedName("StudentId")
    var studentid:Int,
    @SerializedName("TestTypeId")
    var testtypeid:Int
    ){

}
