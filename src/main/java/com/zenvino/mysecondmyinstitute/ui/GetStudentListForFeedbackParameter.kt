package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * The JSON key is spelled StandarId; correcting the spelling would change the key sent.
 */
data class GetStudentListForFeedbackParameter(
    @SerializedName("FeedbackId")  var FeedbackId: Int,
    @SerializedName("StandarId")  var StandarId: Int,
    @SerializedName("ClassId")  var ClassId: Int,
    @SerializedName("Year")  var Year: String,
    @SerializedName("SubjectId")  var SubjectId: Int,
)
