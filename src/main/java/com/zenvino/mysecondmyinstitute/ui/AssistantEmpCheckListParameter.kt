/*
 * Carries one integer, which Gson writes under the lowercase JSON key "id".
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantEmpCheckListParameter(
        @SerializedName("id")
        var id: Int
)
