/*
 * Holds a coordinator id, an assistant id and a date range for Gson, under the JSON keys
 * CoordinatorId, AssistantId, FromDate and ToDate; the dates are plain strings with no format
 * check.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordEmployeLeaveListParameter(
        @SerializedName("CoordinatorId")
        var coordinatorId: Int,

        @SerializedName("AssistantId")
        var assistantId: Int,

        @SerializedName("FromDate")
        var fromDate: String,

        @SerializedName("ToDate")
        var toDate: String


)
