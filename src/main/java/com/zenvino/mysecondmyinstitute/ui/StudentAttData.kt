package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave missing keys null despite the non-null Kotlin types.
 */
data class StudentAttData(

    @SerializedName("StudentId")
    var StudentId:Int,

    @SerializedName("StudentName")
    var StudentName:String,

    @SerializedName("ContactNo")
    var ContactNo:String,

    @SerializedName("RollNo")
    var RollNo:String

)
