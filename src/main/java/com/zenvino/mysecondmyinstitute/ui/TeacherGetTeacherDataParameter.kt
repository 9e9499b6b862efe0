/*
 * Pairs an employee id with a year under Gson's annotated JSON keys.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherGetTeacherDataParameter(

    @SerializedName("EmployeeId")
    var employeeId : Int,

    @SerializedName("Year")
    var year : Int
)
