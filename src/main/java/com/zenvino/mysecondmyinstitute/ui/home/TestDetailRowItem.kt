/*
 * Holds one test result row: marks, a percentage, and date, detail and remarks text. The short
 * constructor sets only marks, leaving per at 0.0 and the strings empty.
 */
package com.zenvino.mysecondmyinstitute.ui.home

class TestDetailRowItem {
    var marks: Int
    var per = 0.0
    var dt: String
    var detail: String
    var remarks: String

    constructor(marks: Int) {
        this.marks = marks
        dt = ""
        detail = ""
        remarks = ""
    }

    constructor(m: Int, per: Double, remarks: String, dt: String, detail: String) : this(m) {
        this.per = per
        marks = m
        this.remarks = remarks
        this.dt = dt
        this.detail = detail
    }
}
