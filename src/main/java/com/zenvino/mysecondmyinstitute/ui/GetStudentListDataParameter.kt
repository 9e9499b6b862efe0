/*
 * Bundles standard, class and year numbers for Gson; standardId maps to the JSON key StandarId,
 * not StandardId.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetStudentListDataParameter(
    @SerializedName(value = "StandarId") var standardId : Int,
    @SerializedName(value = "ClassId") var classId : Int,
    @SerializedName(value = "Year") var year : Int
)
