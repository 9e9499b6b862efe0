/*
 * Gson writes standardId under the JSON key "Id", not "StandardId".
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantGetSubjectsParameter (

    @SerializedName("Id") var standardId: Int
)
