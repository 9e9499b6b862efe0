/*
 * Gson-mapped reply linking one material id to the list of students returned with it.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AssistantStudyMaterialdetailsResponse(

    @SerializedName("MaterialId")
    var materialId: Int,

    @SerializedName("Students")
    var students: ArrayList<StudentList>,

    )
