/*
 * Gson reads a test's TestId and its Students array into a list of StudentMarks.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordinatorTestDetailResponse(
    @SerializedName("TestId")
    var testId:Int,
    @SerializedName("Students")
    var students:ArrayList<StudentMarks>

)
