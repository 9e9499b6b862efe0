/*
 * Gson-mapped reply giving one test id and the students' mark entries returned for that test.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AssistantTestMarkDetailResponse(

    @SerializedName("TestId")
    var testId: Int,

    @SerializedName("Students")
    var students: ArrayList<AssistantStudentMarksData>,
)
