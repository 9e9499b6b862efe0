/*
 * Gson-parsed reply holding a syllabus detail id, its date and note, and the chapter names as
 * plain strings.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordAddSyllabousDetailResponse(
    @SerializedName("SyllabusDetailId") var syllabousDetailId: Int,
    @SerializedName("Date") var dDate: String,
    @SerializedName("Note") var note: String,
    @SerializedName("ChapterNames") var chapterNames: ArrayList<String>
)
