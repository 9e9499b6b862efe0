package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Key case differs: "homeworkMaster" starts lowercase while the other two keys are capitalised.
 */
data class AssistantUpdateHomeworkDetailsListParameter(
    @SerializedName("homeworkMaster")
    var HomeworkMaster: HomeworkMaster,
    @SerializedName("SubjectName")
    var SubjectName: String,
    @SerializedName("Students")
    var Students: ArrayList<StudentList>
)
