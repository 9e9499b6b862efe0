/*
 * Fetches and lists study material for the standards the logged-in assistant teaches. onCreateView
 * inflates the layout, wires the back button and gives the RecyclerView a vertical layout manager.
 * onViewCreated then calls GetStudyMaterialList, so the request starts only once the view exists.
 * That method gathers the distinct standard ids from AssistantHomeFragment.loggedinassistant's
 * subjects and posts them through Retrofit with Constants.token. On a successful reply it stores
 * the list in mystudymaterial and attaches an AssistantStudyMaterialListAdapter.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.AssistantStudyMaterialListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantStudyMaterialListResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AssistantStudyMaterial : Fragment() {

    /**
     * Filled by GetStudyMaterialList with the first subject found for each standardId.
     */
    var StandardLists: ArrayList<TeachersSubjects> = ArrayList()
    var mystudymaterial: ArrayList<AssistantStudyMaterialListResponse> = ArrayList()

    lateinit var recStudMat: RecyclerView
    lateinit var adapter:AssistantHomeworkListadapter
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.assistantstudymaterial, container, false)

        val btnassstudmatback = root.findViewById<ImageButton>(R.id.btnassstudmatback)
        btnassstudmatback.setOnClickListener { activity!!.onBackPressed() }
        recStudMat = root.findViewById(zenvino.com.sarthividhayasankul.R.id.recstudymaterial)
        val layoutManager = LinearLayoutManager(activity!!, RecyclerView.VERTICAL, false)
        recStudMat.layoutManager = layoutManager
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GetStudyMaterialList()
    }

    fun GetStudyMaterialList() {
        // For subjects with standardIds 5, 5 and 7, StandardLists keeps two entries and this list
        // becomes [5, 7], which is wrapped in AssistantStudyMaterialListParameter for the request.
        val standardid: ArrayList<Int> = java.util.ArrayList()
        // one entry per standard
        StandardLists = AssistantHomeFragment.loggedinassistant!!.mysubjects.distinctBy { it.standardId } as ArrayList<TeachersSubjects>
        for (projectModel in StandardLists ){
            standardid.add(projectModel.standardId)
        }
        val parameter: AssistantStudyMaterialListParameter = AssistantStudyMaterialListParameter(standardid)
        // enqueue runs the call off the main thread and delivers the callbacks on it, so this
        // method returns before any data arrives.
        ApiServiceClass.doLogin().GetStudyMaterialListData("bearer " + Constants.token, parameter).enqueue(object : Callback<ArrayList<AssistantStudyMaterialListResponse>> {
            override fun onFailure(call: Call<ArrayList<AssistantStudyMaterialListResponse>>, t: Throwable) {
                // Skips the toast when the fragment has been detached and has no context.
                if (context == null) return
                Toast.makeText(context, "Fail", Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<ArrayList<AssistantStudyMaterialListResponse>>, response: Response<ArrayList<AssistantStudyMaterialListResponse>>) {
                if (response.isSuccessful) {
                    // A reply that is not successful is dropped without any message; a successful
                    // reply with no body throws at !!.
                    val data: ArrayList<AssistantStudyMaterialListResponse> = response.body()!!
                    // Saved even when the view is gone, so the field holds the latest reply
                    // whatever is on screen.
                    mystudymaterial = data
                    // Nothing is shown if the reply arrives after the fragment's view is
                    // destroyed.
                    if (view == null || context == null) return
                    var adapter = AssistantStudyMaterialListAdapter(mystudymaterial, context!!)
                    view!!.findViewById<RecyclerView>(R.id.recstudymaterial).adapter=adapter
                    // Replaces the layout manager set in onCreateView with an equivalent vertical
                    // one.
                    val linearLayoutManager: RecyclerView.LayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    view!!.findViewById<RecyclerView>(R.id.recstudymaterial).layoutManager=linearLayoutManager
                    view!!.findViewById<RecyclerView>(R.id.recstudymaterial).adapter!!.notifyDataSetChanged()
                    // Adds one divider decoration to this RecyclerView for each successful reply;
                    // a recreated view inflates a fresh RecyclerView, which starts with none.
                    view!!.findViewById<RecyclerView>(R.id.recstudymaterial).addItemDecoration(DividerItemDecoration(context!!, DividerItemDecoration.VERTICAL))
                }
            }
        })
    }

}
