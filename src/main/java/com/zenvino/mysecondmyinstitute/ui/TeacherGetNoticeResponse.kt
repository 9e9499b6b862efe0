/*
 * Holds one notice's heading, date, detail, file and notice type, which Gson fills from the
 * matching JSON keys.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherGetNoticeResponse (

    @SerializedName("Heading") var heading : String,
    @SerializedName("Date") var dDate : String,
    @SerializedName("Detail") var detail : String,
    @SerializedName("File") var strFile : String,
    @SerializedName("NoticeType") var noticeType : String,


    )
