package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Pairs a StudentId with a Boolean Status under keys matching the property names.
 */
data class MemberStudentData(
    @SerializedName("StudentId") val StudentId:Int,
    @SerializedName("Status") val Status:Boolean
)
