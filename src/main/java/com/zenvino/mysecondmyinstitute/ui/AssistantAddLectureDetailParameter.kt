/*
 * Describes one lecture for Gson: its date and from/to times, whether it was taken, and its
 * medium, standard, class, subject and employee, each carried as both a name and an id.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * JSON keys differ from property names (fromdate goes out as "Date", meduimName as "MediumName"),
 * so match fields by their annotations.
 */
data class AssistantAddLectureDetailParameter(
    @SerializedName("LectureDetailId")
    var lectureDetailId:Int,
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

    @SerializedName("ClassName")
    var className: String,

    @SerializedName("SubjectName")
    var subjectName: String,

    @SerializedName("EmployeeName")
    var employeeName: String,

    @SerializedName("MeduimId")
    var meduimId: Int,


    @SerializedName("StandardId")
    var standardId: Int,

    @SerializedName("ClassId")
    var classId: Int,

    @SerializedName("SubjectId")
    var subjectId: Int,


    @SerializedName("EmployeeId")
    var employeeId: Int
)
