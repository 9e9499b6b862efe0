/*
 * Pairs a student id with a true or false status for Gson.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class MemberStudentData(
    @SerializedName("StudentId") val studentId:Int,
    @SerializedName("Status") val status:Boolean
)
