/*
 * Gson binds a subject's JSON keys SubjectId and SubjectName to these two fields.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordSubjects(
    @SerializedName("SubjectId")
    var subjectId:Int,
    @SerializedName("SubjectName")
    var subjectName: String
)
