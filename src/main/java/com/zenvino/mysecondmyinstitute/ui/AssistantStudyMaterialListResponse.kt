package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these val fields directly by reflection. Date stays the raw server string and is not
 * parsed into a date type.
 */
data class AssistantStudyMaterialListResponse(
    @SerializedName("MaterialId")
    val MaterialId:Int,
    @SerializedName("StandardId")
    val StandardId:Int,@SerializedName("SubjectId")
    val SubjectId:Int,@SerializedName("StandardName")
    val StandardName:String,
    @SerializedName("SubjectName")
    val SubjectName:String,
    @SerializedName("Date")
    val Date:String
)
