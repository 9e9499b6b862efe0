package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * EmployeeId goes out under the key "id", not "EmployeeId"; both dates are plain strings.
 */
data class AssistantEmployeLeaveListParameter(
        @SerializedName("id")
        var EmployeeId: Int,

        @SerializedName("FromDate")
        var FromDate: String,

        @SerializedName("ToDate")
        var ToDate: String,

        @SerializedName("Type")
        var Type: String
)
