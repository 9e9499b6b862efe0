package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherGetTimeTableResponse(
        @SerializedName("Day")
        var Day: String,

        @SerializedName("Medium")
        var MediumName: String,

        @SerializedName("Standard")
        var StandardName: String,

        @SerializedName("Class")
        var ClassName: String,

        @SerializedName("Subject")
        var strSubject: String,

        @SerializedName("Time")
        var strTime: String,

        var isHeader  :Boolean=false,
        var TimeTableList :ArrayList<TeacherGetTimeTableResponse>
)
