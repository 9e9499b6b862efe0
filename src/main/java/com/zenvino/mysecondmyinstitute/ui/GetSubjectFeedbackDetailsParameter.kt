/*
 * Request body that Gson writes as JSON with the keys FeedbackId and StandardId.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetSubjectFeedbackDetailsParameter(
    @SerializedName("FeedbackId")
    var feedbackId:Int,
    @SerializedName("StandardId")
    var standardId:Int
)
