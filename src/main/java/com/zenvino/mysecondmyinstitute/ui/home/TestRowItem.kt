/*
 * Pairs a test title with a subject list; only the second constructor fills the list.
 */
package com.zenvino.mysecondmyinstitute.ui.home

class TestRowItem(var testtitle : String) {
    var subjectlist : List<StdSubject> = ArrayList()

    constructor(mtitle : String, mysublist : ArrayList<StdSubject>) : this(mtitle){
        testtitle  = mtitle
        subjectlist = mysublist
    }
}
