/*
 * Gson sends the standard ids as a JSON array under "Standards".
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class AssistantGetTeacherParameter (

    @SerializedName("Standards") var standards: ArrayList<Int>
)
