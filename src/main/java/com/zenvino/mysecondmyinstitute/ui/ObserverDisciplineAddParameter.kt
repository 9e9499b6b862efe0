package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class ObserverDisciplineAddParameter(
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
