package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Request body for the leave list. The dates go out as the strings given and are not checked here.
 */
data class CoordEmployeLeaveListParameter(
        @SerializedName("CoordinatorId")
        var CoordinatorId: Int,

        @SerializedName("AssistantId")
        var AssistantId: Int,

        @SerializedName("FromDate")
        var FromDate: String,

        @SerializedName("ToDate")
        var ToDate: String


)
