/*
 * Gson fills these properties from the JSON keys named in the SerializedName annotations.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Marks is an Int, so a fractional JSON mark fails to parse.
 */
data class StudentMarks(@SerializedName("RollNo") var rollNo :String,
                        @SerializedName("StudentId") var studentId:Int,
                        @SerializedName("StudentName") var studentName:String,
                        @SerializedName("Marks") var marks: Int,
                        @SerializedName("Absent") var absent:Boolean,
                        @SerializedName("ClassId") var classId:Int
)
