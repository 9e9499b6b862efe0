/*
 * Gson request body recording one employee's leave on a date, with remarks and who added it.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * halfFull is a free String under a lowercase JSON key, unlike the capitalised keys of the other
 * fields.
 */
data class CoordEmployeAddLeaveParameter(
    @SerializedName("EmployeeLeaveId") var employeeLeaveId: Int,
    @SerializedName("EmployeeId") var employeeId: Int,
    @SerializedName("EmployeeName") var employeeName: String,
    @SerializedName("Date") var date: String,
    @SerializedName("halfFull") var halfFull: String,
    @SerializedName("Remarks") var remarks: String,
    @SerializedName("AddedBy") var addedBy: String
)
