package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * ChapterNames holds a single name, read from the singular "ChapterName" key.
 */
data class CoordChaptersData(   @SerializedName("ChapterId") var ChapterId: Int,
                                 @SerializedName("ChapterName")  var ChapterNames: String,
                                 @SerializedName("Status") var Status: Boolean)
