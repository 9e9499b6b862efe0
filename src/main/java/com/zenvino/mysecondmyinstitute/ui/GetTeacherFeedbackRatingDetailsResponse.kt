package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * FeedbackDate is kept as the raw string with no date parsing, and Rating holds GetRating entries.
 */
data class GetTeacherFeedbackRatingDetailsResponse(
    @SerializedName("FeedbackId")
    var FeedbackId:Int,
    @SerializedName("FeedbackName")
    var FeedbackName:String,
    @SerializedName("FeedbackDate")
    var FeedbackDate:String,
    @SerializedName("Rating")
    var Rating:ArrayList<GetRating>
)
