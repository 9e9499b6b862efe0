/*
 * Gson reads one teacher feedback entry and keeps its date as the raw JSON string.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GetTeacherFeedbackRatingDetailsResponse(
    @SerializedName("FeedbackId")
    var feedbackId:Int,
    @SerializedName("FeedbackName")
    var feedbackName:String,
    @SerializedName("FeedbackDate")
    var feedbackDate:String,
    @SerializedName("Rating")
    var rating:ArrayList<GetRating>
)
