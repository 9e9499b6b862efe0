package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Classes and Subjects are separate lists under one standard, both read from JSON arrays.
 */
data class CoordStandards(
        @SerializedName("StandardId")
        var StandardId: Int,

        @SerializedName("StandardName")
        var StandardName: String,

        @SerializedName("Classes")
        var Classes: ArrayList<CoordClasses>,

        @SerializedName("Subjects")
        var Subjects: ArrayList<CoordSubjects>

)
