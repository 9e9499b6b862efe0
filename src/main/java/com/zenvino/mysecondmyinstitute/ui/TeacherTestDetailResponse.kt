/*
 * Gson reads the Students JSON array into a list of marks.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherTestDetailResponse(

    @SerializedName("Students")
    var studentMarks: ArrayList<StudentMarksData>
) {}
