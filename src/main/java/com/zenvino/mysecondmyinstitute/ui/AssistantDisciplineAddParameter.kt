/*
 * Gson request body for adding a discipline record for a student, with a date, remarks and an
 * employee id.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Its six JSON keys and types match AssistantDisciplineGetListResponse field for field.
 */
data class AssistantDisciplineAddParameter(
    @SerializedName("DisciplineId")
    var disciplineId : Int,
    @SerializedName("StudentId")
    var studentId: Int,
    @SerializedName("Date")
    var date: String,
    @SerializedName("Remarks")
    var remarks : String,
    @SerializedName("StudentName")
    var studentName : String,
    @SerializedName("EmployeeId")
    var employeeId : Int
)
