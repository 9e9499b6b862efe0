/*
 * Pairs a rating value with its count, both JSON integers mapped by Gson.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetRating(
    @SerializedName(value = "Rating") var rating : Int,
    @SerializedName(value = "Count") var count : Int

)
