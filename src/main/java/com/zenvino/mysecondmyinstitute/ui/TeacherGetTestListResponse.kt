/*
 * Holds one test record read from a JSON reply. Gson fills each property from the key named in its
 * SerializedName annotation. The medium, standard, subject and test type each arrive as a display
 * name paired with its numeric id, while the date, paper style and remarks stay plain strings.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Only the annotation strings tie these properties to the JSON keys, so a property can be renamed
 * freely but changing a string breaks the mapping.
 */
data class TeacherGetTestListResponse(
        @SerializedName("TestMasterId")
        var testMasterId: Int,

        @SerializedName("Date")
        var dDate: String,

        @SerializedName("MediumName")
        var mediumName: String,

        @SerializedName("MediumId")
        var mediumId: Int,

        @SerializedName("StandardName")
        var standardName: String,

        @SerializedName("StandardId")
        var standardId: Int,

        @SerializedName("SubjectName")
        var subjectName: String,

        @SerializedName("SubjectId")
        var subjectId: Int,

        @SerializedName("TestTypeName")
        var testTypeName: String,

        @SerializedName("TestTypeId")
        var testTypeId: Int,

        @SerializedName("PaperStyle")
        var paperStyle: String,

        @SerializedName("TotalMarks")
        var totalMarks: Int,


        @SerializedName("Remarks")
        var remarks: String,


        @SerializedName("EmployeeId")
        var employeeId: Int


)
