/*
 * Gson reads Status as text and msg as an integer into this reply.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class TeacherUpdateHomeworkResponse(
  @SerializedName("Status")var status:String,
  @SerializedName("msg")var msg:Int
) {

}
