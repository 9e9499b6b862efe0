/*
 * Shows the selected student's name, standard-class and photo, then fetches that student's
 * feedback list and shows it in a vertical RecyclerView. onCreateView binds the views, sets the
 * layout manager and fills the header from MainActivity.selectedstudent, which must be non-null
 * before this fragment is created. It then calls GetTestTypeList, which queues a Retrofit request
 * built from the student's standard, class and year IDs plus the bearer token. On success the
 * response body replaces mylist and a new StudentFeedbackListAdapter is attached to the
 * RecyclerView.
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

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.GetFeedbacklistParameter
import com.zenvino.mysecondmyinstitute.ui.GetFeedbacklistResponse
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StudentFeedbackListFragment:Fragment()
{
    lateinit var txtstudentname:TextView
    lateinit var txtstandard:TextView
    lateinit var rectesttype:RecyclerView
    lateinit var imgstudtestphoto:ImageView
    /**
     * Starts empty and is replaced, not appended to, by each successful response body.
     */
    var mylist=ArrayList<GetFeedbacklistResponse>()
    lateinit var  adapter:StudentFeedbackListAdapter


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v =inflater.inflate(R.layout.studenfeedbacklistfragment, container, false)

        // The header back button hands off to the host activity's back handling.
        v.findViewById<ImageButton>(R.id.btnstdfeedback).setOnClickListener()
        {
            activity!!.onBackPressed()
        }
        rectesttype=v.findViewById(R.id.myrecyclerview) as RecyclerView
        txtstudentname= v.findViewById(R.id.txtstudentname) as TextView
        txtstandard=v.findViewById(R.id.txtstudentstandard) as TextView
        imgstudtestphoto=v.findViewById(R.id.imgstudfedphoto) as ImageView

        var mycontext=activity!!

        // Vertical and not reversed, so the first item in the response is drawn at the top.
        var manager = LinearLayoutManager(mycontext)
        manager.setOrientation( LinearLayoutManager.VERTICAL)
        manager.setReverseLayout( false);
        rectesttype.layoutManager = manager;

        txtstudentname.text=MainActivity.selectedstudent!!.studentName
        // For example, standardName "10" and className "A" produce "10-A".
        txtstandard.setText("" + MainActivity.selectedstudent!!.standardName+"-"+MainActivity.selectedstudent!!.className)
        // The photo field is joined onto AppFunctions.baseUrl to build the image address; the
        // placeholder icon shows while Picasso loads it.
        val imgpath: String = AppFunctions.baseUrl + MainActivity.selectedstudent!!.photo
        Picasso.get().load(imgpath).placeholder(R.drawable.ic_user_profile_icon).into(imgstudtestphoto)
        // Called last so that rectesttype and its layout manager already exist when the callback
        // sets the adapter.
        GetTestTypeList()
        return  v

    }


    fun GetTestTypeList()
    {

        val standardid=MainActivity.selectedstudent!!.standardID.toInt()
        val year=MainActivity.selectedstudent!!.year.toInt()
        var params=GetFeedbacklistParameter(standardid,year)

        MainActivity.selectedstudent!!.year
        MainActivity.selectedstudent!!.standardID
        val apiclass = ApiServiceClass.doLogin();
        // The request sends the standard, class and year IDs as ints and the token with a "bearer
        // " prefix.
        var call = apiclass.GetStudentFeedbackList(MainActivity.selectedstudent!!.standardID.toInt(),MainActivity.selectedstudent!!.classID.toInt(),MainActivity.selectedstudent!!.year.toInt(),"bearer " + Constants.token)

        // The request runs asynchronously, and Retrofit on Android delivers both callbacks on the
        // main thread, so they can touch views directly.
        call.enqueue(object : Callback<ArrayList<GetFeedbacklistResponse>> {
            override fun onFailure(call: Call<ArrayList<GetFeedbacklistResponse>>?, t: Throwable?) {
                // Network or conversion failures show the exception message.
                Toast.makeText(context!!, t!!.message, Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<ArrayList<GetFeedbacklistResponse>>?, response: Response<ArrayList<GetFeedbacklistResponse>>?) {
                // The fragment may be detached by the time the reply arrives; context is then
                // null, so the method returns before touching any views.
                if (context == null) return
                if (response!!.isSuccessful) {

                    mylist = response.body()!!;

                    // A new adapter is built for each successful reply rather than updating an
                    // existing one.
                    adapter = StudentFeedbackListAdapter(context!!, mylist);
                    rectesttype.adapter = adapter;

                } else {
                    // For a non-success HTTP status, the status message is shown.
                    Toast.makeText(context!!, "" + response.message(), Toast.LENGTH_LONG).show();
                }

            }
        })
    }


}
