/*
 * Gson maps all five JSON keys, Heading, Date, Detail, File and NoticeType, to String properties,
 * date included.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class StudentGetNoticeResponse(

    @SerializedName("Heading")
    var heading:String,

    @SerializedName("Date")
    var date:String,

    @SerializedName("Detail")
    var detail:String,

    @SerializedName("File")
    var file:String,

    @SerializedName("NoticeType")
    var noticeType:String
)
