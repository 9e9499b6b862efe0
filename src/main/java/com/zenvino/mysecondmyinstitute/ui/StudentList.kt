package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from SerializedName, so renaming these properties leaves deserialization
 * unchanged.
 */
data class StudentList(@SerializedName("RollNo") var RollNo :String,
                       @SerializedName("StudentId") var StudentId :Int,
                       @SerializedName("StudentName") var StudentName:String,
                       @SerializedName("Status") var Status:Boolean)
