package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * The rating travels under the JSON key "Reating"; the annotation keeps that key even if the
 * property is renamed.
 */
data class SaveCustomFeedbackDetailsParameter(
    @SerializedName("Id")
    var Id: Int,
    @SerializedName("FeedbackId")
    var FeedbackId: Int,
    @SerializedName("SubjectId")
    var SubjectId: Int,
    @SerializedName("StudentId")
    var StudentId: Int,
    @SerializedName("ClassId")
    var ClassId: Int,
    @SerializedName("EmployeeId")
    var EmployeeId: Int,
    @SerializedName("Reating")
    var Reating: Int
)
