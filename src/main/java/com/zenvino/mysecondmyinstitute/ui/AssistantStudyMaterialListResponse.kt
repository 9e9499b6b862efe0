/*
 * Describes one study material item read from JSON by Gson; its properties are val, so a decoded
 * item cannot be changed, and its date stays an unparsed String.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantStudyMaterialListResponse(
    @SerializedName("MaterialId")
    val materialId:Int,
    @SerializedName("StandardId")
    val standardId:Int,@SerializedName("SubjectId")
    val subjectId:Int,@SerializedName("StandardName")
    val standardName:String,
    @SerializedName("SubjectName")
    val subjectName:String,
    @SerializedName("Date")
    val date:String
)
