/*
 * Gson maps a custom feedback JSON object onto this model, keeping a title and an integer rating
 * for each feedback entry.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetCustomFeedbackDetailsResponse(
    @SerializedName("FeedbackId")
    var feedbackId: Int,
    @SerializedName("FeedbackType")
    var feedbackType: String,
    @SerializedName("FeedbackTitle")
    var feedbackTitle: String,
    @SerializedName("Rating")
    var rating: Int
)
