package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordSubjects(
    @SerializedName("SubjectId")
    var SubjectId:Int,
    @SerializedName("SubjectName")
    var SubjectName: String
)
