/*
 * Gson-mapped record of one upcoming test, pairing the display names for medium, standard, subject
 * and test type with their numeric ids, plus total marks, remarks and paper style.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherFutureTestResponse(
    @SerializedName("TestMasterId")
    val testMasterId: Int,
    @SerializedName("Date")
    val date: String,
    @SerializedName("MediumName")
    val mediumName: String,
    @SerializedName("StandardName")
    val standardName: String,
    @SerializedName("SubjectName")
    val subjectName: String,
    @SerializedName("TestTypeName")
    val testTypeName: String,
    @SerializedName("TestTypeId")
    val testTypeId: Int,
    @SerializedName("MediumId")
    val mediumId: Int,
    @SerializedName("StandardId")
    val standardId: Int,
    @SerializedName("SubjectId")
    val subjectId: Int,
    @SerializedName("Remarks")
    val remarks: String,
    @SerializedName("TotalMarks")
    val totalMarks: Int,
    @SerializedName("PaperStyle")
    val paperStyle: String,
    @SerializedName("PlanAdded")
    var PlanAdded:Boolean? = null
)
