/*
 * One teacher as decoded by Gson, where the JSON "Subjects" array fills standardList despite that
 * property's name.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AssistantGetTeacherResponse (

    @SerializedName("EmployeeId") var employeeId: Int,
    @SerializedName("EmployeeName") var employeeName: String,
    @SerializedName("Subjects") var standardList: ArrayList<TeachersSubjects>
)
