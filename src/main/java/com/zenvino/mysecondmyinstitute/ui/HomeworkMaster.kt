package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Property HomeWID maps to the JSON key "HomeWorkId", so the SerializedName keys fix the wire
 * format, not the property names.
 */
data class HomeworkMaster(
    @SerializedName("HomeWorkId") var HomeWID:Int,
    @SerializedName("MediumId") var MediumId:Int,
    @SerializedName("EmployeeId") var EmployeeId:Int,
    @SerializedName("StandardId") var StandardId:Int,
    @SerializedName("ClassId") var ClassId:Int,
    @SerializedName("SubjectId") var SubjectId:Int,
    @SerializedName("GivenDate") var GivenDate: String,
    @SerializedName("SubmissionDate") var SubmissionDate: String,
    @SerializedName("Remarks") var Remarks:String
)
