/*
 * BaseAdapter that shows a list of TeachersSubjects for list or spinner views. Each row shows only
 * one field of the item, chosen by keyType: the medium, class or subject name. The secondary
 * constructor must be used, because it is the only place that sets the lateinit inflater that
 * getView needs.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

class TeacherSubjectAdapter(var cxt: Context) : BaseAdapter() {
    var keyType=""
   var mysubjectlist= ArrayList<TeachersSubjects>()
   lateinit var inflater: LayoutInflater
   class Holder()
   {
       var txtsubject:TextView?=null
   }
   constructor(context: Context,mname:ArrayList<TeachersSubjects> ,type:String ):this(context){
       this.mysubjectlist = mname
       this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
       this.keyType=type
   }
   /**
    * Inflates a fresh row on every call and ignores convertView, so no rows are reused. keyType is
    * compared without regard to case, and any other value leaves the text as the layout defines
    * it.
    */
   override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
       val rowView = inflater.inflate(R.layout.studentsubjectrowitem, null)
       val holder: Holder
       holder = Holder()
       holder.txtsubject = rowView.findViewById(zenvino.com.sarthividhayasankul.R.id.txtsubject)

       if(keyType.equals("medium",true)){
           holder.txtsubject!!.setText(mysubjectlist[position].mediumName)
       }else if(keyType.equals("class",true)){
           holder.txtsubject!!.setText(mysubjectlist[position].className)
       }else if(keyType.equals("subject",true)){
           holder.txtsubject!!.setText(mysubjectlist[position].subjectName)
       }

       return rowView
   }

   override fun getItem(position: Int): Any {
           return mysubjectlist[position]

   }

   /**
    * BaseAdapter's default drop-down view comes from getView, so drop-down rows look the same as
    * the closed spinner row.
    */
   override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup?): View {
       val view = super.getDropDownView(position, convertView, parent)

       return view
   }

   override fun getCount(): Int {
       return mysubjectlist.size
   }
   /**
    * The row position serves as the item id, so ids are not stable if the list changes.
    */
   override fun getItemId(position: Int): Long {
       return position.toLong()
   }
}
