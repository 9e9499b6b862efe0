/*
 * Carries a single integer id, which Gson maps to the JSON key id.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordRemoveSyllabusDetailParameter(

        @SerializedName("id")
        var id: Int

)
