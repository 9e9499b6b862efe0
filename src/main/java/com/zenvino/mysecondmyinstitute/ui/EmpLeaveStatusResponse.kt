package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Doubles so fractional counts such as 0.5 deserialize; Gson leaves absent keys at 0.0.
 */
data class EmpLeaveStatusResponse(

    @SerializedName("TotalLeave")
    var TotalLeave: Double,

    @SerializedName("TotalConsumed")
    var TotalConsumed: Double,

    @SerializedName("TotalHalfConsumed")
    var TotalHalfConsumed: Double,

    @SerializedName("TotalFullConsumed")
    var TotalFullConsumed: Double,

    @SerializedName("PendingLeaves")
    var PendingLeaves: Double)
