/*
 * Carries a standard ID and a subject ID, serialized by Gson as StandardId and SubjectId.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherGetTestListParameter(
    @SerializedName("StandardId")
    var standardId:Int,
    @SerializedName("SubjectId")
    var subjectId:Int
){

}
