/*
 * Gson fills these marks from JSON keys named in SerializedName, not from the property names.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetStudentTestMarksResponse(
    @SerializedName("TotalMarks")
    var totalMarks:Int,
    @SerializedName("ObtainMarks")
    var obtainMarks:Int,
    @SerializedName("AverageMarks")
    var averageMarks:Double
)
