package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * The wire key is "SyllabusDetailId"; the property spelling SyllabousDetailId never reaches the
 * JSON.
 */
data class CoordAddSyllabousDetailResponse(
    @SerializedName("SyllabusDetailId") var SyllabousDetailId: Int,
    @SerializedName("Date") var DDate: String,
    @SerializedName("Note") var Note: String,
    @SerializedName("ChapterNames") var ChapterNames: ArrayList<String>
)
