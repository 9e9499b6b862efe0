/*
 * Holds one rating record read from JSON by Gson. Each property is bound to the capitalized key in
 * its SerializedName annotation, so renaming a Kotlin property leaves the wire format unchanged.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * feedbackId is typed as String here, while GetFeedbacklistResponse reads the same FeedbackId key
 * as Int.
 */
data class GetFeedbackRatingDetailsResponse(
    @SerializedName("StudentId")
    var studentId: Int,
    @SerializedName("Name")
    var name: String,
    @SerializedName("FeedbackType")
    var feedbackType:String,
    @SerializedName("FeedbackName")
    var feedbackName:String,
    @SerializedName("SubjectId")
    var subjectId: Int,
    @SerializedName("SubjectName")
    var subjectName: String,
    @SerializedName("Rating")
    var rating: Int,
    @SerializedName("EmployeeId")
    var employeeId: Int,
    @SerializedName("GivenBy")
    var givenBy: String,
    @SerializedName("GivenDate")
    var givenDate: String,
    @SerializedName("GivenDateStr")
    var givenDateStr: String,
    @SerializedName("FeedbackId")
    var feedbackId: String
)
