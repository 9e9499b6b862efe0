/*
 * Gson reads a Status and Message pair from JSON into these two strings.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordaddSyllabousDetailsres(
    @SerializedName("Status")
    var status:String,
    @SerializedName("Message")
    var message:String
)
