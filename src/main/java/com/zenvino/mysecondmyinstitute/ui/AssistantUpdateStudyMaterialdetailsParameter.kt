/*
 * Gson request body that pairs one MaterialId with the StudentList entries it applies to.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AssistantUpdateStudyMaterialdetailsParameter(
    @SerializedName("MaterialId")
    var materialId: Int,
    @SerializedName("Students")
    var students: ArrayList<StudentList>
)
