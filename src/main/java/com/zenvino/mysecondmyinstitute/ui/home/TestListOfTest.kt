/*
 * Fetches the test types from the server and shows them in a list. onCreateView inflates the
 * layout, sends the back button to the activity's back handling, gives the RecyclerView a vertical
 * layout manager and then starts the request. GetTestTypeList runs asynchronously, and only a
 * successful reply stores the body and attaches an adapter, so the list stays empty until one
 * arrives.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetTestTypeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TestListOfTest : Fragment(){

    lateinit var rectesttype : RecyclerView
    /**
     * Replaced as a whole by each successful response, not appended to.
     */
    var mylist : ArrayList<GetTestTypeResponse> = ArrayList()
    lateinit var adapter: StudentTestTypeListAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val mview = inflater.inflate(R.layout.studenttesttypelistfragment, container, false)

        mview.findViewById<ImageButton>(R.id.btnstdattback).setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                activity!!.onBackPressed()
            }
        })

        rectesttype = mview.findViewById(R.id.myrecyclerview) as RecyclerView
        val mylayoutmanager = LinearLayoutManager(activity!!)
        mylayoutmanager.orientation = LinearLayoutManager.VERTICAL
        mylayoutmanager.reverseLayout = false
        rectesttype.layoutManager = mylayoutmanager
        // Runs after the layout manager is set, so the adapter assigned later in the callback can
        // lay out rows at once.
        GetTestTypeList()

        return mview
    }

    fun GetTestTypeList(){
        // Sends the shared token prefixed with "bearer "; enqueue runs the call in the background
        // and Retrofit delivers the callbacks on the main thread.
        val mycall : Call<ArrayList<GetTestTypeResponse>> = ApiServiceClass.doLogin().GetTestTypes("bearer ${Constants.token}")
        mycall.enqueue(object : Callback<ArrayList<GetTestTypeResponse>>{
            override fun onFailure(call: Call<ArrayList<GetTestTypeResponse>>, t: Throwable) {
                // If the fragment is detached, context is null and the failure is dropped without
                // a toast.
                Toast.makeText(context ?: return, t.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(
                call: Call<ArrayList<GetTestTypeResponse>>,
                response: Response<ArrayList<GetTestTypeResponse>>
            ) {
                // Unsuccessful replies fall through with no message, leaving the current list and
                // adapter in place.
                if (response.isSuccessful){
                    mylist = response.body()!!
                    // A detached fragment returns here without attaching the adapter.
                    adapter = StudentTestTypeListAdapter(context ?: return, mylist)
                    rectesttype.adapter = adapter
                }
            }

        })
    }
}
