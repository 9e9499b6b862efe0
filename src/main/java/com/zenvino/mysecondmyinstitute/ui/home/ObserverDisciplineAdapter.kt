/*
 * Shows discipline records as rows of date, employee name and remarks, and lets the user open or
 * delete each one. Tapping a row opens ObserverDisciplineCreate in update mode with that record.
 * The delete button asks for confirmation, then sends the record's disciplineId to the server.
 * mylist changes only in the Retrofit callback after a successful response, so a row leaves the
 * screen only once the server accepts the delete.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.content.DialogInterface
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
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineaddResponse
import com.zenvino.mysecondmyinstitute.ui.ObserverDisciplineGetListResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ObserverDisciplineAdapter(cxt : Context) : RecyclerView.Adapter<ObserverDisciplineAdapter.Holder>() {

    lateinit var mylist : ArrayList<ObserverDisciplineGetListResponse>
    lateinit var contxt : Context
    lateinit var inflater: LayoutInflater

    /**
     * Only this constructor sets the three lateinit fields, so the adapter must be created through
     * it before any binding.
     */
    constructor(cxt : Context, mydatalist : ArrayList<ObserverDisciplineGetListResponse>) : this(cxt){
        mylist = mydatalist
        contxt = cxt
        inflater = contxt.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = inflater.inflate(R.layout.disciplineitemadpterrow, parent, false)
        return Holder(view)
    }

    override fun onBindViewHolder( hdl: Holder, position: Int) {

        hdl.txtdcdate.text = mylist[position].date
        hdl.txtdcname.text = mylist[position].employeeName
        hdl.txtdcremark.text = mylist[position].remarks

        // Both listeners capture the position from this bind, while mylist[position] is read at
        // click time.
        hdl.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The cast requires contxt to be a MainActivity. The form replaces whatever is in
                // R.id.mycontainer without adding a back-stack entry.
                val fm = ObserverDisciplineCreate()
                fm.type = "update"
                fm.selectedDisciplineData = mylist[position]

                (contxt as MainActivity).supportFragmentManager.beginTransaction()
                    .replace(R.id.mycontainer,fm)
                    .commit()
            }

        })

        hdl.btndelete.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Nothing is sent until Yes is chosen; No only closes the dialog.
                val dialog = AlertDialog.Builder(contxt)
                    .setMessage("Do you want to delete Discipline?")
                    .setPositiveButton("Yes", object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface?, i: Int) {
                            assistantDisciplineDelete(position)
                            di?.dismiss()
                        }
                    })
                    .setNegativeButton("No", object : DialogInterface.OnClickListener {
                        override fun onClick(di: DialogInterface?, i: Int) {
                            di?.dismiss()
                        }
                    })
                    .create()
                dialog.show()
            }
        })

    }

    override fun getItemCount(): Int {
        return mylist.size
    }

    /**
     * Sends the record's disciplineId with Constants.token as a bearer token. The call runs
     * asynchronously through enqueue, so mylist stays as it is until the response arrives.
     */
    fun assistantDisciplineDelete(index: Int) {

        val item = mylist[index]
        val disciplineInstituteId = item.disciplineId

        var apiAddRequest = AssistantDisciplineGetListParameter(disciplineInstituteId)

        val call = ApiServiceClass.doLogin().ObserverRemoveDisciplineDetail("bearer " + Constants.token,apiAddRequest)

        var monitorCallBack = object : Callback<AssistantDisciplineaddResponse> {
            // Only transport or conversion errors land here. A response with an error status goes
            // to onResponse and shows nothing.
            override fun onFailure(call: Call<AssistantDisciplineaddResponse>, t: Throwable) {
                Toast.makeText(contxt, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<AssistantDisciplineaddResponse>, response: Response<AssistantDisciplineaddResponse>) {
                if (response.isSuccessful) {
                    // Removal uses the item captured when the request was made, and a full
                    // refresh then rebinds every row.
                    mylist.remove(item)
                    notifyDataSetChanged()
                    // A successful response must carry a body; !! throws if it is null.
                    Toast.makeText(contxt, response.body()!!.msg, Toast.LENGTH_LONG).show()
                }
            }

        }
        call.enqueue(monitorCallBack)
    }


    /**
     * Looks up the four row views once per holder, so each bind only sets text.
     */
    class Holder(rowview : View) : RecyclerView.ViewHolder(rowview){
        var txtdcname = rowview.findViewById(R.id.txtdcname) as TextView
        var txtdcdate = rowview.findViewById(R.id.txtdcdate) as TextView
        var txtdcremark = rowview.findViewById<TextView>(R.id.txtdcremark)
        var btndelete = rowview.findViewById<ImageButton>(R.id.btndcdelete)
    }
}
