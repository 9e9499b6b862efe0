/*
 * Gson maps the JSON keys StandardId, StandardName, Classes and Subjects onto this standard's
 * fields.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Classes and Subjects arrive as nested JSON arrays.
 */
data class Standardslist(

        @SerializedName("StandardId")
        var standardId:Int,

        @SerializedName("StandardName")
        var standardName:String,

        @SerializedName("Classes")
        var classes:ArrayList<ClassesList>,

        @SerializedName("Subjects")
        var subjects:ArrayList<SubjectsList>
)
