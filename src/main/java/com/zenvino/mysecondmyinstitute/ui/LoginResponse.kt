/*
 * Carries a login reply read by Gson: token, its type and lifetime, role, error fields, year and
 * user ids.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Only employeeId lacks a default, so Kotlin callers must pass it; expires defaults to -1.
 */
data class LoginResponse (
        @SerializedName("access_token") var token:String ="",
        @SerializedName("token_type") val tokentype:String = "",
        @SerializedName("expires_in") val expires:Int = -1,
        @SerializedName("role") val myrol:String = "",
        @SerializedName("error") val merror:String = "",
        @SerializedName("error_description") val merrormsg:String = "",
        @SerializedName("Year") val year:String = "",
        @SerializedName("UserId") val userid:String = "",
    @SerializedName("EmployeeId") var employeeId:String,
    )
