package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Marks and Absent are independent fields. Nothing here stops an absent student from also carrying
 * a Marks value.
 */
data class StudentMarks(@SerializedName("RollNo") var RollNo :String,
                        @SerializedName("StudentId") var StudentId:Int,
                        @SerializedName("StudentName") var StudentName:String,
                        @SerializedName("Marks") var Marks: Int,
                        @SerializedName("Absent") var Absent:Boolean,
                        @SerializedName("ClassId") var ClassId:Int
)
