/*
 * Pairs a test type id with its display name, as Gson reads them from JSON.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

data class GetTestTypeResponse(
    @SerializedName("TestTypeId")
    var testTypeId:Int,
    @SerializedName("TestTypeName")
    var testTypeName:String
    ){
}
