/*
 * Gson model of a lecture-delete reply, holding only its status text.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantDeleteLectureDetailResponse(
    @SerializedName("status")
    var status : String
)
