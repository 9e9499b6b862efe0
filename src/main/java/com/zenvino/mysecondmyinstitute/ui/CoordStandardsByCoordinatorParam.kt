/*
 * Wraps one integer id, which Gson maps to the JSON key id.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordStandardsByCoordinatorParam(

        @SerializedName("id")
        var id: Int

)
