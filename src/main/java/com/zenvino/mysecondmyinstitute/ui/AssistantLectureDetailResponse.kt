/*
 * Holds one lecture entry decoded from JSON by Gson, which maps the keys "Date", "From" and "To"
 * onto the renamed properties fromdate, fromtime and totime and keeps the times as plain strings;
 * every property is a var, so callers can change a decoded entry in place.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * The medium id is read from the key "MeduimId", spelled differently from "MediumName", so the
 * annotation must keep that exact spelling to match the incoming key.
 */
data class AssistantLectureDetailResponse(
    @SerializedName("EmployeeId")
    var employeeId: Int,
    @SerializedName("LectureDetailId")
    var lecturedetailsid: Int,
    @SerializedName("Date")
    var fromdate: String,
    @SerializedName("From")
    var fromtime: String,
    @SerializedName("To")
    var totime: String,
    @SerializedName("IsTaken")
    var isTaken: Boolean
    ,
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
    var standardId: Int,@SerializedName("SubjectId")
    var subjectId: Int,
){}
