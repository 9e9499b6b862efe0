/*
 * Checks the login screen against the stub school server: a teacher account and a parent account
 * each reach their own first screen with their names shown, a wrong password keeps the login
 * activity open with a toast, and an empty password field sends nothing.
 */
package com.zenvino.mysecondmyinstitute

import android.widget.EditText
import com.zenvino.mysecondmyinstitute.ui.home.SelectStudent
import com.zenvino.mysecondmyinstitute.ui.home.TeacherHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTest() {
    @Test
    fun teacherLandsOnHomeWithName() {
        logIn("anita", "anita@123")
        assertTrue(screen() is TeacherHomeFragment)
        assertTrue(texts().toString(), shown("Anita"))
    }

    @Test
    fun parentLandsOnChildList() {
        logIn("prakash", "prakash@123")
        assertTrue(screen() is SelectStudent)
        assertTrue(texts().toString(), shown("Aarav") && shown("Isha"))
    }

    @Test
    fun wrongPasswordShowsErrorAndStays() {
        val login = logIn("anita", "wrong")
        // A null next started activity means the login screen launched nothing after the rejected
        // password.
        assertNull(shadowOf(login).nextStartedActivity)
        assertEquals("Invalid credentials", toast())
        assertFalse(login.isFinishing)
    }

    @Test
    fun emptyFieldMakesNoCall() {
        // Only the login id is filled and the password is left empty, so the click must not reach
        // the server: its token list stays empty and no activity starts.
        val login = Robolectric.buildActivity(LoginActvity::class.java).setup().get()
        login.findViewById<EditText>(R.id.edtloginid).setText("anita")
        login.findViewById<android.view.View>(R.id.btnlogin).performClick()
        settle()
        assertTrue(server.tokens.isEmpty())
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
