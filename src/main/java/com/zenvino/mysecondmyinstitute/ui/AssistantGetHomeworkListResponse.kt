package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * One homework entry as Gson reads it. Both dates stay as raw strings, never parsed here. A key
 * missing from the JSON leaves a non-null field null.
 */
data class AssistantGetHomeworkListResponse (

    @SerializedName("HomeworkId") var HomeworkId: Int,
    @SerializedName("GivenDate") var GivenDate: String,
    @SerializedName("SubmissionDate") var SubmissionDate: String,
    @SerializedName("MediumId") var MediumId: Int,
    @SerializedName("StandardId") var StandardId: Int,
    @SerializedName("ClassId") var ClassId: Int,
    @SerializedName("SubjectId") var SubjectId: Int,
    @SerializedName("MediumName") var MediumName: String,
    @SerializedName("StandardName") var StandardName: String,
    @SerializedName("ClassName") var ClassName: String,
    @SerializedName("SubjectName") var SubjectName: String,
    @SerializedName("Remarks") var Remarks: String,
    @SerializedName("EmployeeId") var EmployeeId: Int

)
