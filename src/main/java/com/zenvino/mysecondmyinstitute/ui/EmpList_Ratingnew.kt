/*
 * Holds the same employee id, name and rating as EmpList and adds a feedback id and type and a
 * subject id and name. One instance therefore ties a rating to a feedback entry and a subject.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class EmpList_Ratingnew(
        @SerializedName("EmployeeId")
        var employeeId: Int,
        @SerializedName("EmployeeName")
        var employeeName: String,
        @SerializedName("Rating")
        var rating: Int,

        @SerializedName("FeedbackId")
        var feedbackId: Int,
        @SerializedName("FeedbackType")
        var feedbackType: String,
        @SerializedName("SubjectId")
        var subjectId: Int,
        @SerializedName("SubjectName")
        var subjectName: String
)
