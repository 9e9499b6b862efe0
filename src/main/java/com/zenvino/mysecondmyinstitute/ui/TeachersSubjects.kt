/*
 * Pairs a teacher with one subject assignment, giving medium, standard, subject and class ids,
 * each with its display name, mapped by Gson from PascalCase JSON keys.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeachersSubjects(
  @SerializedName("EmployeeId")var employeeId:Int,
  @SerializedName("MediumId")var mediumId:Int,
  @SerializedName("StandardId")var standardId:Int,
  @SerializedName("SubjectId")var subjectId:Int,
  @SerializedName("ClassId")var classId:Int,
  @SerializedName("MediumName")var mediumName:String,
  @SerializedName("StandardName")var standardName:String,
  @SerializedName("SubjectName")var subjectName:String,
  @SerializedName("ClassName")var className:String
) {

}
