/*
 * Gson request body carrying one lecture id under the JSON key id.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantDeleteLectureDetailParameter(
    @SerializedName("id")
    var lectureid: Int
)
