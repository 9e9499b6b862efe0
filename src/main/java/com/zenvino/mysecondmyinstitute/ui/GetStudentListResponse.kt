/*
 * Gson-mapped student record with medium, standard and class given both as names and as Long ids,
 * plus photo and year.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetStudentListResponse(
    @SerializedName("StudentId")  var studentID: Long,
    @SerializedName("StudentName")  var studentName: String,
    @SerializedName("ContactNo")  val contactNo: String,
    @SerializedName("RollNo")  val rollNo: String,
    @SerializedName("MediumName")  val mediumName: String,
    @SerializedName("StandardName")  val standardName: String,
    @SerializedName("ClassName")  val className: String,
    @SerializedName("MediumId")  val mediumID: Long,
    @SerializedName("StandardId")  val standardID: Long,
    @SerializedName("ClassId") val classID: Long,
    @SerializedName("Photo") val photo: String,
    @SerializedName("Year") val year: Long,
)
