/*
 * Holds a syllabus entry as Gson reads it: id, date, note and its chapter details list.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherSyllabousDetailResponse(

    @SerializedName("SyllabusId")
    var syllabousDetailId: Int,
    @SerializedName("Date")
    var dDate: String,
    @SerializedName("Note")
    var note: String,
    @SerializedName("List")
    var chapterNames: ArrayList<ChapterDetail>
) {}
