/*
 * Holds the status and message strings that Gson maps from JSON.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class SaveSubjectFeedbackDetailsResponse(
    @SerializedName("Status")
    var status: String,
    @SerializedName("Message")
    var message: String
)
