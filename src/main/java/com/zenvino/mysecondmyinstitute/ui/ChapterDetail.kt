/*
 * Gson-mapped chapter row; the JSON Status key is read into the Boolean isCompleted.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class ChapterDetail(@SerializedName("ChapterId") var chapterId:Int,
                         @SerializedName("ChapterName") var chapterName:String,
                         @SerializedName("Status") var isCompleted:Boolean)
