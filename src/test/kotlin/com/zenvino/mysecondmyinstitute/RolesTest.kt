/*
 * Checks which screens the app shows after login for each kind of account: a remembered login, a
 * user with two roles, one-role staff, a parent choosing a child, the back key, logging out, and a
 * failing leave-status call. Each test logs in with logIn, moves through tabs and cards with nav
 * and tap, and checks the shown fragment class and texts through assertScreen. Tests that loop
 * over several accounts clear the shared preferences after each round, because a stored
 * isautologin flag makes a new login screen sign in by itself. The server's tokens list and routes
 * map are read or replaced to count and steer the calls.
 */
package com.zenvino.mysecondmyinstitute

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.zenvino.mysecondmyinstitute.ui.GetStudentListResponse
import com.zenvino.mysecondmyinstitute.ui.home.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.Reply
import stubs.server.SchoolServer

class RolesTest : AppTest() {
    /**
     * True only for VISIBLE, so a view that is INVISIBLE or GONE counts as hidden; the lookup is
     * made in the main activity's current layout.
     */
    private fun visible(id: Int) = main.findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Opens the preference file named by Constants.sharedKeys, where a login stores isautologin
     * and which a logout is expected to empty.
     */
    private fun prefs() = main.getSharedPreferences(Constants.sharedKeys, Context.MODE_PRIVATE)

    private fun assertScreen(cls: Class<out Fragment>, vararg text: String) {
        // Compares exact classes, so a subclass of the expected fragment fails the check.
        assertEquals(cls, screen().javaClass)
        see(*text)
    }

    /** Taps the child named [name] in SelectStudent's list. */
    private fun pick(name: String) {
        val list = main.findViewById<ListView>(R.id.lstselectstudent)
        // Casts each adapter item to GetStudentListResponse and takes the first whose studentName
        // matches; with no match, first throws NoSuchElementException and the test fails.
        val i = (0 until list.adapter.count).first { (list.adapter.getItem(it) as GetStudentListResponse).studentName == name }
        // performItemClick calls the list's OnItemClickListener with a row view built by the
        // adapter; the position is also passed as the row id.
        list.performItemClick(list.adapter.getView(i, null, list), i, i.toLong())
        settle()
    }

    @Test
    fun rememberedLoginLogsInByItself() {
        logIn("rahul", "rahul@123")
        // A successful login stores isautologin as true, and the second LoginActvity below reads
        // it from the same preferences.
        assertTrue(prefs().getBoolean("isautologin", false))
        val again = Robolectric.buildActivity(LoginActvity::class.java).setup().get()
        settle()
        // The new login screen fills in the stored login id by itself.
        assertEquals("rahul", again.findViewById<EditText>(R.id.edtloginid).text.toString())
        // A count of 2 means one token call for the first login and one more made by the new login
        // screen without any tap.
        assertEquals(2, server.tokens.size)
        openMain(again)
        assertScreen(AssistantHomeFragment::class.java, "Rahul Kulkarni", "Assistant")
    }

    @Test
    fun rememberedLoginWithServerDownStaysOnLogin() {
        logIn("anita", "anita@123")
        // Stopping the server only after the first login lets the login succeed once and then fail
        // when the new login screen retries it.
        server.stop()
        val again = Robolectric.buildActivity(LoginActvity::class.java).setup().get()
        settle()
        // No activity is started, so the user stays on the login screen and only the connection
        // toast is shown.
        assertNull(shadowOf(again).nextStartedActivity)
        assertEquals("Could not connect to server, please check your internet connection.", toast())
    }

    @Test
    fun multiRoleUserChoosesAndSwitchesRole() {
        logIn("kavita", "kavita@123")
        assertScreen(OptionsFragment::class.java, "Select your role", "Teacher", "Observer")
        // Only the Teacher and Observer cards are expected; the assistant and coordinator cards
        // stay hidden for this account.
        assertFalse(visible(R.id.cadassistant) || visible(R.id.cadcoord))
        // A re-created activity (a process restore) shows the chooser again.
        recreate()
        assertScreen(OptionsFragment::class.java, "Select your role", "Teacher", "Observer")
        // Before a role is picked, the dashboard and profile tabs show placeholder fragments
        // rather than a role's screens.
        nav(R.id.nav_dashboard)
        assertScreen(NoRoleDashboard::class.java, "Choose a role")
        nav(R.id.nav_profile)
        assertScreen(NoNotification::class.java, "No notifications")
        nav(R.id.nav_home)
        tap(R.id.cadteacher)
        assertScreen(TeacherHomeFragment::class.java, "Kavita Shinde", "Teacher")
        // The switch button shows only for accounts with more than one role;
        // staffTabsOpenRoleDashboards expects it hidden for one-role staff.
        assertTrue(visible(R.id.btnswitch))
        tap(R.id.btnswitch)
        assertScreen(OptionsFragment::class.java, "Select your role")
        tap(R.id.cadobserver)
        assertScreen(ObserverHomeFragment::class.java, "Kavita Shinde", "Observer")
        assertTrue(visible(R.id.btnswitch))
    }

