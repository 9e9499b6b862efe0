/*
 * Gson request body carrying one string id for a student list.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetStudentListParameter(
    @SerializedName("id")  var id: String,
)
