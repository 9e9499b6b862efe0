/*
 * Gson maps a reply's "Status" and "Message" keys onto these two string fields.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantDisciplineaddResponse(

        @SerializedName("Status")
        var status: String,

        @SerializedName("Message")
        var msg: String
)
