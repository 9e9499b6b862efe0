package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from some JSON keys: AttDate reads "Date", and TotalAbsent reads
 * "TotaAbsent" as a String, unlike the Int TotalPresent.
 */
data class AssistantAttendanceListResponse(
    @SerializedName("Date")
    var AttDate: String,
    @SerializedName("MediumId")
    var MediumId: Int,
    @SerializedName("StandardId")
    var StandardId: Int,
    @SerializedName("ClassId")
    var ClassId: Int,
    @SerializedName("TotalPresent")
    var TotalPresent: Int,
    @SerializedName("TotaAbsent")
    var TotalAbsent: String,
    @SerializedName("MediumName")
    var MediumName: String ,
    @SerializedName("StandardName")
    var StandardName: String,
    @SerializedName("ClassName")
    var ClassName: String,
    @SerializedName("Id")
    var Id: Int
)
