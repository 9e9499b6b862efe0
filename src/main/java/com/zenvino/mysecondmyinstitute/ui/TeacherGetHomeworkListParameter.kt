/*
 * Gson request body for fetching a homework list.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherGetHomeworkListParameter constructor(
    @SerializedName("StandardId")
    var standardId: Int,
    @SerializedName("ClassId")
    var classId: Int,
    @SerializedName("SubjectId")
    var empid: Int
)
