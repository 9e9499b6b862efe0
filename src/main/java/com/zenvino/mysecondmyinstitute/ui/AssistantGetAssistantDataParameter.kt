/*
 * Pairs an employee id with a year, which Gson writes as "EmployeeId" and "Year".
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantGetAssistantDataParameter
    (
        @SerializedName("EmployeeId")
        var employeeId: Int,

        @SerializedName("Year")
        var year: Int
)
