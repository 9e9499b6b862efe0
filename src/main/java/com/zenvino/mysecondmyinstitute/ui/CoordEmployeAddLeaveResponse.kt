/*
 * Gson-parsed reply giving a status string and a message, both read-only vals.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordEmployeAddLeaveResponse(
    @SerializedName("Status") val status: String,
    @SerializedName("Message") val message: String
)
