/*
 * Wraps one standard id, which Gson writes under the JSON key id.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordGetChaptersParameter(

        @SerializedName("id")
        var standardId: Int

)
