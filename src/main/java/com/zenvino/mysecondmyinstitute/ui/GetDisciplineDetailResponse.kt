/*
 * Holds one discipline entry that Gson decodes, with its date kept as an unparsed string.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetDisciplineDetailResponse(
    @SerializedName("Date")
    var ddate: String,
    @SerializedName("GivenBy")
    var givenBy: String,
    @SerializedName("Remarks")
    var remarks: String
)
