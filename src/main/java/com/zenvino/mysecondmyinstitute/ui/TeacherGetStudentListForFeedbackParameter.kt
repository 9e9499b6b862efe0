package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from the annotations, so renaming properties keeps the wire names.
 */
data class TeacherGetStudentListForFeedbackParameter(

    @SerializedName("FeedbackId")
    var FeedbackId : Int,

    @SerializedName("StandarId")
    var StandarId : Int,

    @SerializedName("ClassId")
    var ClassId: Int,

    @SerializedName("Year")
    var Year: Int,

    @SerializedName("SubjectId")
    var SubjectId: Int


)
