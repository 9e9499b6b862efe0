/*
 * Supplies one timetable page per day to a ViewPager, using the teacher or the student detail
 * fragment as isTeacher says. The page count comes from Days and each page title from mytitles at
 * the same index.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MyViewPagerAdapter(fm : FragmentManager) :
    FragmentStatePagerAdapter(fm) {
    var  mytitles = ArrayList<String>()
    var  Days = ArrayList<String>()
    var isTeacher = false

    constructor(isTeacher : Boolean, titles:ArrayList<String>,mydays : ArrayList<String>,myfm : FragmentManager) : this(myfm){
        this.mytitles = titles
        this.Days = mydays
        this.isTeacher = isTeacher
    }

    override fun getItem(position: Int): Fragment {
        if(isTeacher){
            // The day string at this page index is passed to the detail fragment's factory.
            return TeacherTimeTableDetail.newInstance("" + Days.get(position))
        }
        else{
            return TimeTableDetail.newInstance("" + Days.get(position))
        }


    }

    override fun getCount(): Int {
        return Days.size

    }

    override fun getPageTitle(position: Int): CharSequence? {
        // If mytitles is shorter than Days, this throws IndexOutOfBoundsException for the extra
        // pages.
        return mytitles[position]
    }
}
