/*
 * Gson maps the two integer ids to the JSON keys StandardId and ClassId.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantGetHomeworkListParameter (
    @SerializedName("StandardId")
    var standardId: Int,

    @SerializedName("ClassId")
    var classId: Int
    )
