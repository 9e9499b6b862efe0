package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * JSON key "Subjects" fills StandardList, though the property name says standards.
 */
data class AssistantGetTeacherResponse (

    @SerializedName("EmployeeId") var EmployeeId: Int,
    @SerializedName("EmployeeName") var EmployeeName: String,
    @SerializedName("Subjects") var StandardList: ArrayList<TeachersSubjects>
)
