package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * StudentId is a String here but an Int in GetStudentListDataResponse; convert before comparing
 * them.
 */
data class GetStudentListForFeedbackResponse(
    @SerializedName("RollNo")  var RollNo: String,
    @SerializedName("StudentName")  var StudentName: String,
    @SerializedName("ContactNo")  var ContactNo: String,
    @SerializedName("StudentId")  var StudentId: String,
    @SerializedName("Rating")  var Rating: Int,
    @SerializedName("Photo")  var Photo: String,
)
