package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Date and File stay raw strings; nothing here parses or checks them.
 */
data class StudentGetNoticeResponse(

    @SerializedName("Heading")
    var Heading:String,

    @SerializedName("Date")
    var Date:String,

    @SerializedName("Detail")
    var Detail:String,

    @SerializedName("File")
    var File:String,

    @SerializedName("NoticeType")
    var NoticeType:String
)
