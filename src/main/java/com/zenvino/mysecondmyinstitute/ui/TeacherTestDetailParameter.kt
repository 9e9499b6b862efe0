/*
 * Gson serializes the test and class ids under the keys id and ClassId.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherTestDetailParameter(

    @SerializedName("id")
    var testMasterId: Int,
    @SerializedName("ClassId")
    var classid: Int


) {}
