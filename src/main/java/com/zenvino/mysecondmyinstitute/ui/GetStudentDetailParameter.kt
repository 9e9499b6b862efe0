/*
 * Wraps a single string id that Gson maps to or from the JSON key id.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetStudentDetailParameter(
    @SerializedName(value = "id") var id : String
)
