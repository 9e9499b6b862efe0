/*
 * Gson fills one syllabus entry from JSON with its id, date string, standard, subject, note and
 * chapter list.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * The JSON key SyllabusId feeds syllabousDetailId, and the array under List becomes chapterNames.
 */
data class CoordSyllabousDetailResponse(
    @SerializedName("SyllabusId")
    var syllabousDetailId:Int,
    @SerializedName("Date")
    var dDate:String,
    @SerializedName("StandardId")
    var standardId:Int,
    @SerializedName("SubjectId")
    var subjectId:Int,
    @SerializedName("Note")
    var note:String,
    @SerializedName("List")
    var chapterNames:ArrayList<ChapterDetail>
)
