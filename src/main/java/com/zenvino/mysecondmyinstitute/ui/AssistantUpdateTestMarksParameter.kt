/*
 * Gson request body that sends a TestId with a list of AssistantStudentMarksData entries.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AssistantUpdateTestMarksParameter(
    @SerializedName("TestId")
    var testId: Int,
    @SerializedName("Students")
    var students: ArrayList<AssistantStudentMarksData>
)
