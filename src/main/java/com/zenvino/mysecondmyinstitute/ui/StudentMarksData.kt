/*
 * Gson maps a student's mark record to these properties using the annotated key names.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Kotlin names may differ from the JSON keys; for example, isAbsent reads Absent.
 */
data class StudentMarksData(@SerializedName("StudentId") var studentid:Int,
                            @SerializedName("StudentName") var studentName:String,
                            @SerializedName("Marks") var marks:Int,
                            @SerializedName("Absent") var isAbsent:Boolean,
                            @SerializedName("RollNo") var rollNo:String)
