package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Holds one medium, with that medium's own list of standards nested inside.
 */
data class CoordinatorGetStandardResponse(
    @SerializedName("MediumId")
    var MediumId:Int,
    @SerializedName("MediumName")
    var MediumName:String,
    @SerializedName("Standards")
    var Standards:ArrayList<CoordStandards>
)
