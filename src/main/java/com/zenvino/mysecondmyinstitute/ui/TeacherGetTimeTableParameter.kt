/*
 * Wraps a single employee id, written under the JSON key EmployeeId when Gson serializes it.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherGetTimeTableParameter(



        @SerializedName("EmployeeId")
        var employeeId: Int
)
