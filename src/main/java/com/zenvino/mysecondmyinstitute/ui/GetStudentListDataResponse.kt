package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes each JSON key, so renaming a property leaves the wire format unchanged.
 */
data class GetStudentListDataResponse(
    @SerializedName("StudentId")  var StudentId: Int,
    @SerializedName("StudentName")  var StudentName: String,
    @SerializedName("ContactNo")  var ContactNo: String,
    @SerializedName("RollNo")  var RollNo: String,
    @SerializedName("Status")  var status : Boolean = true,
)
