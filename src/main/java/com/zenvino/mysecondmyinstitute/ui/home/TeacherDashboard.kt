/*
 * Shows the logged-in teacher's name, photo and subject list. onViewCreated either reuses the
 * teacher data cached in the static TeacherHomeFragment.loggedinteacher or calls GetTeacherData.
 * GetTeacherData fetches the data through Retrofit using the employee id and year from the static
 * login response, and stores it in that cache before filling the views. onCreateView must have
 * bound the views first, because both fill paths write into them. The switch button swaps this
 * fragment for an OptionsFragment built from the login role.
 */
package com.zenvino.mysecondmyinstitute.ui.home

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ApiServiceClass
import com.zenvino.mysecondmyinstitute.AppFunctions
import com.zenvino.mysecondmyinstitute.Constants
import com.zenvino.mysecondmyinstitute.LoginActvity
import com.zenvino.mysecondmyinstitute.MainActivity
import com.zenvino.mysecondmyinstitute.R
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTeacherDataParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTeacherDataResponse
import com.squareup.picasso.Picasso

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeacherDashboard: Fragment() {

    var mySharedkeys: SharedPreferences?=null
    var txtstandard:TextView?=null
    var txtname:TextView?=null
    /**
     * These lateinit views are assigned in onCreateView, which runs before onViewCreated, so both
     * fill paths can read them.
     */
    lateinit var lstteachersubects:ListView
    lateinit var imgprofile: RoundedImageView
    lateinit var btnswitch:Button


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v= inflater.inflate(R.layout.teacherdashboard,container,false)
        txtstandard=v.findViewById(R.id.txtstd)
        txtname=v.findViewById(R.id.txtname)
        lstteachersubects=v.findViewById(R.id.lstteachersubjects)
        mySharedkeys=activity!!.getSharedPreferences(Constants.sharedKeys, Context.MODE_PRIVATE);
        btnswitch=v.findViewById(R.id.btnswitch)
        btnswitch.setOnClickListener(object : View.OnClickListener{
            override fun onClick(p0: View?) {
                // The role comes from the static login response, which must be non-null at click
                // time or the !! throws.
                val newfragment=OptionsFragment(LoginActvity.myloginresponse!!.myrol)
                // This replaces whatever is in mycontainer without adding a back-stack entry, so
                // Back does not return to this dashboard.
                fragmentManager!!.beginTransaction().replace(R.id.mycontainer,(newfragment as Fragment)).commit()
            }
        })
         if(MainActivity.isMultiRole)
         {
             btnswitch.visibility=View.VISIBLE
         }
        else
         {
             btnswitch.visibility=View.GONE
         }
        // The switch button ends up hidden regardless of the role check above
        btnswitch.visibility=View.GONE
        imgprofile=v.findViewById(R.id.imghprofile)

        return v
    }
    fun GetTeacherData()
    {


        // The login response holds the employee id and year as strings; toInt throws
        // NumberFormatException if either is not numeric.
        val myRequest= TeacherGetTeacherDataParameter(LoginActvity.myloginresponse!!.employeeId.toInt(),
            LoginActvity.myloginresponse!!.year.toInt())
        // The stored token is sent as a bearer authorization header with the request.
        ApiServiceClass.doLogin().TeacherGetTeacherData("bearer "+
                Constants.token,myRequest).enqueue(object :Callback<TeacherGetTeacherDataResponse>{
            override fun onFailure(call: Call<TeacherGetTeacherDataResponse>, t: Throwable) {
                // context is null once the fragment has detached, so a late failure returns
                // without showing a toast.
                val ctx=context ?: return
                Toast.makeText(ctx,"Could not load data!!",Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<TeacherGetTeacherDataResponse>, response: Response<TeacherGetTeacherDataResponse>) {
            // A non-2xx reply falls through, leaving the views as inflated with no message.
            if(response.isSuccessful)
            {
                // The cache is written before the context check, so the data is kept even if the
                // fragment detached, and the next onViewCreated skips the network call.
                TeacherHomeFragment.loggedinteacher=response.body()!!
                val ctx=context ?: return
                txtname!!.text=""+TeacherHomeFragment.loggedinteacher!!.name
                txtstandard!!.text="Teacher"
                Picasso.get().load(AppFunctions.baseUrl+ TeacherHomeFragment.loggedinteacher!!.myPhoto).into(imgprofile)


                val teacherdashboardadapter=TeacherDashboardAdapter(ctx,TeacherHomeFragment.loggedinteacher!!.mysubjects!!)
                lstteachersubects.adapter=teacherdashboardadapter

            } }

        })

    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null cache means this is the first dashboard view since login, so the data comes from
        // the server instead.
        if(TeacherHomeFragment.loggedinteacher==null)
        {
            GetTeacherData() }
            else
        {
            txtname!!.text=""+ TeacherHomeFragment.loggedinteacher!!.name
            txtstandard!!.text="Teacher"
            Picasso.get().load(AppFunctions.baseUrl+ TeacherHomeFragment.loggedinteacher!!.myPhoto).into(imgprofile)
            // context is non-null while the view is being created, so the !! holds here.
            val teacherdashboardadapter=TeacherDashboardAdapter(context!!, TeacherHomeFragment.loggedinteacher!!.mysubjects!!)
            lstteachersubects.adapter=teacherdashboardadapter

        }

    }
}
