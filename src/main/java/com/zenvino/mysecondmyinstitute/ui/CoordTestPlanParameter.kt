/*
 * SubjectId holds several ids and becomes a JSON array, while the FromDate key is stored in date
 * and ToDate in todate.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordTestPlanParameter(
    @SerializedName("SubjectId")
    val subjectId:ArrayList<Int>,
    @SerializedName("FromDate")
    val date:String,
    @SerializedName("ToDate")
    var todate:String)
