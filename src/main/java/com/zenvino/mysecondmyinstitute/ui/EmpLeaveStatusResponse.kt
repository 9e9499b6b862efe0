/*
 * Holds an employee's leave totals, which Gson maps from the JSON keys in each annotation. Every
 * amount is a Double, so it can hold fractional values such as half days.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class EmpLeaveStatusResponse(

    @SerializedName("TotalLeave")
    var totalLeave: Double,

    @SerializedName("TotalConsumed")
    var totalConsumed: Double,

    @SerializedName("TotalHalfConsumed")
    var totalHalfConsumed: Double,

    @SerializedName("TotalFullConsumed")
    var totalFullConsumed: Double,

    @SerializedName("PendingLeaves")
    var pendingLeaves: Double)
