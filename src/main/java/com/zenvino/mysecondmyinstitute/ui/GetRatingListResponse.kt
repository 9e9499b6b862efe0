/*
 * Carries one feedback type string, mapped by Gson from the key FeedbackType.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetRatingListResponse(
    @SerializedName(value = "FeedbackType") var feedbackType : String

)
