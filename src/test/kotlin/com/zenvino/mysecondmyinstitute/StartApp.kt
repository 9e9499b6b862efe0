package com.zenvino.mysecondmyinstitute

import org.junit.Test
import org.robolectric.Robolectric

/**
 * The program's start (see README): starts the server stand-in, opens LoginActvity under Robolectric and, given
 * -Duser and -Dpassword, types them, taps Log in and prints the screen that opens.
 */
class StartApp : AppTest() {
    @Test
    fun start() {
        val user = System.getProperty("user")
        val password = System.getProperty("password")
        if (user == null || password == null) {
            val login = Robolectric.buildActivity(LoginActvity::class.java).setup().get()
            println("LoginActvity: " + texts(login.window.decorView))
            return
        }
        val login = logIn(user, password)
        if (!mainOpened()) println("LoginActvity: " + texts(login.window.decorView) + " message: " + toast())
        else println(screen().javaClass.simpleName + ": " + texts())
    }
}
