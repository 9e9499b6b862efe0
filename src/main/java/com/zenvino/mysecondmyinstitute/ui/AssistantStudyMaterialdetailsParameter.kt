/*
 * Gson request body carrying a class id and an item id under capitalized JSON keys.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantStudyMaterialdetailsParameter(

    @SerializedName("ClassId")
    var classId: Int,

    @SerializedName("Id")
    var id: Int,
)
