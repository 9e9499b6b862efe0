/*
 * Gson fills this from a JSON object holding a homeworkMaster object, a SubjectName string and a
 * Students array of StudentList entries.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AssistantHomeworkDetailsListResponse(
    @SerializedName("homeworkMaster")
    var homeworkMaster: HomeworkMaster,
    @SerializedName("SubjectName")
    var subjectName: String,
    @SerializedName("Students")
    var students: ArrayList<StudentList>
    )
