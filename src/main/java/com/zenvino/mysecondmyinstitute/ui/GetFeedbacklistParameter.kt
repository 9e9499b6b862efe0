/*
 * Request body that Gson serializes with StandardId and Year sent as integer keys.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetFeedbacklistParameter(
    @SerializedName("StandardId")
    var standardId: Int,
    @SerializedName("Year")
    var year: Int
) {
}
