package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Date is kept as the raw String from the JSON, with no parsing or format check here.
 */
data class AssistantDisciplineGetListResponse(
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
