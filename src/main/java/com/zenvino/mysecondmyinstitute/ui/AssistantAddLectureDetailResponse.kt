/*
 * Gson maps a JSON lecture-detail record onto this mutable data class, and each @SerializedName
 * gives the JSON key, which often differs from the Kotlin property name.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Date, From and To stay raw strings, so any date or time parsing happens elsewhere;
 * LectureDetailId is a String while the other ids are Int, and the Status and Message defaults of
 * empty strings apply only when Kotlin code calls this constructor directly.
 */
data class AssistantAddLectureDetailResponse(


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

        @SerializedName("Status")
        var strStatus: String = "",

        @SerializedName("Message")
        var strMessage:String ="")
