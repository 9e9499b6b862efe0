package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys differ from the property names: "Date" fills fromdate, and "MeduimId" must match
 * that spelling exactly to fill MeduimId. LectureDetailId is read as a String.
 */
data class TeacherGetLectureDetailResponse(
    @SerializedName("EmployeeId")
    var EmployeeId: Int,

    @SerializedName("LectureDetailId")
    var lecturedetailsid: String,

    @SerializedName("Date")
    var fromdate: String,

    @SerializedName("From")
    var fromtime: String,

    @SerializedName("To")
    var totime: String,

    @SerializedName("IsTaken")
    var IsTaken: Boolean,

    @SerializedName("MediumName")
    var MeduimName: String,

    @SerializedName("StandardName")
    var StandardName: String,

    @SerializedName("SubjectName")
    var SubjectName: String,

    @SerializedName("EmployeeName")
    var EmployeeName: String,

    @SerializedName("MeduimId")
    var MeduimId: Int,

    @SerializedName("ClassId")
    var ClassId: Int,

    @SerializedName("ClassName")
    var ClassName: String,

    @SerializedName("StandardId")
    var StandardId: Int,

    @SerializedName("SubjectId")
    var SubjectId: Int,
)
