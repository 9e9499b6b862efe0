/*
 * Gson-mapped class entry that pairs a ClassId integer with its ClassName.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class ClassesList(@SerializedName("ClassId") var classId:Int,
                       @SerializedName("ClassName") var className:String)
