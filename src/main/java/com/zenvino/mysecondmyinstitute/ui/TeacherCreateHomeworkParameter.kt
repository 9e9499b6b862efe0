package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherCreateHomeworkParameter(

@SerializedName("HomeworkId")
var HomeworkId: Int,
@SerializedName("GivenDate")
var GivenDate: String,
@SerializedName("SubmissionDate")
var SubmissionDate: String,
@SerializedName("MediumId")
var MediumId: Int,
@SerializedName("StandardId")
var StandardId: Int,
@SerializedName("ClassId")
var ClassId: Int,
@SerializedName("SubjectId")
var SubjectId: Int,
@SerializedName("ClassName")
var ClassName: String,
@SerializedName("SubjectName")
var SubjectName: String,
@SerializedName("Remarks")
var Remarks: String,
@SerializedName("EmployeeId")
var EmployeeId: Int,
)
