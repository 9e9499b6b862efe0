/*
 * Property date maps to the JSON key FromDate and todate to ToDate, while subjectId is an integer
 * array.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class StudTestPlanParameter(

    @SerializedName("SubjectId")
    val subjectId: ArrayList<Int>,

    @SerializedName("FromDate")
    val date: String,

    @SerializedName("ToDate")
    var todate: String

)
