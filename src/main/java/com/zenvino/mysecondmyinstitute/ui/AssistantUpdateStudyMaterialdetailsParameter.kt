package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Students goes out as a JSON array under "Students", one StudentList per entry.
 */
data class AssistantUpdateStudyMaterialdetailsParameter(
    @SerializedName("MaterialId")
    var MaterialId: Int,
    @SerializedName("Students")
    var Students: ArrayList<StudentList>
)
