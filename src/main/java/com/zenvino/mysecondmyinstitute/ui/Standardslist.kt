package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from the annotations, so renaming a property keeps the wire format.
 */
data class Standardslist(

        @SerializedName("StandardId")
        var StandardId:Int,

        @SerializedName("StandardName")
        var StandardName:String,

        @SerializedName("Classes")
        var Classes:ArrayList<ClassesList>,

        @SerializedName("Subjects")
        var Subjects:ArrayList<SubjectsList>
)
