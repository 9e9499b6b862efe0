/*
 * Holds one subject's title with an optional id and marks, which stay -1 when a constructor omits
 * them, plus its own test-mark rows.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import java.util.ArrayList

class StdSubject {
    var title: String = ""
    var subid: Int = -1;
    var marks: Int = -1;
    /**
     * Starts empty for each instance.
     */
    var testmarkslist: ArrayList<TestDetailRowItem> = ArrayList<TestDetailRowItem>();

    constructor(title: String) {
        this.title = title;
    }

    constructor(mtitle: String, subid: Int, marks: Int) : this(mtitle) {
        this.subid = subid;
        this.marks = marks;
    }

    constructor(mtitle: String, subid: Int) : this(mtitle) {
        this.subid = subid;
        this.title = mtitle;
    }
}
