/*
 * Gson model pairing a class id with its name.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordClasses(@SerializedName("ClassId") var classId: Int,
                        @SerializedName("ClassName") var className: String)
