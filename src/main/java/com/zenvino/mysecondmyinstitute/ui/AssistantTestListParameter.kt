/*
 * Gson request body sending a standard id and a subject id as JSON fields.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantTestListParameter(

    @SerializedName("StandardId")
    var standardId: Int,

    @SerializedName("SubjectId")
    var subjectId: Int,

    )
