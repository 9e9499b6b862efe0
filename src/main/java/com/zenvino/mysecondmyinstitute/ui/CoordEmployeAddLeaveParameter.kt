package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys case-sensitively, so "halfFull" must keep its lowercase start, unlike every
 * other key here.
 */
data class CoordEmployeAddLeaveParameter(
    @SerializedName("EmployeeLeaveId") var EmployeeLeaveId: Int,
    @SerializedName("EmployeeId") var EmployeeId: Int,
    @SerializedName("EmployeeName") var EmployeeName: String,
    @SerializedName("Date") var Date: String,
    @SerializedName("halfFull") var halfFull: String,
    @SerializedName("Remarks") var Remarks: String,
    @SerializedName("AddedBy") var AddedBy: String
)
