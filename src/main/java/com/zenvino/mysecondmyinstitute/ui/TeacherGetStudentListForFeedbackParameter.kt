/*
 * Carries five integer values that Gson reads and writes under the keys given in the annotations.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson uses the annotated key StandarId for standarId, not the property name.
 */
data class TeacherGetStudentListForFeedbackParameter(

    @SerializedName("FeedbackId")
    var feedbackId : Int,

    @SerializedName("StandarId")
    var standarId : Int,

    @SerializedName("ClassId")
    var classId: Int,

    @SerializedName("Year")
    var year: Int,

    @SerializedName("SubjectId")
    var subjectId: Int


)
