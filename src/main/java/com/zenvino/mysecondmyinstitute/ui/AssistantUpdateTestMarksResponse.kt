/*
 * Gson reply whose only property, testId, is filled from the JSON key msg.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantUpdateTestMarksResponse(
    @SerializedName("msg")
    var testId: String
)
