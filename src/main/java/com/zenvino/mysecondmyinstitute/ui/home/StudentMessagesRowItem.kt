/*
 * Holds the display fields of one message row. Each constructor chains to the Int constructor that
 * sets marks and fills its own subset of the fields. Any string a constructor does not set stays
 * empty.
 */
package com.zenvino.mysecondmyinstitute.ui.home

class StudentMessagesRowItem
{
    var detail:String=""
    var marks:Int=0
    var dt:String=""
    var givenby:String=""
    var type:String=""
    var file:String=""
    constructor(m:Int)
    {
        marks=m
    }
    constructor(m:Int,per:Boolean,remarks:String,dt:String,detail:String):this(m)
    {
        marks=m
        this.detail=detail
        this.dt=dt

        this.givenby=remarks
    }

    // The remarks argument is stored as givenby.
    constructor(type:String,remarks:String,dt:String,detail:String,marks:Int,file:String):this(marks)
    {
        this.type=type
        this.detail=detail
        this.dt=dt
        this.givenby=remarks
        this.file=file

    }
}
