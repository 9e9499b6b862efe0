package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave these non-null fields null when a key is missing.
 */
data class TeacherGetNoticeResponse (

    @SerializedName("Heading") var Heading : String,
    @SerializedName("Date") var DDate : String,
    @SerializedName("Detail") var Detail : String,
    @SerializedName("File") var strFile : String,
    @SerializedName("NoticeType") var NoticeType : String,


    )
