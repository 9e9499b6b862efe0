/*
 * Gson maps one subject offered for rating from its SubjectId and SubjectName keys.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetSubjectForRatingResponse(
    @SerializedName("SubjectId")
    var subjectId:Int,
    @SerializedName("SubjectName")
    var subjectName:String
)
