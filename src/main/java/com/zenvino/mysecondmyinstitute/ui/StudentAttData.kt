/*
 * Gson maps the JSON keys StudentId, StudentName, ContactNo and RollNo to these properties, and
 * contactNo and rollNo are strings.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class StudentAttData(

    @SerializedName("StudentId")
    var studentId:Int,

    @SerializedName("StudentName")
    var studentName:String,

    @SerializedName("ContactNo")
    var contactNo:String,

    @SerializedName("RollNo")
    var rollNo:String

)
