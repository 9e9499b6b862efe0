/*
 * Gson request body for the tests on one date string across several subject ids.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class TeacherFutureTestParameter(
    @SerializedName("SubjectId")
    val subjectId: ArrayList<Int>,
    @SerializedName("Date")
    val date: String
)
