/*
 * Supplies test-type names to an AdapterView such as a spinner. The list constructor chains to the
 * context-only one, then stores the items, a LayoutInflater and a type string. getView inflates a
 * fresh row and writes the item's testTypeName into it. Drop-down rows come from BaseAdapter's
 * default, which returns getView.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetTestTypeResponse

class TeacherTestTypeSpinnerAdapter : BaseAdapter{
        var keyType: String = ""
        var mysubjectlist = ArrayList<GetTestTypeResponse>()
        lateinit var inflater: LayoutInflater
        var cxt:Context

        class Holder {
            var txtsubject: TextView? = null
        }

        constructor(context: Context, mname: ArrayList<GetTestTypeResponse>, type: String) : this(
            context) {

            mysubjectlist = mname
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            keyType = type
        }

        constructor(context: Context) {
            cxt = context
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup?): View {

            val holder = Holder()
            val rowView: View

            // A new row is inflated on every call, with no parent, whatever view is passed in.
            rowView = inflater.inflate(R.layout.studentsubjectrowitem, null)

            // This id is taken from the other module's resource class
            holder.txtsubject = rowView.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)
            holder.txtsubject!!.text = mysubjectlist[i].testTypeName

            return rowView
        }

        override fun getItem(i: Int): Any {
            return mysubjectlist[i]
        }

        /**
         * Ids are the positions themselves, so the item at position 3 has id 3.
         */
        override fun getItemId(i: Int): Long {
            return i.toLong()
        }


        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val row = super.getDropDownView(position, convertView, parent)

            return row
        }

        override fun getCount(): Int {
            return mysubjectlist.size
        }
    }
