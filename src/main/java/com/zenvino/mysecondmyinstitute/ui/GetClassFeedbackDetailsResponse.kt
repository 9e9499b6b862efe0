/*
 * Gson maps a class feedback JSON object onto this model, with its EmpList array decoded into a
 * nested list of EmpList objects.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GetClassFeedbackDetailsResponse(
    @SerializedName("FeedbackId")
    var feedbackId: Int,
    @SerializedName("FeedbackType")
    var feedbackType: String,
    @SerializedName("ClassId")
    var classId: Int,
    @SerializedName("ClassName")
    var className: String,
    @SerializedName("EmpList")
    var empList: ArrayList<EmpList>
)
