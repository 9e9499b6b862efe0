package com.zenvino.mysecondmyinstitute

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.SchoolServer
import java.time.Duration

/** Starts the server stand-in for each test and drives the app as a person would, from LoginActvity on. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: SchoolServer
    lateinit var main: MainActivity
    private lateinit var mainController: ActivityController<MainActivity>

    @Before
    fun startServer() {
        // An Android device reports the Dalvik VM; Retrofit reads this to post callbacks to the main thread.
        System.setProperty("java.vm.name", "Dalvik")
        // Robolectric installs no provider of the manifest: this one gives Picasso.get() its context.
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        server = SchoolServer.startFromDefault()
        AppFunctions.baseUrl = server.baseUrl
    }

    @After
    fun stopServer() = server.stop()

    /** Runs the main looper until no call is in flight and nothing is left to run. */
    fun settle() {
        val dispatcher = MyRetrofitClients.getClient().dispatcher()
        val end = System.currentTimeMillis() + 15000
        var quiet = 0
        while (quiet < 3 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) quiet++ else { quiet = 0; Thread.sleep(10) }
        }
    }

    /** Types the user and password into LoginActvity and taps Log in; returns the screen that opened. */
    fun logIn(user: String, password: String): LoginActvity {
        val login = Robolectric.buildActivity(LoginActvity::class.java).setup().get()
        login.findViewById<EditText>(R.id.edtloginid).setText(user)
        login.findViewById<EditText>(R.id.edtpassword).setText(password)
        login.findViewById<View>(R.id.btnlogin).performClick()
        settle()
        openMain(login)
        return login
    }

    /** Starts the MainActivity that [login] asked for, if it did. */
    fun openMain(login: LoginActvity) {
        val next = shadowOf(login).nextStartedActivity ?: return
        mainController = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        main = mainController.get()
        settle()
    }

    /** Rebuilds MainActivity as a process restore does, its saved state handed to the new instance. */
    fun recreate() {
        main = mainController.recreate().get()
        settle()
    }

    /** Turns the screen to landscape, as the device does when a screen asks for it. */
    fun rotate() {
        val turned = Configuration(main.resources.configuration).apply {
            orientation = Configuration.ORIENTATION_LANDSCAPE
            screenWidthDp = main.resources.configuration.screenHeightDp
            screenHeightDp = main.resources.configuration.screenWidthDp
        }
        main = mainController.configurationChange(turned).get()
        settle()
    }

    fun mainOpened() = this::main.isInitialized

    fun screen(): Fragment = main.supportFragmentManager.findFragmentById(R.id.mycontainer)!!

    fun tap(id: Int, root: View = main.window.decorView) {
        root.findViewById<View>(id).performClick()
        settle()
    }

    /** Every text shown under [root], in order. */
    fun texts(root: View = main.window.decorView): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun shown(text: String, root: View = main.window.decorView) = texts(root).any { it.contains(text) }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    fun see(vararg text: String) = text.forEach { assertTrue("$it not in ${texts()}", shown(it)) }

    fun back() {
        main.onBackPressed()
        settle()
    }

    fun nav(id: Int) {
        main.navView.selectedItemId = id
        settle()
    }

    /** Taps [button] and picks the date in the DatePickerDialog it opens; [m] counts from 1. */
    fun pickDate(button: Int, y: Int, m: Int, d: Int) {
        tap(button)
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(y, m - 1, d)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    fun select(spinner: Int, position: Int) {
        main.findViewById<Spinner>(spinner).setSelection(position)
        settle()
    }

    /** Row [i] of a list: a RecyclerView's by adapter position, a ListView's by child index. */
    fun row(list: Int, i: Int): View = main.findViewById<View>(list).let {
        if (it is RecyclerView) it.findViewHolderForAdapterPosition(i)!!.itemView else (it as ViewGroup).getChildAt(i)
    }

    fun tapRow(list: Int, i: Int) {
        val v = main.findViewById<View>(list)
        if (v is ListView && v.onItemClickListener != null) v.performItemClick(row(list, i), i, i.toLong()) else row(list, i).performClick()
        settle()
    }

    /** Runs [open] with [route]'s reply held back, then goes to the home screen before the reply lands. */
    fun leaveBeforeReply(route: String, open: () -> Unit) {
        val real = server.routes[route]!!
        server.routes[route] = { r -> Thread.sleep(500); real(r) }
        open()
        shadowOf(Looper.getMainLooper()).idle()
        nav(R.id.nav_home)
        server.routes[route] = real
    }

    /** Answers "Yes" in the latest dialog. */
    fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        settle()
    }
}
