package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Same first three keys as EmpList plus feedback and subject fields; Gson may set absent strings
 * null.
 */
data class EmpList_Ratingnew(
        @SerializedName("EmployeeId")
        var EmployeeId: Int,
        @SerializedName("EmployeeName")
        var EmployeeName: String,
        @SerializedName("Rating")
        var Rating: Int,

        @SerializedName("FeedbackId")
        var FeedbackId: Int,
        @SerializedName("FeedbackType")
        var FeedbackType: String,
        @SerializedName("SubjectId")
        var SubjectId: Int,
        @SerializedName("SubjectName")
        var SubjectName: String
)
