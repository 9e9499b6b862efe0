package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these by reflection, so a missing key leaves a non-null String field null.
 */
data class TeachersSubjects(
  @SerializedName("EmployeeId")var EmployeeId:Int,
  @SerializedName("MediumId")var MediumId:Int,
  @SerializedName("StandardId")var StandardId:Int,
  @SerializedName("SubjectId")var SubjectId:Int,
  @SerializedName("ClassId")var ClassId:Int,
  @SerializedName("MediumName")var MediumName:String,
  @SerializedName("StandardName")var StandardName:String,
  @SerializedName("SubjectName")var SubjectName:String,
  @SerializedName("ClassName")var ClassName:String
) {

}
