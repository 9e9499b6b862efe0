/*
 * One student row decoded by Gson; contact and roll numbers are strings, so leading zeros survive.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantGetStudentsByStandardAndClassResponse (

    @SerializedName("StudentId") var studentId: Int,
    @SerializedName("StudentName") var studentName: String,
    @SerializedName("ContactNo") var contactNo: String,
    @SerializedName("RollNo") var rollNo: String
)
