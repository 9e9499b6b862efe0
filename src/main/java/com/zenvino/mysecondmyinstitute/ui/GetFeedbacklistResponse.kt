/*
 * One entry of a feedback list reply, with its four JSON keys mapped by Gson.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * endDate is kept as an unparsed string, so any date handling happens elsewhere.
 */
data class GetFeedbacklistResponse(
    @SerializedName("FeedbackId")
    var feedbackId: Int,
    @SerializedName("FeedbackType")
    var feedbackType: String,
    @SerializedName("FeedbackTitle")
    var feedbackTitle:String,
    @SerializedName("EndDate")
    var endDate:String
){

}
