package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Request body. Keys match property names; all three ids are required ints.
 */
data class AssistantGetStudentsByStandardAndClassParameter (

    @SerializedName("StandardId") var StandardId: Int,
    @SerializedName("ClassId") var ClassId: Int,
    @SerializedName("Year") var Year: Int
)
