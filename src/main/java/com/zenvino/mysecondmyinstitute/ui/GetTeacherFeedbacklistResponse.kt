/*
 * Holds one teacher feedback entry, with Gson mapping each capitalized JSON key onto its property.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * EndDate stays an unparsed string.
 */
data class GetTeacherFeedbacklistResponse(
    @SerializedName("FeedbackId")
    var feedbackId:Int,
    @SerializedName("FeedbackType")
    var feedbackType:String,
    @SerializedName("FeedbackTitle")
    var feedbackTitle:String,
    @SerializedName("EndDate")
    var endDate:String,
    @SerializedName("SubjectId")
    var subjectId:Int,
    @SerializedName("SubjectName")
    var subjectName:String,
)
