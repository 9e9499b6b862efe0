/*
 * Gson request body selecting students for a feedback by feedback, standard, class, year and
 * subject.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetStudentListForFeedbackParameter(
    @SerializedName("FeedbackId")  var feedbackId: Int,
    @SerializedName("StandarId")  var standarId: Int,
    @SerializedName("ClassId")  var classId: Int,
    @SerializedName("Year")  var year: String,
    @SerializedName("SubjectId")  var subjectId: Int,
)
