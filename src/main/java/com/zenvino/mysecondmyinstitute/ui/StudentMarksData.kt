package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Studentid and IsAbsent differ from their JSON keys. The SerializedName values, not the property
 * names, decide the wire format.
 */
data class StudentMarksData(@SerializedName("StudentId") var Studentid:Int,
                            @SerializedName("StudentName") var StudentName:String,
                            @SerializedName("Marks") var Marks:Int,
                            @SerializedName("Absent") var IsAbsent:Boolean,
                            @SerializedName("RollNo") var RollNo:String)
