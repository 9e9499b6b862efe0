package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson matches fields by these keys, not by property names, so a key must match the JSON exactly.
 * FeedbackId is a String here but an Int in GetFeedbacklistResponse.
 */
data class GetFeedbackRatingDetailsResponse(
    @SerializedName("StudentId")
    var StudentId: Int,
    @SerializedName("Name")
    var Name: String,
    @SerializedName("FeedbackType")
    var FeedbackType:String,
    @SerializedName("FeedbackName")
    var FeedbackName:String,
    @SerializedName("SubjectId")
    var SubjectId: Int,
    @SerializedName("SubjectName")
    var SubjectName: String,
    @SerializedName("Rating")
    var Rating: Int,
    @SerializedName("EmployeeId")
    var EmployeeId: Int,
    @SerializedName("GivenBy")
    var GivenBy: String,
    @SerializedName("GivenDate")
    var GivenDate: String,
    @SerializedName("GivenDateStr")
    var GivenDateStr: String,
    @SerializedName("FeedbackId")
    var FeedbackId: String
)
