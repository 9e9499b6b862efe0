/*
 * Fetches the logged-in employee's rating list over Retrofit and shows it in a vertical
 * RecyclerView, with a back button that hands control to the hosting activity. onCreateView builds
 * the views and layout manager first, then calls GetTestTypeList. That method's callback replaces
 * mylist and attaches a new TeacherRatingListAdapter, and any error is shown only as a toast.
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
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetRatingListResponse

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherRatingListFragment : Fragment() {

    /**
     * Empty until the first successful response, then replaced as a whole, never appended to, on
     * each success.
     */
    var mylist: ArrayList<GetRatingListResponse> = ArrayList()

    lateinit var adapter: TeacherRatingListAdapter

    /**
     * Assigned in onCreateView before GetTestTypeList runs, because the network callback sets its
     * adapter.
     */
    lateinit var rectesttype: RecyclerView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val frag = inflater.inflate(R.layout.teacher_ratinglistfragment, container, false)

        val button1 = frag.findViewById(R.id.btnteacherrating) as ImageButton
        // Delegates to the activity's own back handling instead of managing the fragment back
        // stack here.
        button1.setOnClickListener {
            activity!!.onBackPressed()
        }
        rectesttype = frag.findViewById(R.id.myrecyclerviewrating_teacher) as RecyclerView

        var mm2: LinearLayoutManager =
            LinearLayoutManager(activity!!, LinearLayoutManager.VERTICAL, false);
        rectesttype.layoutManager = mm2

        // Called only after the layout manager is set, so the recycler can lay out rows as soon as
        // the callback attaches an adapter.
        GetTestTypeList()

        return frag
    }

    fun GetTestTypeList() {


        val ac = ApiServiceClass.doLogin()

        // The employee id from the stored login response is converted to Int, and the token is
        // passed as the second argument with a "bearer " prefix.
        var call1 = ac.GetTeacherFeedbackForRating(
            LoginActvity.myloginresponse!!.employeeId.toInt(), "bearer " + Constants.token
        )

        // Retrofit runs the request in the background and delivers these callbacks on the Android
        // main thread, so they may update views directly.
        call1.enqueue(object : Callback<ArrayList<GetRatingListResponse>> {
            override fun onFailure(call: Call<ArrayList<GetRatingListResponse>>, t: Throwable) {
                // The let on context means no toast is shown once the fragment is detached.
                context?.let { Toast.makeText(it, t.message, Toast.LENGTH_LONG).show() }

            }

            override fun onResponse(
                call: Call<ArrayList<GetRatingListResponse>>,
                response: Response<ArrayList<GetRatingListResponse>>
            ) {

                if (response.isSuccessful)

                {


                    // Reached only for a successful HTTP status, and the body replaces the list
                    // reference outright.
                    mylist = response.body()!!


                    // A fresh adapter is built for each response instead of updating the previous
                    // one.
                    adapter = TeacherRatingListAdapter(context!!, mylist)
                    rectesttype.adapter = adapter

                }
                else
                {
                    // For non-success statuses the HTTP status message is shown, and the
                    // empty-string concatenation turns it into plain text.
                    Toast.makeText(context!!, ""+response.message(), Toast.LENGTH_LONG).show()

                }


            }


        })

    }
}
