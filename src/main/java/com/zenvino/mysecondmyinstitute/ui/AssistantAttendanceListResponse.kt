/*
 * Gson model for one attendance-list row: a date, the medium, standard and class by both id and
 * name, and present and absent totals.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by reflection, so a key missing from the JSON leaves a String field null
 * and an Int field 0.
 */
data class AssistantAttendanceListResponse(
    @SerializedName("Date")
    var attDate: String,
    @SerializedName("MediumId")
    var mediumId: Int,
    @SerializedName("StandardId")
    var standardId: Int,
    @SerializedName("ClassId")
    var classId: Int,
    @SerializedName("TotalPresent")
    var totalPresent: Int,
    @SerializedName("TotaAbsent")
    var totalAbsent: String,
    @SerializedName("MediumName")
    var mediumName: String ,
    @SerializedName("StandardName")
    var standardName: String,
    @SerializedName("ClassName")
    var className: String,
    @SerializedName("Id")
    var id: Int
)
