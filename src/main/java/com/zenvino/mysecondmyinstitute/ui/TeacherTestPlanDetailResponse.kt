/*
 * Gson reads a test plan: the test id, who added it, its chapters and its question headings.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherTestPlanDetailResponse(
    @SerializedName("TestId")
    val testId: Int,

    @SerializedName("AddedBy")
    val addedBy: Int,

    @SerializedName("Chapters")
    val chapters: ArrayList<CoordChaptersData>,

    @SerializedName("Headings")
    val headings: ArrayList<TeacherTestPlanHeadings>
)
