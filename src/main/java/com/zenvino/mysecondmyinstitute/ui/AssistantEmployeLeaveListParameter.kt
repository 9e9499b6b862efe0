/*
 * Gson serializes these fields into a JSON body keyed id, FromDate, ToDate and Type.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * The employeeId property goes out under "id"; both dates travel as plain strings.
 */
data class AssistantEmployeLeaveListParameter(
        @SerializedName("id")
        var employeeId: Int,

        @SerializedName("FromDate")
        var fromDate: String,

        @SerializedName("ToDate")
        var toDate: String,

        @SerializedName("Type")
        var type: String
)
