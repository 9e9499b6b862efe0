/*
 * Pairs an employee name with its id, using the same EmployeeName and EmployeeId JSON keys as
 * CoordEmployeLeaveListResponse.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordEmployeeListResponse(
        @SerializedName("EmployeeName")
        var employeeName: String,

        @SerializedName("EmployeeId")
        var employeeId: Int
)
