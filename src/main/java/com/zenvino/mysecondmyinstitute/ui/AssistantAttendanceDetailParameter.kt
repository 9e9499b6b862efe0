/*
 * Gson serializes this two-field request body, sending attendanecId under the key AttendanecId
 * together with the IsNewEntry flag.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class AssistantAttendanceDetailParameter( @SerializedName("AttendanecId")
                                         var attendanecId: Int,
                                         @SerializedName("IsNewEntry")
                                         var isNewEntry: Boolean)
