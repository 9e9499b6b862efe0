package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from SerializedName, not property names, so renaming a property leaves the JSON
 * unchanged.
 */
data class EmpList(
        @SerializedName("EmployeeId")
        var EmployeeId: Int,
        @SerializedName("EmployeeName")
        var EmployeeName: String,
        @SerializedName("Rating")
        var Rating: Int
)
