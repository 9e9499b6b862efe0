/*
 * Holds one discipline row's marks, with fixed date, message and giver text.
 */
package com.zenvino.mysecondmyinstitute.ui.home

class DisciplineRowItem(var marks:Int) {
    var dt="12-Dec-2019"
    var detail="This is complete message which is great msg from "
    var givenby="Johndoe"


    constructor(m:Int,per:Boolean,remarks:String,dt:String,detail:String):this(m){
        marks=m
    }
}
