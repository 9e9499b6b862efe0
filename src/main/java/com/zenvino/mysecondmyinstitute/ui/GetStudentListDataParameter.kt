package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * The wire key is spelled "StandarId" while the property is StandardId. Only the SerializedName
 * value reaches the request.
 */
data class GetStudentListDataParameter(
    @SerializedName(value = "StandarId") var StandardId : Int,
    @SerializedName(value = "ClassId") var ClassId : Int,
    @SerializedName(value = "Year") var Year : Int
)
