/*
 * Binds employee leave records to RecyclerView rows that show the name, the date, the remarks and
 * the halfFull value followed by " Leave". The three-argument constructor supplies the
 * CoordEmployeAddLeaveParameter list, the context and the inflater, which onCreateViewHolder,
 * getItemCount and onBindViewHolder read. The other two constructors set at most the isAssistant
 * flag. At each bind, isAssistant decides whether the name and remarks are shown, and the delete
 * button is hidden on every row.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeAddLeaveParameter
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeLeaveListResponse

class AssistantEmployeeLeaveListAdapter :  RecyclerView.Adapter<AssistantEmployeeLeaveListAdapter.Holder> {

    lateinit var inflater : LayoutInflater
    lateinit var mylist : ArrayList<CoordEmployeLeaveListResponse>
    var isAssistant = false;

    constructor(cxt : Context) {
    }

    constructor(context : Context, isA : Boolean) : this(context) {
        isAssistant = isA
    }

    lateinit var contxt : Context
    lateinit var mysubjectlist : ArrayList<CoordEmployeAddLeaveParameter>

    /**
     * This is the only constructor that initialises mysubjectlist and inflater, so counting,
     * creating and binding rows all depend on it.
     */
    constructor(cxt : Context, mydatalist : ArrayList<CoordEmployeAddLeaveParameter>, isAsi : Boolean) : this(cxt) {
        mysubjectlist = mydatalist
        contxt = cxt
        isAssistant = isAsi
        inflater = contxt!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Inflating with the parent and attachToRoot set to false keeps the RecyclerView's layout
        // params and leaves attaching the row to the RecyclerView itself.
        val view : View = inflater!!.inflate(R.layout.coordempleavelistrow, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mysubjectlist.size
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // String concatenation turns each field, even a null one, into text before it is set.
        holder.txtname.text = ""+mysubjectlist.get(position).employeeName
        holder.txtleavedate.text = ""+mysubjectlist.get(position).date
        holder.txtremark.text = ""+mysubjectlist.get(position).remarks
        // For example, a halfFull of "Half" shows as "Half Leave".
        holder.txttype.text = ""+mysubjectlist.get(position).halfFull+" Leave"
        holder.btndelete.visibility = View.GONE
        // Both branches set visibility explicitly, so a recycled holder does not keep GONE views
        // if isAssistant changes between binds.
        if (isAssistant) {
            holder.txtname.visibility = View.GONE
            holder.txtremark.visibility = View.GONE
        }
        else {
            holder.txtname.visibility = View.VISIBLE
            holder.txtremark.visibility = View.VISIBLE
        }
    }

    /**
     * Looks up the five row views once, when the row is created, so each bind only sets text and
     * visibility.
     */
    class Holder : RecyclerView.ViewHolder {

        var txtname :TextView
        var txttype :TextView
        var txtremark :TextView
        var txtleavedate :TextView
        var btndelete :ImageButton

        constructor(rowview : View) : super(rowview) {
            txtname = rowview.findViewById(R.id.txtempname)
            txttype = rowview.findViewById(R.id.txtleavetype)
            txtremark = rowview.findViewById(R.id.txtleaveremarks)
            txtleavedate = rowview.findViewById(R.id.txtleavedate)
            btndelete = rowview.findViewById(R.id.btnleavedelete)
        }
    }

    /**
     * The id is the position, and RecyclerView uses it only when stable ids are enabled.
     */
    override fun getItemId(p0: Int): Long {
        return p0.toLong()
    }
}
