/*
 * Carries one discipline record that Gson serializes to a JSON object, using the capitalized keys
 * from the SerializedName annotations as field names.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class ObserverDisciplineAddParameter(
    @SerializedName("DisciplineId")
    var disciplineId: Int,
    @SerializedName("EmployeeId")
    var employeeId: Int,
    @SerializedName("Date")
    var date: String,
    @SerializedName("Remarks")
    var remarks: String,
    @SerializedName("EmployeeName")
    var employeeName: String,
    @SerializedName("AddedById")
    var addedById: Int
)
