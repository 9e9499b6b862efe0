/*
 * Bundles six integer ids and an integer rating for Gson; Gson uses the annotated keys, so
 * renaming Kotlin properties leaves the JSON, "Reating" key included, unchanged.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class SaveCustomFeedbackDetailsParameter(
    @SerializedName("Id")
    var id: Int,
    @SerializedName("FeedbackId")
    var feedbackId: Int,
    @SerializedName("SubjectId")
    var subjectId: Int,
    @SerializedName("StudentId")
    var studentId: Int,
    @SerializedName("ClassId")
    var classId: Int,
    @SerializedName("EmployeeId")
    var employeeId: Int,
    @SerializedName("Reating")
    var reating: Int
)
