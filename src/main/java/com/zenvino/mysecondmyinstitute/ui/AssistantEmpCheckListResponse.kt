package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Unlike the discipline add response, Status here is a Boolean, not text.
 */
data class AssistantEmpCheckListResponse(
        @SerializedName("ChecklistTypeId")
        var ChecklistTypeId: Int,

        @SerializedName("ChecklistTypeName")
        var ChecklistTypeName: String,

        @SerializedName("Status")
        var Status: Boolean
)
