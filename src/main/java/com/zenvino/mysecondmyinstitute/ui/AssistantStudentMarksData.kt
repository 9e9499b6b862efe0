/*
 * Carries one student's marks row, with Gson mapping the key "Absent" onto isAbsent and "Marks"
 * onto an Int alongside the student and class ids.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantStudentMarksData(
    @SerializedName("RollNo")
    var rollNo: String,
    @SerializedName("StudentId")
    var studentid: Int,
    @SerializedName("StudentName")
    var studentName: String,
    @SerializedName("Marks")
    var marks: Int,
    @SerializedName("Absent")
    var isAbsent: Boolean,
    @SerializedName("ClassId")
    var classId: Int,
)
