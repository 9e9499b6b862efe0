package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The nested master object comes from the lowercase key homeworkMaster, unlike the other keys.
 */
data class AssistantHomeworkDetailsListResponse(
    @SerializedName("homeworkMaster")
    var HomeworkMaster: HomeworkMaster,
    @SerializedName("SubjectName")
    var SubjectName: String,
    @SerializedName("Students")
    var Students: ArrayList<StudentList>
    )
