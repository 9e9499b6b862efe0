/*
 * Maps one employee's name and id to and from the JSON keys EmployeeName and EmployeeId through
 * Gson.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordEmployeLeaveListResponse(
        @SerializedName("EmployeeName")
        var employeeName: String,

        @SerializedName("EmployeeId")
        var employeeId: Int
)
