/*
 * Holds an integer id and year under the Gson keys id and Year.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class ObserverCheckListParameter(
    @SerializedName("id") var id:Int,
    @SerializedName("Year") var year:Int
)
