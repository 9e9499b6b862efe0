/*
 * Bundles a standard id, a subject id and a date range under the JSON keys StandardId, SubjectId,
 * FromDate and ToDate.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * The dates are plain strings, so their format is whatever the caller passes.
 */
data class TeacherSyllabousDetailParameter(
        @SerializedName("StandardId")
        var standardid: Int,

        @SerializedName("FromDate")
        var fromdate: String,

        @SerializedName("ToDate")
        var todate: String,

        @SerializedName("SubjectId")
        var subjectid: Int



)
