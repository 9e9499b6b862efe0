/*
 * Gson model of one chapter with its id, name and Boolean status.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * The property chapterNames holds one name, read from the JSON key ChapterName.
 */
data class CoordChaptersData(   @SerializedName("ChapterId") var chapterId: Int,
                                 @SerializedName("ChapterName")  var chapterNames: String,
                                 @SerializedName("Status") var status: Boolean)
