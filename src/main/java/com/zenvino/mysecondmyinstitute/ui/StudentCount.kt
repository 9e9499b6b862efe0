/*
 * Gson maps StandardName, MediumName and ClassName to the matching properties, NoOfBoys to
 * boyCount and NoOfGirls to girlCountt.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class StudentCount(

        @SerializedName("StandardName")
        var standardName:String,

        @SerializedName("MediumName")
        var mediumName:String,

        @SerializedName("ClassName")
        var className:String,

        @SerializedName("NoOfBoys")
        var boyCount:Int,

        @SerializedName("NoOfGirls")
        var girlCountt:Int
)
