/*
 * Shows an assistant's discipline records in a RecyclerView, one row per record with its date,
 * student name and remarks. Tapping a row opens AssistantDisciplineCreate in "update" mode for
 * that record. The delete button asks for confirmation, then sends a remove request with the
 * bearer token. On a successful reply it drops the record from the shared list and refreshes the
 * rows. Build the adapter with the two-argument constructor, since only that one sets the list,
 * context and inflater.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineGetListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineGetListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineaddResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

    class AssistancDisciplineAdapter(cxt:Context) : RecyclerView.Adapter<AssistancDisciplineAdapter.Holder>() {
    lateinit var mylist:ArrayList<AssistantDisciplineGetListResponse>
    lateinit var contxt:Context
    lateinit var inflater:LayoutInflater
    /**
     * The primary constructor ignores cxt. Building the adapter with one argument leaves all three
     * lateinit fields unset, so the first bind or size query throws
     * UninitializedPropertyAccessException.
     */
    constructor(cxt:Context, mydatalist:ArrayList<AssistantDisciplineGetListResponse>):this(cxt)
    {
        this.mylist = mydatalist
        this.contxt = cxt
        this.inflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {

        val rowview= inflater.inflate(R.layout.disciplineitemadpterrow,parent,false)
        return Holder(rowview)
    }

    override fun onBindViewHolder(hdl: Holder, position: Int)
    {
        hdl.txtdcdate.text = mylist[position].date
        hdl.txtdcname.text = mylist[position].studentName
        hdl.txtdcremark.text = mylist[position].remarks

        // Opens the edit screen for the tapped discipline entry
        hdl.itemView.setOnClickListener()
        {
            var createfragment = AssistantDisciplineCreate()
            createfragment.type = "update"
            createfragment.selectedDisciplineData = mylist[position]
            // The context must be a MainActivity or this cast throws ClassCastException. The edit
            // fragment replaces whatever is in R.id.mycontainer.
            var selectactivity = contxt as MainActivity
            var selectfragmentmanagetr = selectactivity.supportFragmentManager.beginTransaction();
            selectfragmentmanagetr.replace(R.id.mycontainer,createfragment).commit()
        }
        hdl.btndelete.setOnClickListener()
        {
            var mybuilder = AlertDialog.Builder(contxt).setMessage("Do you want to delete Discipline?").setPositiveButton("Yes")
            {
                dialog,which->
                assistantDisciplineDelete(position)
                dialog.dismiss()
            }
                .setNegativeButton("No")
            {
                dialog,which->
                dialog.dismiss()
            }.create()
            mybuilder.show()
        }

    }

    override fun getItemCount(): Int {
        return mylist.size
    }
    fun assistantDisciplineDelete(index:Int)
    {
        // The record is captured before the request so removal later matches it by identity, not
        // by index. If the item at index 3 has moved to 2 when the reply arrives, indexOfFirst
        // still finds it. If it is already gone, the result is -1 and nothing is removed.
        val deletedItem = mylist[index]
        // The record's id is wrapped in the list-parameter type to form the delete request body.
        var discripldeleteparmet = AssistantDisciplineGetListParameter(deletedItem.disciplineId)

        ApiServiceClass.doLogin().AssistantRemoveDisciplineDetail("bearer "+Constants.token,discripldeleteparmet).enqueue(object:
            Callback<AssistantDisciplineaddResponse> {
            override fun onFailure(call: Call<AssistantDisciplineaddResponse>, t: Throwable) {
                Toast.makeText(contxt,t.message,Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<AssistantDisciplineaddResponse>, response: Response<AssistantDisciplineaddResponse>) {
                if (response.isSuccessful)
                {
                    val removedAt = mylist.indexOfFirst { it === deletedItem }
                    if (removedAt >= 0) mylist.removeAt(removedAt)
                    notifyDataSetChanged()
                    Toast.makeText(contxt,response.body()!!.msg,Toast.LENGTH_LONG).show()
                }
            }
        })

    }

    class Holder(rowview: View):RecyclerView.ViewHolder(rowview){
        /**
         * Each row view is looked up once per holder, so binding only assigns text.
         */
        var txtdcname = rowview.findViewById<View>(R.id.txtdcname) as TextView
        var txtdcdate = rowview.findViewById<View>(R.id.txtdcdate) as TextView
        var txtdcremark = rowview.findViewById<TextView>(R.id.txtdcremark)
        var btndelete = rowview.findViewById<ImageButton>(R.id.btndcdelete)
    }
}
