/*
 * Supplies a ViewPager with one StudentTimeTableDetail page per entry in Days.
 * FragmentStatePagerAdapter lets off-screen pages be destroyed and rebuilt from saved state, and
 * each page's title comes from mytitles at the same index.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class StudentMyViewPagerAdapter : FragmentStatePagerAdapter {
    var isstudent = false

    constructor(
        isstudent: Boolean,
        titles: ArrayList<String>,
        days: ArrayList<String>,
        myfm: FragmentManager
    ) : this(myfm) {
        mytitles = titles
        Days = days
        this.isstudent = isstudent
    }

    constructor(fm: FragmentManager) : super(fm)

    var mytitles = ArrayList<String>()
    var Days = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return StudentTimeTableDetail.newInstance(Days[position])
    }

    override fun getCount(): Int {
        return Days!!.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // mytitles must hold at least as many entries as Days, or a page index past its end throws
        // IndexOutOfBoundsException.
        return mytitles[position]
    }


}
