/*
 * Gson maps testMasterId to the lowercase JSON key id and classid to ClassId.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordinatorTestDetailParameter(
    @SerializedName("id")
    var testMasterId:Int,
    @SerializedName("ClassId")
    var classid:Int
)
