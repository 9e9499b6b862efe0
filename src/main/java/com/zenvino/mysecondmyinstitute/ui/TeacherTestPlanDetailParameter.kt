/*
 * Gson writes the single test id under the JSON key TestId.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherTestPlanDetailParameter(
    @SerializedName("TestId")
    val testMasterId: Int
)
