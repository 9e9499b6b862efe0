/*
 * Carries feedback, student, subject and employee ids plus a rating for Gson; property ids is one
 * Int written under the key "Id".
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class SaveTeacherRepliesParameter(
    @SerializedName("Id")
    var ids: Int,
    @SerializedName("FeedbackId")
    var feedbackId: Int,
    @SerializedName("StudentId")
    var studentId: Int,
    @SerializedName("SubjectId")
    var subjectId: Int,
    @SerializedName("EmployeeId")
    var employeeId: Int,
    @SerializedName("Reating")
    var reating: Int
)
