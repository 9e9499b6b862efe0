/*
 * Gson maps the StandardId, ClassId, ToDate and FromDate JSON keys onto these fields, and both
 * dates stay plain strings.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * The constructor takes todate before fromdate, so positional calls must pass todate first.
 */
data class AssistantLectureDetailParameter(
    @SerializedName("StandardId")
    var standardId : Int,
    @SerializedName("ClassId")
    var classId : Int,
    @SerializedName("ToDate")
    var todate : String,
    @SerializedName("FromDate")
    var fromdate : String
    )
