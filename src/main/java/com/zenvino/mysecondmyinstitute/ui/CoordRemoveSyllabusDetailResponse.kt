/*
 * Holds the Status string read from JSON; no set of allowed values is enforced here.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordRemoveSyllabusDetailResponse(
        @SerializedName("Status")
        var status: String
)
