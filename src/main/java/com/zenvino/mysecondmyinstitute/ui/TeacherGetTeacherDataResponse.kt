/*
 * Holds a teacher's profile that Gson fills from JSON keys named in the annotations: a status,
 * contact and bank details, and a list of TeachersSubjects. Gson sets fields reflectively, so a
 * missing key can leave a non-null typed field null.
 */
package com.zenvino.mysecondmyinstitute.ui

import com.google.gson.annotations.SerializedName

/**
 * All fourteen fields are vars, so code can change a parsed response in place. Equality and copy
 * cover every field.
 */
data class TeacherGetTeacherDataResponse(
    @SerializedName("Status")
    var status:String,
    @SerializedName("Name")
    var name:String,
    @SerializedName("ContactNo")
    var contactNo:String,
    @SerializedName("Photo")
    var myPhoto:String,
    @SerializedName("Address")
    var address:String,
    @SerializedName("EmailId")
    var emailId:String,
    @SerializedName("BankName")
    var bankName:String,
    @SerializedName("BranchName")
    var branchName:String,
    @SerializedName("BranchIFCCode")
    var branchIFCCode:String,
    @SerializedName("AccountNo")
    var accountNo:String,
    @SerializedName("AccountHolderName")
    var accountHolderName:String,
    @SerializedName("WhatsAppNo")
    var whatsAppNo:String,
    @SerializedName("ManagementEmailId")
    var managementEmailId:String,
    @SerializedName("Subjects")
    var mysubjects:ArrayList<TeachersSubjects>
){

}
