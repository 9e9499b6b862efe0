/*
 * Holds the fields for updating one homework record, which Gson writes and reads under the
 * PascalCase keys named in each annotation.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Both dates stay plain strings, so Gson applies no date formatting to them.
 */
data class TeacherUpdateHomeworkParameter(
  @SerializedName("HomeworkId")var homeworkId:Int,
  @SerializedName("GivenDate")var givenDate:String,
  @SerializedName("SubmissionDate")var submissionDate:String,
  @SerializedName("MediumId")var mediumId:Int,
  @SerializedName("StandardId")var standardId:Int,
  @SerializedName("ClassId")var classId:Int,
  @SerializedName("SubjectId")var subjectId:Int,
  @SerializedName("Remarks")var remarks:String,
  @SerializedName("EmployeeId")var employeeId:Int
)
