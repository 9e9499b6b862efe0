/*
 * Gson reply with Status and Message strings, held in val fields that cannot be reassigned after
 * parsing.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantUpdateStudyMaterialdetailsResponse(
    @SerializedName("Status")
    val status: String,
    @SerializedName("Message")
    val message : String
)
