/*
 * Carries one employee's checklist entries for a date, serialized to JSON by Gson.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Renaming properties keeps the JSON unchanged; the annotated key spellings must stay as they are.
 */
data class AssistantAddEmpCheckListParameter(
    @SerializedName("ChecklistDtetailId")
    var checklistDtetailId:Int,
    @SerializedName("date")
    var date:String,
    @SerializedName("EmployeeId")
    var employeeId:Int,
    @SerializedName("List")
    var list:ArrayList<AssistantEmpCheckListResponse>
    )
