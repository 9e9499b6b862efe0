/*
 * Gson turns this class into a JSON body keyed StandardId and ClassId, each holding one integer
 * identifier, with both values required at construction.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantAttendanceListParameter(@SerializedName("StandardId")
                                      var standardId: Int,
                                      @SerializedName("ClassId")
                                      var classId: Int)
