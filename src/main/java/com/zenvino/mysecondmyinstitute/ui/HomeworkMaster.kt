/*
 * Maps one homework entry to and from JSON through Gson, each property tied to the capitalised key
 * in its annotation.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Every property is var, so an instance can be edited after parsing; both dates remain plain
 * strings.
 */
data class HomeworkMaster(
    @SerializedName("HomeWorkId") var homeWID:Int,
    @SerializedName("MediumId") var mediumId:Int,
    @SerializedName("EmployeeId") var employeeId:Int,
    @SerializedName("StandardId") var standardId:Int,
    @SerializedName("ClassId") var classId:Int,
    @SerializedName("SubjectId") var subjectId:Int,
    @SerializedName("GivenDate") var givenDate: String,
    @SerializedName("SubmissionDate") var submissionDate: String,
    @SerializedName("Remarks") var remarks:String
)
