package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * A key absent from the JSON can leave a String null despite its type.
 */
data class GetFeedbacklistResponse(
    @SerializedName("FeedbackId")
    var FeedbackId: Int,
    @SerializedName("FeedbackType")
    var FeedbackType: String,
    @SerializedName("FeedbackTitle")
    var FeedbackTitle:String,
    @SerializedName("EndDate")
    var EndDate:String
){

}
