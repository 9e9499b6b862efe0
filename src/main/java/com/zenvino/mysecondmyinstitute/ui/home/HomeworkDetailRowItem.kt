/*
 * Holds one homework row. The one-argument constructor gives every field except marks fixed sample
 * values.
 */
package com.zenvino.mysecondmyinstitute.ui.home

class HomeworkDetailRowItem(m: Int) {
    var marks: Int = m
    var submited: Boolean = true
    var dt: String = "29-JAN-2020"
    var submitdate: String = "31-JAN-2020"
    var detail: String = "This is compulsarry "
    var givenby: String = "Arjun Mehta"
    var remarks: String = "Must be finished on time."

    /**
     * This constructor overrides submission state, remarks, date and detail, while submitdate and
     * givenby keep their defaults.
     */
    constructor(m: Int, per: Boolean, remarks: String, dt: String, detail: String) : this(m) {
        submited = per
        marks = m
        this.remarks = remarks
        this.dt = dt
        this.detail = detail
    }
}
