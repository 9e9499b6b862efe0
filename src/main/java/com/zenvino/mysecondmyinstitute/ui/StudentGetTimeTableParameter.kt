/*
 * Gson maps standardId and classId to the JSON keys StandardId and ClassId, and both are integers.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class StudentGetTimeTableParameter(

        @SerializedName("StandardId")
        var standardId:Int,

        @SerializedName("ClassId")
        var classId:Int
)
