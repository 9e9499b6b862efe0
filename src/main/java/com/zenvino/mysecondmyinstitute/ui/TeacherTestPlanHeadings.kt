/*
 * One heading of a test plan as Gson reads it, with a status flag, question count and marks per
 * question.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherTestPlanHeadings(
    @SerializedName("HeadingId")
    var headingId: Int,
    @SerializedName("HeadingName")
    var headingName: String,
    @SerializedName("Status")
    var status: Boolean,

    @SerializedName("NoOfQuestions")
    var noOfQuestions: Int,
    @SerializedName("MarksPerQuestion")
    var marksPerQuestion: Float
) {}
