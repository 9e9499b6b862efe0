package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Marks is kept as text while TotalMarks and Percentages are numeric, so Marks must be parsed
 * before arithmetic.
 */
data class GetTestsResultResponse(
    @SerializedName("Marks")
    var Marks:String,
    @SerializedName("Absent")
    var Absent:Boolean,
    @SerializedName("SubjectName")
    var SubjectName:String,
    @SerializedName("TestTypeName")
    var TestTypeName:Boolean,
    @SerializedName("Date")
    var Date:String,
    @SerializedName("TotalMarks")
    var TotalMarks:Int,
    @SerializedName("Percentages")
    var Percentages:Double,
    @SerializedName("TestTypeId")
    var TestTypeId:Int,
    ){

}
