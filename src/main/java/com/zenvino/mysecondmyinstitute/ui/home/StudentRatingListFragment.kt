/*
 * Shows the selected student's name, standard-class and photo, and lists that student's rating
 * feedback types fetched from the server. onCreateView finds the views, sets a vertical layout
 * manager, fills the header from MainActivity.selectedstudent and then calls GetTestTypeList.
 * GetTestTypeList enqueues an asynchronous Retrofit call. On a successful response it builds a
 * StudentRatingListAdapter from the body and attaches it. Failures and other responses show a long
 * toast. The list stays empty until the response arrives.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvino.mysecondmyinstitute.ApiClass
import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetRatingListResponse
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentRatingListFragment : Fragment() {
    lateinit var adapter: StudentRatingListAdapter;
    lateinit var rectesttype: RecyclerView;
    var mylist: ArrayList<GetRatingListResponse> = ArrayList<GetRatingListResponse>();
    lateinit var txtstudentname: TextView;
    lateinit var txtstandard: TextView;
    lateinit var imgstudtestphoto: ImageView;


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var myview = inflater.inflate(R.layout.studenratinglistfragment, container, false);
        // The back button hands off to the host activity's back handling.
        myview.findViewById<ImageButton>(R.id.btnstdrating).setOnClickListener { this@StudentRatingListFragment.activity!!.onBackPressed() }
        rectesttype = myview.findViewById(R.id.myrecyclerviewrating);
        txtstudentname = myview.findViewById(R.id.txtstudentnamerating);
        txtstandard = myview.findViewById(R.id.txtstudentstandardrating);
        imgstudtestphoto = myview.findViewById(R.id.imgstudratingphoto);
        // A vertical layout that is not reversed puts the first item of the response at the top.
        var lm = LinearLayoutManager(this.activity!!);
        lm.orientation = LinearLayoutManager.VERTICAL;
        lm.reverseLayout = false;
        rectesttype.layoutManager = lm;
        // MainActivity.selectedstudent must be set before this view is created; every !! here
        // throws otherwise.
        txtstudentname.setText(MainActivity.selectedstudent!!.studentName);
        // For example, standardName "8" and className "B" display as "8-B".
        txtstandard.setText("" + MainActivity.selectedstudent!!.standardName + "-" + MainActivity.selectedstudent!!.className);
        // This joins the two values with no separator, so baseUrl must end with "/" or the photo
        // path must start with one.
        var s = StringBuilder().
                append(AppFunctions.baseUrl).
                append(MainActivity.selectedstudent!!.photo).toString();
        // The placeholder icon shows until the photo loads.
        Picasso.get().load(s).
                placeholder(R.drawable.ic_user_profile_icon).
                into(imgstudtestphoto);
        // This runs after rectesttype is assigned, because onResponse sets its adapter.
        GetTestTypeList();
        return myview;
    }

    fun GetTestTypeList() {
        var ac: ApiClass = ApiServiceClass.doLogin();
        // The token is sent with a "bearer " prefix as the second argument.
        ac.GetFeedbackForRating(MainActivity.selectedstudent!!.studentID.toInt(), "bearer " + Constants.token).enqueue(object : Callback<ArrayList<GetRatingListResponse>> {

            override fun onFailure(call: Call<ArrayList<GetRatingListResponse>>, t: Throwable) {
                // When the fragment has no context, because it is detached, the elvis returns and
                // nothing is shown.
                Toast.makeText(context ?: return, t.message, Toast.LENGTH_LONG).show();
            }

            override fun onResponse(call: Call<ArrayList<GetRatingListResponse>>, response: Response<ArrayList<GetRatingListResponse>>) {
                if (response.isSuccessful) {
                    // Each successful response replaces the list and gets a new adapter rather
                    // than updating the old one.
                    mylist = response.body()!!;
                    adapter = StudentRatingListAdapter(context ?: return, mylist);
                    rectesttype.adapter = adapter;

                } else {
                    Toast.makeText(context ?: return, "" + response.message(), Toast.LENGTH_LONG).show();
                }
            }
        })
    }


}
