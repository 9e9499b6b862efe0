package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Same keys and types as ObserverDisciplineAddParameter; a field added to one is not added to the
 * other.
 */
data class ObserverDisciplineGetListResponse(
    @SerializedName("DisciplineId")
    var DisciplineId: Int,
    @SerializedName("EmployeeId")
    var EmployeeId: Int,
    @SerializedName("Date")
    var Date: String,
    @SerializedName("Remarks")
    var Remarks: String,
    @SerializedName("EmployeeName")
    var EmployeeName: String,
    @SerializedName("AddedById")
    var AddedById: Int
)
