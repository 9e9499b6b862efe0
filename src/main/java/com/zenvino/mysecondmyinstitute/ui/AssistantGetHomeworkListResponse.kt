/*
 * Holds one homework entry that Gson reads from JSON, with each property bound to the PascalCase
 * key named in its annotation.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Dates stay as raw strings with no parsing, and each Id field comes with a matching Name field.
 */
data class AssistantGetHomeworkListResponse (

    @SerializedName("HomeworkId") var homeworkId: Int,
    @SerializedName("GivenDate") var givenDate: String,
    @SerializedName("SubmissionDate") var submissionDate: String,
    @SerializedName("MediumId") var mediumId: Int,
    @SerializedName("StandardId") var standardId: Int,
    @SerializedName("ClassId") var classId: Int,
    @SerializedName("SubjectId") var subjectId: Int,
    @SerializedName("MediumName") var mediumName: String,
    @SerializedName("StandardName") var standardName: String,
    @SerializedName("ClassName") var className: String,
    @SerializedName("SubjectName") var subjectName: String,
    @SerializedName("Remarks") var remarks: String,
    @SerializedName("EmployeeId") var employeeId: Int

)
