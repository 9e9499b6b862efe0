package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * RollNo and ContactNo stay strings, so leading zeros and symbols survive.
 */
data class AssistantGetStudentsByStandardAndClassResponse (

    @SerializedName("StudentId") var StudentId: Int,
    @SerializedName("StudentName") var StudentName: String,
    @SerializedName("ContactNo") var ContactNo: String,
    @SerializedName("RollNo") var RollNo: String
)
