/*
 * Gson reply with Status and Message strings read from the JSON keys of those names.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantUpdateHomeworkDetailsListResponse(
    @SerializedName("Status")
    var status: String,
    @SerializedName("Message")
    var message: String
)
