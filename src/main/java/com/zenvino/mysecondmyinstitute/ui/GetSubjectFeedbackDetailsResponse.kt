package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * EmpList is both the property and its element type; each array entry becomes one EmpList.
 */
data class GetSubjectFeedbackDetailsResponse(
    @SerializedName("FeedbackId")
    var FeedbackId:Int,
    @SerializedName("FeedbackType")
    var FeedbackType:String,
    @SerializedName("SubjectId")
    var SubjectId:Int,
    @SerializedName("SubjectName")
    var SubjectName:String,
    @SerializedName("EmpList")
    var EmpList:ArrayList<EmpList>
)
