package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson maps JSON "Absent" to IsAbsent and "StudentId" to Studentid through these annotations.
 * Changing the key strings breaks the mapping.
 */
data class AssistantStudentMarksData(
    @SerializedName("RollNo")
    var RollNo: String,
    @SerializedName("StudentId")
    var Studentid: Int,
    @SerializedName("StudentName")
    var StudentName: String,
    @SerializedName("Marks")
    var Marks: Int,
    @SerializedName("Absent")
    var IsAbsent: Boolean,
    @SerializedName("ClassId")
    var ClassId: Int,
)
