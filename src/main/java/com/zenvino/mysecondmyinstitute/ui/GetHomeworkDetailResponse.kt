/*
 * Holds one homework record that Gson reads from JSON, each property filled from the capitalised
 * key in its annotation.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetHomeworkDetailResponse(
    @SerializedName(value = "Status") var status : Boolean,
    @SerializedName(value = "GivenBy") var givenBy : String,
    @SerializedName(value = "GivenDate") var givenDate : String,
    @SerializedName(value = "SubjectName") var subjectName : String,
    @SerializedName(value = "SubmissionDate") var submissionDate : String,
    @SerializedName(value = "Remarks") var remarks : String

)
