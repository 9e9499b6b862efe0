/*
 * Gson maps one test record onto this class: ids and names for medium, standard, subject and test
 * type, plus date, remarks, total marks and paper style.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key comes from its annotation string, not the property name: testDate reads "Date" and
 * subjectId reads "SujbectId", while the date stays an unparsed String.
 */
data class AssistantTestListResponse(
    @SerializedName("TestMasterId")
    var testMasterId: Int,

    @SerializedName("Date")
    var testDate: String,

    @SerializedName("MediumName")
    var mediumName: String,

    @SerializedName("StandardName")
    var standardName: String,

    @SerializedName("SubjectName")
    var subjectName: String,

    @SerializedName("TestTypeName")
    var testTypeName: String,

    @SerializedName("TestTypeId")
    var testTypeId: Int,

    @SerializedName("MediumId")
    var mediumId: Int,

    @SerializedName("StandardId")
    var standardId: Int,

    @SerializedName("SujbectId")
    var subjectId: Int,

    @SerializedName("Remarks")
    var remarks: String,

    @SerializedName("TotalMarks")
    var totalMarks: Int,

    @SerializedName("PaperStyle")
    var paperStyle: String,
)
