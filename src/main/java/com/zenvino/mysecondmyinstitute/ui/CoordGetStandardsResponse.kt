/*
 * Describes one medium by name and id, with its standards held as a list of CoordStandards that
 * Gson maps from the Standards key.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordGetStandardsResponse(
        @SerializedName("MediumName")
        var mediumName: String,

        @SerializedName("MediumId")
        var mediumId: Int,

        @SerializedName("Standards")
        var standards: ArrayList<CoordStandards>
)
