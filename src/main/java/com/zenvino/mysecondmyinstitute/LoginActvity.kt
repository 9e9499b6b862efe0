/*
 * Signs the user in by validating the two text fields, sending them through ApiServiceClass, and
 * on success storing the token and credentials before opening MainActivity with the user's role. A
 * successful login saves isautologin, so the next onCreate fills the fields and calls doLogin
 * without a tap. The response is kept in the companion myloginresponse, which getin checks. The
 * progress bar is shown on a button submit, and both callbacks hide it.
 */
package com.zenvino.mysecondmyinstitute

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.zenvino.mysecondmyinstitute.ui.LoginResponse
import com.zenvino.mysecondmyinstitute.ui.home.AssistantHomeFragment
import com.zenvino.mysecondmyinstitute.ui.home.CoordHomeFragment
import com.zenvino.mysecondmyinstitute.ui.home.ObserverHomeFragment
import com.zenvino.mysecondmyinstitute.ui.home.TeacherHomeFragment

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginActvity : AppCompatActivity() {
    /**
     * Filled from preferences in onCreate and overwritten by IsDataValid with the typed text.
     */
    var username = ""
    var password = ""
    var isAutologin=false
    lateinit var sharedkeys: SharedPreferences
    lateinit var myprogressbar: ProgressBar

    companion object {
        /**
         * Set only by a successful response with no merror; getin treats null as a failed login,
         * and being in the companion it outlives this activity.
         */
        var myloginresponse: LoginResponse? = null

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.loginfragment)
        myprogressbar = findViewById<ProgressBar>(R.id.myprogressbar)

        val myedittext_user = findViewById<View>(zenvino.com.sarthividhayasankul.R.id.edtloginid) as EditText
        val myedittext_pass = findViewById<EditText>(R.id.edtpassword)

        val btnlogin = findViewById<Button>(R.id.btnlogin)

        sharedkeys = this.getSharedPreferences(Constants.sharedKeys, MODE_PRIVATE)
        myprogressbar.visibility = View.GONE

        // getString returns the "" default when the key is missing, so on first run both values
        // are empty.
        username = sharedkeys.getString("username", "")!!
        password = sharedkeys.getString("password", "")!!
        isAutologin= sharedkeys.getBoolean("isautologin",false)

        // Validation must pass first, since IsDataValid is what copies the typed text into
        // username and password.
        btnlogin.setOnClickListener {
            if (IsDataValid()) {
                myprogressbar.visibility = View.VISIBLE
                doLogin(username, password)
            }
        }
        // Log in straight away with the stored credentials
        if(isAutologin)
        {
            // Filling the fields means that, if auto-login fails, a tap on the button resends
            // these same values.
            myedittext_user.setText(username)
            myedittext_pass.setText(password)
            doLogin(username, password)
        }

        // These resets run after the auto-login request is queued but before its response, since
        // Retrofit delivers callbacks on the main thread after onCreate returns.
        AssistantHomeFragment.loggedinassistant = null
        TeacherHomeFragment.loggedinteacher = null
        CoordHomeFragment.loggedinassistant = null
        myloginresponse = null
        MainActivity.currentrole=""

    }

    /**
     * Checks the login id first, then the password; it focuses the first empty field and returns
     * false, and copies both texts only when both are non-empty.
     */
    fun IsDataValid(): Boolean {
        if (findViewById<EditText>(R.id.edtloginid).text.length <= 0) {
            findViewById<EditText>(R.id.edtloginid).requestFocus()
            return false
        }

        if (findViewById<EditText>(R.id.edtpassword).text.length <= 0) {
            findViewById<EditText>(R.id.edtpassword).requestFocus()
            return false
        }
        username = findViewById<EditText>(R.id.edtloginid).text.toString()
        password = findViewById<EditText>(R.id.edtpassword).text.toString()

        return true
    }

    /**
     * Reached from doLogin's callback after myloginresponse is set; finish removes this screen, so
     * Back from MainActivity does not return here.
     */
    fun getin() {
        myprogressbar.visibility = View.GONE
        TeacherHomeFragment.loggedinteacher = null
        AssistantHomeFragment.loggedinassistant = null
        CoordHomeFragment.loggedinassistant = null
        ObserverHomeFragment.loggedinassistant = null
        if (myloginresponse == null) {
            Toast.makeText(this, "Invalid username or password", Toast.LENGTH_LONG).show()
        } else {
            val i = Intent(this, MainActivity::class.java)
            // myrol must be non-null here, or !! throws.
            i.putExtra("type", myloginresponse?.myrol!!)

            startActivity(i)
            finish()
        }
    }

    /**
     * Sends the credentials plus a fixed third argument "password"; the result arrives
     * asynchronously in the callback below.
     */
    fun doLogin(username: String, passsword: String) {

        ApiServiceClass.doLogin().doLogin(username, passsword, "password").enqueue(object :
            Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                myprogressbar.visibility = View.GONE

                // A 2xx response can still carry an error: a non-null merror shows merrormsg and
                // leaves the stored credentials as they were.
                if (response.isSuccessful) {
                    if (response.body()!!.merror != null) {
                        Toast.makeText(applicationContext, response.body()!!.merrormsg, Toast.LENGTH_LONG)
                            .show()
                    } else {
                        Constants.token = response.body()!!.token
                        // Saving the credentials and isautologin is what lets the next onCreate
                        // log in with no input; commit writes them before getin starts
                        // MainActivity.
                        val editor = sharedkeys.edit()
                        editor.putString("username", username)
                        editor.putString("password", passsword)
                        editor.putBoolean("isautologin", true)

                        editor.commit()

                        // Must be set before getin, which otherwise reports invalid credentials.
                        myloginresponse = response.body()!!

                        getin()
                    }
                } else {
                    val myerrorbody: String = response.errorBody().toString()
                    // Any non-2xx status, such as 401 or 500, gets this same message.
                    Toast.makeText(applicationContext, "Invalid credentials", Toast.LENGTH_LONG)
                        .show()
                    myprogressbar.visibility = View.GONE
                }
            }

            // Connection errors and timeouts land here; the saved preferences are left unchanged,
            // so a stored isautologin still triggers a login on the next launch.
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                Toast.makeText(
                    applicationContext,
                    "Could not connect to server, please check your internet connection.",
                    Toast.LENGTH_LONG
                ).show()
                myprogressbar.visibility = View.GONE
            }
        })
    }
}
