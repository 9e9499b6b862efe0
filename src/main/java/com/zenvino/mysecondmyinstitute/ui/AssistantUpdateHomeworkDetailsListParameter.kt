/*
 * Gson request body that sends one homeworkMaster, a subject name and a list of StudentList
 * entries.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The JSON keys come from the annotations, not from the property names.
 */
data class AssistantUpdateHomeworkDetailsListParameter(
    @SerializedName("homeworkMaster")
    var homeworkMaster: HomeworkMaster,
    @SerializedName("SubjectName")
    var subjectName: String,
    @SerializedName("Students")
    var students: ArrayList<StudentList>
)
