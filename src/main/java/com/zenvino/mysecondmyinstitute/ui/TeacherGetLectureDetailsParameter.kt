/*
 * Groups an employee id, a date range and a type; Gson uses the annotated names as JSON keys.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherGetLectureDetailsParameter(
    @SerializedName("EmployeeId")
    var empid : Int,

    @SerializedName("FromDate")
    var fromdate: String,

    @SerializedName("ToDate")
    var todate: String,

    @SerializedName("Type")
    var type: String,
)
