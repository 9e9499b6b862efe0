package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Property Ids is sent under the key "Id"; only the annotation links the two names.
 */
data class SaveTeacherRepliesParameter(
    @SerializedName("Id")
    var Ids: Int,
    @SerializedName("FeedbackId")
    var FeedbackId: Int,
    @SerializedName("StudentId")
    var StudentId: Int,
    @SerializedName("SubjectId")
    var SubjectId: Int,
    @SerializedName("EmployeeId")
    var EmployeeId: Int,
    @SerializedName("Reating")
    var Reating: Int
)
