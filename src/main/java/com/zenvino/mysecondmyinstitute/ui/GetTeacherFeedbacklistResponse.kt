package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its field null or zero, despite the non-null types.
 */
data class GetTeacherFeedbacklistResponse(
    @SerializedName("FeedbackId")
    var FeedbackId:Int,
    @SerializedName("FeedbackType")
    var FeedbackType:String,
    @SerializedName("FeedbackTitle")
    var FeedbackTitle:String,
    @SerializedName("EndDate")
    var EndDate:String,
    @SerializedName("SubjectId")
    var SubjectId:Int,
    @SerializedName("SubjectName")
    var SubjectName:String,
)
