package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson maps by SerializedName keys, not property names: "Date" fills TestDate, and SubjectId's key
 * must match the server's spelling exactly. Gson skips Kotlin's constructor, so a missing key
 * leaves a String null despite the non-null type.
 */
data class AssistantTestListResponse(
    @SerializedName("TestMasterId")
    var TestMasterId: Int,

    @SerializedName("Date")
    var TestDate: String,

    @SerializedName("MediumName")
    var MediumName: String,

    @SerializedName("StandardName")
    var StandardName: String,

    @SerializedName("SubjectName")
    var SubjectName: String,

    @SerializedName("TestTypeName")
    var TestTypeName: String,

    @SerializedName("TestTypeId")
    var TestTypeId: Int,

    @SerializedName("MediumId")
    var MediumId: Int,

    @SerializedName("StandardId")
    var StandardId: Int,

    @SerializedName("SujbectId")
    var SubjectId: Int,

    @SerializedName("Remarks")
    var Remarks: String,

    @SerializedName("TotalMarks")
    var TotalMarks: Int,

    @SerializedName("PaperStyle")
    var PaperStyle: String,
)
