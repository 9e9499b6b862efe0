package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by the JSON keys shown, so JSON "SyllabusId" populates SyllabousDetailId.
 */
data class TeacherSyllabousDetailResponse(

    @SerializedName("SyllabusId")
    var SyllabousDetailId: Int,
    @SerializedName("Date")
    var DDate: String,
    @SerializedName("Note")
    var Note: String,
    @SerializedName("List")
    var ChapterNames: ArrayList<ChapterDetail>
) {}
