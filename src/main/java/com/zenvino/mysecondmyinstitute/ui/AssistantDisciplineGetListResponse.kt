/*
 * Gson model for one discipline record in a list reply, with the same six keys and types as
 * AssistantDisciplineAddParameter.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Date and Remarks arrive as plain strings, and nothing here parses or checks their format.
 */
data class AssistantDisciplineGetListResponse(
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
