/*
 * Gson binds one student's JSON object to these properties, matching the RollNo, StudentId,
 * StudentName and Status keys by annotation.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class StudentList(@SerializedName("RollNo") var rollNo :String,
                       @SerializedName("StudentId") var studentId :Int,
                       @SerializedName("StudentName") var studentName:String,
                       @SerializedName("Status") var status:Boolean)
