/*
 * Holds one scheduled lecture for a teacher, decoded by Gson from JSON: its time slot, whether it
 * was taken, and the medium, standard, class and subject it covers.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from keys here: "Date", "From" and "To" fill fromdate, fromtime and
 * totime. LectureDetailId is a String while the other ids are Int.
 */
data class TeacherGetLectureDetailResponse(
    @SerializedName("EmployeeId")
    var employeeId: Int,

    @SerializedName("LectureDetailId")
    var lecturedetailsid: String,

    @SerializedName("Date")
    var fromdate: String,

    @SerializedName("From")
    var fromtime: String,

    @SerializedName("To")
    var totime: String,

    @SerializedName("IsTaken")
    var isTaken: Boolean,

    @SerializedName("MediumName")
    var meduimName: String,

    @SerializedName("StandardName")
    var standardName: String,

    @SerializedName("SubjectName")
    var subjectName: String,

    @SerializedName("EmployeeName")
    var employeeName: String,

    @SerializedName("MeduimId")
    var meduimId: Int,

    @SerializedName("ClassId")
    var classId: Int,

    @SerializedName("ClassName")
    var className: String,

    @SerializedName("StandardId")
    var standardId: Int,

    @SerializedName("SubjectId")
    var subjectId: Int,
)
