/*
 * Gson-mapped student entry for a feedback, pairing student details with a rating and photo.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetStudentListForFeedbackResponse(
    @SerializedName("RollNo")  var rollNo: String,
    @SerializedName("StudentName")  var studentName: String,
    @SerializedName("ContactNo")  var contactNo: String,
    @SerializedName("StudentId")  var studentId: String,
    @SerializedName("Rating")  var rating: Int,
    @SerializedName("Photo")  var photo: String,
)
