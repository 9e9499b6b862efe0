package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Uses the same keys and types as AssistantDisciplineGetListResponse, so one JSON shape serves
 * both sending and reading.
 */
data class AssistantDisciplineAddParameter(
    @SerializedName("DisciplineId")
    var DisciplineId : Int,
    @SerializedName("StudentId")
    var StudentId: Int,
    @SerializedName("Date")
    var Date: String,
    @SerializedName("Remarks")
    var Remarks : String,
    @SerializedName("StudentName")
    var StudentName : String,
    @SerializedName("EmployeeId")
    var EmployeeId : Int
)
