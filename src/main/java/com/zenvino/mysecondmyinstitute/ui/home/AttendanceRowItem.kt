/*
 * Holds one attendance row, which can be a header with child rows, plus per-student fields set
 * after construction.
 */
package com.zenvino.mysecondmyinstitute.ui.home

data class AttendanceRowItem(
    var attdate : String,
    var attmonth : String,
    var absentorpresend : Boolean,
    var isHeader : Boolean,
    var myChildren: ArrayList<AttendanceRowItem>
) {
    var isabsent : Boolean = false
    var studentname : String = ""
    var studentid : String = ""
    /**
     * Both counts start at -1 and keep it until code assigns them.
     */
    var totalpresent : Int = -1
    var totabsent : Int = -1
    /**
     * Builds a header row for the given date with month "June", presence true and an empty child
     * list.
     */
    constructor(mydate : String): this(mydate,"June", true, true,
        ArrayList<AttendanceRowItem>()
    )
}
