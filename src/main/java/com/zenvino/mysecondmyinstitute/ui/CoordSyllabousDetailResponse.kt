package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Two names differ from their keys: SyllabousDetailId reads "SyllabusId" and ChapterNames reads
 * "List".
 */
data class CoordSyllabousDetailResponse(
    @SerializedName("SyllabusId")
    var SyllabousDetailId:Int,
    @SerializedName("Date")
    var DDate:String,
    @SerializedName("StandardId")
    var StandardId:Int,
    @SerializedName("SubjectId")
    var SubjectId:Int,
    @SerializedName("Note")
    var Note:String,
    @SerializedName("List")
    var ChapterNames:ArrayList<ChapterDetail>
)
