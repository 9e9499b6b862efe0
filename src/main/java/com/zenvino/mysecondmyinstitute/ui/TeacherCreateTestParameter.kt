package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * DDate is sent under the key "Date". Gson uses the annotation names, so renaming properties never
 * changes the request JSON.
 */
data class TeacherCreateTestParameter(

@SerializedName("TestMasterId")
var TestMasterId: Int,
@SerializedName("Date")
var DDate: String,
@SerializedName("MediumName")
var MediumName: String,
@SerializedName("MediumId")
var MediumId: Int,
@SerializedName("StandardName")
var StandardName: String,
@SerializedName("StandardId")
var StandardId: Int,
@SerializedName("SubjectName")
var SubjectName: String,
@SerializedName("SubjectId")
var SubjectId: Int,
@SerializedName("TestTypeName")
var TestTypeName: String,
@SerializedName("TestTypeId")
var TestTypeId: Int,
@SerializedName("PaperStyle")
var PaperStyle: String,
@SerializedName("TotalMarks")
var TotalMarks: Int,
@SerializedName("Remarks")
var Remarks: String,
@SerializedName("EmployeeId")
var EmployeeId: Int,
)
