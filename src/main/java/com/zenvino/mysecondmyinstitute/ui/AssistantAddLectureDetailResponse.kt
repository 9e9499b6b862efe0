package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys by the SerializedName values, not property names, so properties can be
 * renamed freely but keys cannot. The keys spell "MediumName" and "MeduimId" differently, and
 * "Date" fills fromdate.
 */
data class AssistantAddLectureDetailResponse(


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

        @SerializedName("Status")
        var strStatus: String = "",

        @SerializedName("Message")
        var strMessage:String ="")
