/*
 * Gson maps the StandardId and ClassId JSON keys onto these two mutable ints.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantGetTimeTableParameter(
    @SerializedName("StandardId")
    var standardId : Int,
    @SerializedName("ClassId")
    var classId : Int)
