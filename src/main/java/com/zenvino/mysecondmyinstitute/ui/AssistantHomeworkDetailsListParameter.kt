/*
 * Wraps one int that Gson maps to and from the JSON key id.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantHomeworkDetailsListParameter(
    @SerializedName("id")
    var id: Int
)
