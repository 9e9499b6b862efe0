package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by their SerializedName keys, so Kotlin names like myPhoto can change
 * but the key strings cannot. A missing key leaves a field null despite its non-null type.
 */
data class AssistantGetAssistantDataResponse(
    @SerializedName("Status")
    var Status: String,

    @SerializedName("Name")
    var Name: String,

    @SerializedName("ContactNo")
    var ContactNo: String,

    @SerializedName("Photo")
    var myPhoto: String,

    @SerializedName("Address")
    var Address: String,

    @SerializedName("EmailId")
    var EmailId: String,

    @SerializedName("BankName")
    var BankName: String,

    @SerializedName("BranchName")
    var BranchName: String,

    @SerializedName("BranchIFCCode")
    var BranchIFCCode: String,

    @SerializedName("AccountNo")
    var AccountNo: String,

    @SerializedName("AccountHolderName")
    var AccountHolderName: String,

    @SerializedName("WhatsAppNo")
    var WhatsAppNo: String,

    @SerializedName("ManagementEmailId")
    var ManagementEmailId: String,

    @SerializedName("Subjects")
    var mysubjects: ArrayList<TeachersSubjects>,

    @SerializedName("StudentCount")
    var myclassdetail: ArrayList<StudentCount>

)
