/*
 * Gson reads one medium from JSON, with its id, its name and its Standards array as a list of
 * CoordStandards.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordinatorGetStandardResponse(
    @SerializedName("MediumId")
    var mediumId:Int,
    @SerializedName("MediumName")
    var mediumName:String,
    @SerializedName("Standards")
    var standards:ArrayList<CoordStandards>
)
