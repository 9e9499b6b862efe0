/*
 * Describes one standard by id and name, with nested lists of CoordClasses and CoordSubjects that
 * Gson fills from the Classes and Subjects keys.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class CoordStandards(
        @SerializedName("StandardId")
        var standardId: Int,

        @SerializedName("StandardName")
        var standardName: String,

        @SerializedName("Classes")
        var classes: ArrayList<CoordClasses>,

        @SerializedName("Subjects")
        var subjects: ArrayList<CoordSubjects>

)
