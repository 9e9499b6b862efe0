/*
 * Gson fills each instance from one JSON object holding a checklist type's id, name and boolean
 * status.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantEmpCheckListResponse(
        @SerializedName("ChecklistTypeId")
        var checklistTypeId: Int,

        @SerializedName("ChecklistTypeName")
        var checklistTypeName: String,

        @SerializedName("Status")
        var status: Boolean
)
