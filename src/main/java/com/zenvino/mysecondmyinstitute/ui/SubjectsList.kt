/*
 * Gson binds a subject's SubjectId and SubjectName JSON keys to these properties.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class SubjectsList(@SerializedName("SubjectId") var subjectId:Int,
                        @SerializedName("SubjectName") var subjectName:String)
