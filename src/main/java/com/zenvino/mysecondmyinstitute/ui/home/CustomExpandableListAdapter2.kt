/*
 * Feeds an ExpandableListView with string groups and string children held in a map keyed by group
 * title. Group positions index ParentItem, and each title is then looked up in ChildItem to reach
 * that group's children. Every title in ParentItem must therefore be a key of ChildItem, or the !!
 * lookups throw. The context-only constructor fills both from getData, which builds three fixed
 * groups whose display order follows HashMap key iteration rather than the order they are put in.
 * Child rows inflate R.layout.child_item and show the child's index beside its text, while group
 * rows use a bold TextView.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R

class CustomExpandableListAdapter2(private val context: Context, private val ParentItem: List<String>, private val ChildItem: HashMap<String, List<String>>) : BaseExpandableListAdapter() {
    /**
     * getData is called twice here, giving two separate maps; the keys still match because map
     * lookups compare strings by value.
     */
    constructor(context: Context) : this(context, ArrayList(getData().keys), getData())
    companion object {
        // Builds a new map on every call, so no two callers share one.
        fun getData(): HashMap<String, List<String>> {
            val expandableListDetail = HashMap<String, List<String>>()

            val colorlist = ArrayList<String>()
            colorlist.add("Red")
            colorlist.add("Green")
            colorlist.add("Blue")
            colorlist.add("Maroon")
            colorlist.add("Yellow")
            colorlist.add("Violet")
            colorlist.add("Pink")

            val animallist = ArrayList<String>()
            animallist.add("Lion")
            animallist.add("Tiger")
            animallist.add("Leopard")
            animallist.add("Cheetah")
            animallist.add("Bear")

            val sportslist = ArrayList<String>()
            sportslist.add("Cricket")
            sportslist.add("Football")
            sportslist.add("Tennis")
            sportslist.add("Basket Ball")
            sportslist.add("Base Ball")

            expandableListDetail["Colors"] = colorlist
            expandableListDetail["Animals"] = animallist
            expandableListDetail["Sports"] = sportslist
            return expandableListDetail
        }
    }
    /**
     * Resolves the group title first, then indexes that group's list; an out-of-range child
     * position throws.
     */
    override fun getChild(listPosition: Int, expandedListPosition: Int): Any {
        return ChildItem[ParentItem[listPosition]]!![expandedListPosition]
    }

    /**
     * Ids are unique only within a group, so child 0 of every group has id 0.
     */
    override fun getChildId(listPosition: Int, expandedListPosition: Int): Long {
        return expandedListPosition.toLong()
    }

    override fun getChildView(listPosition: Int, expandedListPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val expandedListText = getChild(listPosition, expandedListPosition) as String
        // A recycled row is reused as it is, so only its two TextViews are reset below.
        if (convertView == null) {
            val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = layoutInflater.inflate(R.layout.child_item, null)
        }
        val expandedListTextView1 = convertView!!.findViewById(R.id.item1) as TextView
        val expandedListTextView2 = convertView.findViewById(R.id.item2) as TextView
        // item1 shows the zero-based index, so the third child of a group reads 2.
        expandedListTextView1.text = "" + expandedListPosition
        expandedListTextView2.text = "" + expandedListText
        return convertView
    }

    override fun getChildrenCount(listPosition: Int): Int {
        return ChildItem[ParentItem[listPosition]]!!.size
    }

    override fun getGroup(listPosition: Int): Any {
        return ParentItem[listPosition]
    }

    override fun getGroupCount(): Int {
        return ParentItem.size
    }

    /**
     * Group ids equal positions, so they stay the same for a group only while ParentItem keeps its
     * order.
     */
    override fun getGroupId(listPosition: Int): Long {
        return listPosition.toLong()
    }

    /**
     * No layout is inflated here; a given convertView must already contain R.id.listTitle, and
     * when none is given a plain TextView with that id is created.
     */
    override fun getGroupView(listPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val listTitle = getGroup(listPosition) as String
        if (convertView == null) {
            convertView = TextView(context)
            convertView.id = R.id.listTitle
        }
        val listTitleTextView = convertView!!.findViewById(R.id.listTitle) as TextView
        listTitleTextView.setTypeface(null, Typeface.BOLD)
        listTitleTextView.text = listTitle
        return convertView
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int): Boolean {
        return true
    }
}
