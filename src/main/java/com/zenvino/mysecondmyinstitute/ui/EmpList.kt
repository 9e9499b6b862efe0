/*
 * Holds one employee's id, name and integer rating, which Gson maps from the annotated JSON keys.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class EmpList(
        @SerializedName("EmployeeId")
        var employeeId: Int,
        @SerializedName("EmployeeName")
        var employeeName: String,
        @SerializedName("Rating")
        var rating: Int
)
