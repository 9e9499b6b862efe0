package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson rejects a fractional TotalMarks or ObtainMarks; only AverageMarks accepts decimals.
 */
data class GetStudentTestMarksResponse(
    @SerializedName("TotalMarks")
    var TotalMarks:Int,
    @SerializedName("ObtainMarks")
    var ObtainMarks:Int,
    @SerializedName("AverageMarks")
    var AverageMarks:Double
)
