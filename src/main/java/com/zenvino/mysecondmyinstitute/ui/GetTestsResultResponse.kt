/*
 * Holds one test result row as Gson decodes it from the server's JSON.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Marks arrives as a string while TotalMarks is an integer and Percentages a double, and Date
 * stays an unparsed string.
 */
data class GetTestsResultResponse(
    @SerializedName("Marks")
    var marks:String,
    @SerializedName("Absent")
    var absent:Boolean,
    @SerializedName("SubjectName")
    var subjectName:String,
    @SerializedName("TestTypeName")
    var testTypeName:String,
    @SerializedName("Date")
    var date:String,
    @SerializedName("TotalMarks")
    var totalMarks:Int,
    @SerializedName("Percentages")
    var percentages:Double,
    @SerializedName("TestTypeId")
    var testTypeId:Int,
    ){

}
