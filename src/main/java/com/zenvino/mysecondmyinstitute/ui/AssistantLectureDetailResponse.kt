package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by the annotated keys, not the property names, so properties can be
 * renamed freely. The key strings, including the spelling "MeduimId", must match the JSON exactly.
 */
data class AssistantLectureDetailResponse(
    @SerializedName("EmployeeId")
    var EmployeeId: Int,
    @SerializedName("LectureDetailId")
    var lecturedetailsid: Int,
    @SerializedName("Date")
    var fromdate: String,
    @SerializedName("From")
    var fromtime: String,
    @SerializedName("To")
    var totime: String,
    @SerializedName("IsTaken")
    var IsTaken: Boolean
    ,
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
    var StandardId: Int,@SerializedName("SubjectId")
    var SubjectId: Int,
){}
