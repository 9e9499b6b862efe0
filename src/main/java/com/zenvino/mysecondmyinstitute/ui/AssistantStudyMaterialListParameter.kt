/*
 * Wraps a list of standard ids that Gson writes as a JSON array under the key "Standards".
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AssistantStudyMaterialListParameter(
    @SerializedName("Standards")
    var standards:ArrayList<Int>
)
