package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from the annotations, not the property names. For example, fromdate is sent as
 * "Date", fromtime as "From", totime as "To" and MeduimName as "MediumName", while MeduimId keeps
 * "MeduimId".
 */
data class AssistantAddLectureDetailParameter(
    @SerializedName("LectureDetailId")
    var LectureDetailId:Int,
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

    @SerializedName("ClassName")
    var ClassName: String,

    @SerializedName("SubjectName")
    var SubjectName: String,

    @SerializedName("EmployeeName")
    var EmployeeName: String,

    @SerializedName("MeduimId")
    var MeduimId: Int,


    @SerializedName("StandardId")
    var StandardId: Int,

    @SerializedName("ClassId")
    var ClassId: Int,

    @SerializedName("SubjectId")
    var SubjectId: Int,


    @SerializedName("EmployeeId")
    var EmployeeId: Int
)
