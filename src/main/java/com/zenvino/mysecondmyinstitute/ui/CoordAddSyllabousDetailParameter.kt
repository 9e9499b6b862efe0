package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordAddSyllabousDetailParameter(
    @SerializedName("SyllabusId") var SyllabusId: Int,
    @SerializedName("Date") var DDate: String,
    @SerializedName("SubjectId") var SubjectId: Int,
    @SerializedName("StandardId") var StandardId: Int,
    @SerializedName("Note") var Note: String,
    @SerializedName("List") var ChapterList: ArrayList<ChapterDetail>
)
