package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * EmpList must arrive as a JSON array; Gson fills this java.util.ArrayList from it.
 */
data class GetClassFeedbackDetailsResponse(
    @SerializedName("FeedbackId")
    var FeedbackId: Int,
    @SerializedName("FeedbackType")
    var FeedbackType: String,
    @SerializedName("ClassId")
    var ClassId: Int,
    @SerializedName("ClassName")
    var ClassName: String,
    @SerializedName("EmpList")
    var EmpList: ArrayList<EmpList>
)
