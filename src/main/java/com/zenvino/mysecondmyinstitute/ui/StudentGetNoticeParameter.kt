/*
 * Gson maps classId and year to the JSON keys ClassId and Year, and year is a string.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class StudentGetNoticeParameter(

    @SerializedName("ClassId")
    var classId:Int,

    @SerializedName("Year")
    var year:String
)
