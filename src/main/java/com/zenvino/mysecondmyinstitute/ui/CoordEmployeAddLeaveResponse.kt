package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Status is read as a String here, unlike the Boolean Status in CoordChaptersData.
 */
data class CoordEmployeAddLeaveResponse(
    @SerializedName("Status") val Status: String,
    @SerializedName("Message") val Message: String
)