    @Test
    fun staffTabsOpenRoleDashboards() {
        // Each entry names the account, its home and dashboard fragments and the texts its
        // dashboard must show; shows[0] is the person's name, which the home screen is checked for
        // at the end of each round.
        data class Role(val user: String, val home: Class<out Fragment>, val dash: Class<out Fragment>, val shows: Array<String>)
        // In each row with figures the third equals the first minus the second, for example 10.0 −
        // 1.5 = 8.5 and 12.0 − 2.0 = 10.0.
        for (r in listOf(
            Role("anita", TeacherHomeFragment::class.java, TeacherDashboard::class.java, arrayOf("Anita Deshmukh", "8th", "Mathematics")),
            Role("rahul", AssistantHomeFragment::class.java, AssistantDashboard::class.java, arrayOf("Rahul Kulkarni", "10.0", "1.5", "8.5")),
            Role("meera", CoordHomeFragment::class.java, CoordDashboard::class.java, arrayOf("Meera Joshi", "15.0", "1.5", "13.5")),
            Role("sunil", ObserverHomeFragment::class.java, ObserverDashboard::class.java, arrayOf("Sunil Patil", "12.0", "2.0", "10.0", "Observer")))) {
            logIn(r.user, r.user + "@123")
            assertFalse(visible(R.id.btnswitch))
            nav(R.id.nav_dashboard)
            assertScreen(r.dash, *r.shows)
            nav(R.id.nav_profile)
            assertScreen(NoNotification::class.java, "No notifications")
            nav(R.id.nav_home)
            assertScreen(r.home, r.shows[0])
            /**
             * commit writes at once, so the next round's logIn does not find the previous
             * account's auto-login flag.
             */
            prefs().edit().clear().commit()
        }
    }

    @Test
    fun parentTabsFollowTheChosenChild() {
        logIn("prakash", "prakash@123")
        nav(R.id.nav_dashboard)
        // Until a child is chosen, the dashboard tab shows the role placeholder and the home tab
        // shows the child chooser.
        assertScreen(NoRoleDashboard::class.java, "Choose a role")
        nav(R.id.nav_home)
        assertScreen(SelectStudent::class.java, "Aarav Gokhale", "Isha Gokhale")
        // After the pick both tabs follow the chosen child: the dashboard shows that child's
        // profile and home shows HomeFragment for the same child.
        pick("Isha Gokhale")
        nav(R.id.nav_dashboard)
        assertScreen(StudentProfileDashboard::class.java, "Isha Gokhale")
        nav(R.id.nav_home)
        assertScreen(HomeFragment::class.java, "Isha Gokhale")
    }

    @Test
    fun backGoesWhereMainActivitySays() {
        logIn("anita", "anita@123")
        tap(R.id.cadprofile)
        assertScreen(TeacherProfile::class.java)
        // Back from a card's screen returns to the teacher's home; back from a screen opened
        // inside a list, as below, returns to that list.
        back()
        assertScreen(TeacherHomeFragment::class.java, "Anita Deshmukh")
        tap(R.id.cadtest)
        tap(R.id.btnmyaddnewbutton)
        assertScreen(TeacherCreateTest::class.java)
        back()
        assertScreen(TeacherTestList::class.java)
        nav(R.id.nav_profile)
        // On the profile tab back keeps the same screen and leaves the activity running.
        back()
        assertScreen(NoNotification::class.java)
        assertFalse(main.isFinishing)
        nav(R.id.nav_dashboard)
        // On the teacher's dashboard tab back finishes the activity instead.
        back()
        assertTrue(main.isFinishing)

        prefs().edit().clear().commit()
        logIn("rahul", "rahul@123")
        nav(R.id.nav_dashboard)
        // For the assistant account the same back from the dashboard returns to home and selects
        // the home tab in navView.
        back()
        assertScreen(AssistantHomeFragment::class.java, "Rahul Kulkarni")
        assertEquals(R.id.nav_home, main.navView.selectedItemId)
    }

    @Test
    fun logOutClearsKeysAndStopsAutoLogin() {
        // The observer account has its own logout card id; the others share cadlogout.
        for ((user, card) in listOf("anita" to R.id.cadlogout, "rahul" to R.id.cadlogout, "meera" to R.id.cadlogout,
            "sunil" to R.id.cadoblogout, "prakash" to R.id.cadlogout)) {
            logIn(user, "$user@123")
            // The parent's home is the child chooser, so a child is picked first to reach the
            // logout card.
            if (user == "prakash") pick("Aarav Gokhale")
            tap(card)
            // Logout must empty every preference key, not only the auto-login flag.
            assertTrue(prefs().all.isEmpty())
            assertTrue(main.isFinishing)
            val next = shadowOf(main).nextStartedActivity
            // The started intent must target LoginActvity; it is reused below to build the next
            // login screen.
            assertEquals(LoginActvity::class.java.name, next.component!!.className)
            // Cleared so the check on the new login screen sees only activities that screen starts
            // itself.
            shadowOf(main).clearNextStartedActivities()
            val calls = server.tokens.size
            val login = Robolectric.buildActivity(LoginActvity::class.java, next).setup().get()
            settle()
            assertEquals("", login.findViewById<EditText>(R.id.edtloginid).text.toString())
            // An unchanged token count and no started activity show that the new login screen did
            // not sign in by itself.
            assertEquals(calls, server.tokens.size)
            assertNull(shadowOf(login).nextStartedActivity)
        }
    }

    @Test
    fun failedLeaveStatusHidesTotals() {
        for ((user, route) in listOf("rahul" to "api/Assistant/GetEmployeeLeaveStatus", "meera" to "api/Coordinator/GetEmployeeLeaveStatus")) {
            // Replaced before logIn. In registerAssistantRoutes the assistant's leave-status route
            // forwards to the coordinator's, so each account's route is replaced by its own path.
            server.routes[route] = { Reply(500, SchoolServer.message("x")) }
            logIn(user, "$user@123")
            nav(R.id.nav_dashboard)
            // The login id with its first letter in upper case must still be shown; on failure the
            // message lists the screen's texts.
            assertTrue(texts().toString(), shown(user.replaceFirstChar { it.uppercase() }))
            // A failed leave-status call leaves the bottom totals layout hidden.
            assertFalse(visible(R.id.loutbottom))
            prefs().edit().clear().commit()
        }
    }
}
