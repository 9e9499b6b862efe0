/*
 * Gson reads one subject's feedback details from the JSON keys named by SerializedName.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GetSubjectFeedbackDetailsResponse(
    @SerializedName("FeedbackId")
    var feedbackId:Int,
    @SerializedName("FeedbackType")
    var feedbackType:String,
    @SerializedName("SubjectId")
    var subjectId:Int,
    @SerializedName("SubjectName")
    var subjectName:String,
    @SerializedName("EmpList")
    var empList:ArrayList<EmpList>
)
