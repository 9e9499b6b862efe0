/*
 * Gson maps the delete reply's capitalised Status and Message JSON keys onto these fields.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherDeleteHomeworkResponse constructor(

    @SerializedName("Status")
    var status: String,
    @SerializedName("Message")
    var msg: String
)
