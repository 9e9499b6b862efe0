/*
 * Gson request body carrying a dated note and chapter list for one syllabus, subject and standard.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Date is a plain String that Gson sends as given, with no format check here.
 */
data class CoordAddSyllabousDetailParameter(
    @SerializedName("SyllabusId") var syllabusId: Int,
    @SerializedName("Date") var dDate: String,
    @SerializedName("SubjectId") var subjectId: Int,
    @SerializedName("StandardId") var standardId: Int,
    @SerializedName("Note") var note: String,
    @SerializedName("List") var chapterList: ArrayList<ChapterDetail>
)
