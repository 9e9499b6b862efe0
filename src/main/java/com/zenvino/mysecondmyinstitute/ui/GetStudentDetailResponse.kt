/*
 * Holds a student's profile as Gson maps it from JSON, each property taking the value of the key
 * named in its annotation; year, ids and roll number are JSON numbers, the rest strings.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetStudentDetailResponse(
    @SerializedName(value = "Name") var name : String,
    @SerializedName(value = "Year") var year : Int,
    @SerializedName(value = "ContactNo") var contactno : String,
    @SerializedName(value = "FatherContactNo") var fathercontactno : String,
    @SerializedName(value = "Photo") var photo: String,
    @SerializedName(value = "MediumId") var mediumid: Int,
    @SerializedName(value = "StandardId") var standardid: Int,
    @SerializedName(value = "StandardName") var standardname: String,
    @SerializedName(value = "ClassId") var classid: Int,
    @SerializedName(value = "ClassName") var classname: String,
    @SerializedName(value = "RollNo") var rollno: Int,
    @SerializedName(value = "StudentId") var studentid: Int

)
