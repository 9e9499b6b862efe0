/*
 * Turns EmpList_Ratingnew rows into rating rows under subject headers, where unrated rows accept
 * stars and rated rows are read-only. Star changes are written back into the list given to the
 * constructor.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.RatingBar
import android.widget.TextView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.EmpList_Ratingnew

import java.util.ArrayList

class RatingExpandableListAdapter : BaseAdapter {
    var mylist1: ArrayList<EmpList_Ratingnew> = ArrayList()
    var inflater: LayoutInflater? = null;
    /**
     * Positions the user has rated through this adapter; these rows stay editable after their
     * stored rating leaves -1.
     */
    private val ratedHere = HashSet<Int>()

    public constructor() {
    }

    /**
     * Only this constructor sets the inflater, which getView dereferences with !!.
     */
    public constructor(mylist: ArrayList<EmpList_Ratingnew>, context: Context) {
        this.mylist1 = mylist;
        this.inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
    }

    override fun getCount(): Int {
        return mylist1.size;
    }

    override fun getItem(p0: Int): Any {
        return mylist1.get(p0);
    }

    override fun getItemId(p0: Int): Long {
        return p0.toLong();
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var v = this.inflater!!.inflate(R.layout.studentfeedbackdetailrowitem, null, false);
        try{
            var rb = v.findViewById<RatingBar>(zenvino.com.sarthividhayasankul.R.id.rbstudent);
            var txtdetail = v.findViewById<TextView>(zenvino.com.sarthividhayasankul.R.id.txtdetail);
            var txtsubjectname = v.findViewById<TextView>(R.id.txtsubjectname);

            // Headers group correctly only when rows sharing a subjectId are adjacent: subjectIds
            // 5, 5, 7 show headers on rows 0 and 2.
            var rat = mylist1.get(position)
            // Show the subject header only when the subject differs from the previous row
            if(position > 0 && mylist1.get(position - 1).subjectId==rat.subjectId){
                txtsubjectname.visibility = View.GONE
            }else{
                txtsubjectname.visibility = View.VISIBLE
            }
            txtsubjectname.text = ""+ rat.subjectName;

            // A -1 rating means unrated and shows as 0 stars on an enabled bar; once the row is
            // rated, its ratedHere entry keeps the bar enabled when the row is redrawn.
            if(rat.rating==(-1) || ratedHere.contains(position)){
                rb.isEnabled  = true;
                rb.rating = maxOf(rat.rating, 0).toFloat();
            }else{
                rb.isEnabled  = false;
                rb.rating = rat.rating.toFloat();
            }

            // Stars are stored as an Int; the bar gives whole stars only.
            rb.setOnRatingBarChangeListener { ratingBar: RatingBar, fl: Float, b: Boolean ->

                ratedHere.add(position)
                // Writes through to the shared list, truncating fractional stars. The listener is
                // attached after the initial rating is set, so only a user change records the
                // position.
                mylist1.get(position).rating=fl.toInt();

            }

            txtdetail.text = ""+ rat.employeeName;
        }catch (ex:Exception){}



        return v;
    }
}
