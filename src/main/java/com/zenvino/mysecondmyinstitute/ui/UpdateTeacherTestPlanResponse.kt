/*
 * Reply to a test-plan update, where Gson maps only the Status key.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class UpdateTeacherTestPlanResponse(
  @SerializedName("Status") var status:String
) {

}
