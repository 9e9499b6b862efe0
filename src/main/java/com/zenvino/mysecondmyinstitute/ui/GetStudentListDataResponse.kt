/*
 * Gson-mapped student row with an id, name, contact number, roll number and an active flag.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetStudentListDataResponse(
    @SerializedName("StudentId")  var studentId: Int,
    @SerializedName("StudentName")  var studentName: String,
    @SerializedName("ContactNo")  var contactNo: String,
    @SerializedName("RollNo")  var rollNo: String,
    @SerializedName("Status")  var status : Boolean = true,
)
