/*
 * Gson reads Status into status and the lowercase msg key, parsed as an Int, into msg.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherCreateTestResponse(
    @SerializedName("Status")
    var status: String,
    @SerializedName("msg")
    var msg: Int
)
