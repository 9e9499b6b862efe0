/*
 * Gson maps these fields to the JSON keys StandardId, FromDate, ToDate and SubjectId, and both
 * dates stay plain strings.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordSyllabousDetailParameter(
    @SerializedName("StandardId")
    var standardid:Int,
    @SerializedName("FromDate")
    var fromdate:String,
    @SerializedName("ToDate")
    var todate:String,
    @SerializedName("SubjectId")
    var subjectid:Int
)
