package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * BoyCount and GirlCountt are filled from the NoOfBoys and NoOfGirls keys.
 */
data class StudentCount(

        @SerializedName("StandardName")
        var StandardName:String,

        @SerializedName("MediumName")
        var MediumName:String,

        @SerializedName("ClassName")
        var ClassName:String,

        @SerializedName("NoOfBoys")
        var BoyCount:Int,

        @SerializedName("NoOfGirls")
        var GirlCountt:Int
)
