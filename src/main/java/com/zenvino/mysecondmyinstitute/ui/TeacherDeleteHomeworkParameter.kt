/*
 * Gson request body that carries the id of the homework to delete.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherDeleteHomeworkParameter constructor(
    @SerializedName("id")
    var id: Int
)
