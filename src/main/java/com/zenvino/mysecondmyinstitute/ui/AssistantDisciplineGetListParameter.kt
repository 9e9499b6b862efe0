/*
 * Gson request body sending a single id, under the key id, for a discipline list.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantDisciplineGetListParameter(
    @SerializedName("id")
    var id : Int
)
