/*
 * Gson request body sending a class id, with the test master id written under the key "Id".
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantTestMarkDetailParameter(

    @SerializedName("ClassId")
    var classId: Int,

    @SerializedName("Id")
    var testMasterId: Int,
)
