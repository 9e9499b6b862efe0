/*
 * Request body that Gson writes as JSON, naming a standard, class and year.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantGetStudentsByStandardAndClassParameter (

    @SerializedName("StandardId") var standardId: Int,
    @SerializedName("ClassId") var classId: Int,
    @SerializedName("Year") var year: Int
)
