/*
 * Gson reads the reply's Status and Message keys into status and msg.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherCreateHomeworkResponse(
    @SerializedName("Status")
    var status: String,
    @SerializedName("Message")
    var msg: String
)
