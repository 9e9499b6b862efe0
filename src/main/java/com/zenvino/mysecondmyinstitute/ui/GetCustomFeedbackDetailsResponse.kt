package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Annotation strings must match the JSON keys exactly; property names don't matter.
 */
data class GetCustomFeedbackDetailsResponse(
    @SerializedName("FeedbackId")
    var FeedbackId: Int,
    @SerializedName("FeedbackType")
    var FeedbackType: String,
    @SerializedName("FeedbackTitle")
    var FeedbackTitle: String,
    @SerializedName("Rating")
    var Rating: Int
)
