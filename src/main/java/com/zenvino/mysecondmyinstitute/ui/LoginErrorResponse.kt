/*
 * Maps a login failure's error and error_description keys; each defaults to an empty string.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class LoginErrorResponse(
    @SerializedName("error") var error: String ="",
    @SerializedName("error_description") val error_description: String = ""
)
