/*
 * Drives the parent account through each card of the chosen child's home screen against the stub
 * school server, checking the shown texts, toasts and rows the server stores. openChild() logs in
 * and taps a child in the student list, and each test then opens one card or navigation entry.
 * select() chooses subjects by their exact label, and counting() wraps a route so that a test can
 * prove no call was made. Some tests add rows to the server's store first, so that data falls
 * inside windows the screens work out from today's date, or change routes to answer 500.
 */
package com.zenvino.mysecondmyinstitute

import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.ListView
import android.widget.RatingBar
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.zenvino.mysecondmyinstitute.ui.GetStudentListResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectsResponse
import com.zenvino.mysecondmyinstitute.ui.home.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Reply
import stubs.server.Request
import stubs.server.SchoolServer
import java.time.LocalDate

/** The parent's jobs: prakash picks a child and goes through each card of HomeFragment (on a tall screen, so lists show whole). */
@Config(qualifiers = "w360dp-h2400dp")
class ParentJobsTest : AppTest() {
    private fun openChild(name: String = "Aarav") {
        logIn("prakash", "prakash@123")
        val list = main.findViewById<ListView>(R.id.lstselectstudent)
        // Each adapter item must be a GetStudentListResponse; the first child whose studentName
        // starts with the given name is chosen, and no match throws.
        val i = (0 until list.adapter.count).first { (list.adapter.getItem(it) as GetStudentListResponse).studentName.startsWith(name) }
        // performItemClick runs the list's item click handler for position i with no view and id
        // 0.
        list.performItemClick(null, i, 0)
        settle()
        assertTrue(screen() is HomeFragment)
    }

    private fun select(spinner: Int, text: String) {
        val s = main.findViewById<Spinner>(spinner)
        // Unlike the observer test's spinner helper, this needs an exact match on subdetail, and
        // it casts every item to GetSubjectsResponse.
        s.setSelection((0 until s.adapter.count).first { (s.adapter.getItem(it) as GetSubjectsResponse).subdetail == text })
        settle()
    }

    /**
     * The route must already exist, or the !! operator throws; it has to be wrapped before the
     * screen makes its call.
     */
    private fun counting(route: String): IntArray {
        // A one-element array gives the lambda a counter it can change and the caller can read
        // later.
        val calls = IntArray(1)
        val real = server.routes[route]!!
        // Every request still goes to the original handler, so replies are unchanged and only the
        // count grows.
        server.routes[route] = { r: Request -> calls[0]++; real(r) }
        return calls
    }

    @Test
    fun attendanceByMonth() {
        // Two sheets of Aarav's class in this academic year (June to May); the seeded ones are of 2020.
        val today = java.time.LocalDate.now()
        // The academic year starts on 1 June: run in March, it starts in June of the previous
        // year; run in September, in June of the same year.
        val june = java.time.LocalDate.of(if (today.monthValue < 6) today.year - 1 else today.year, 6, 1)
        // Three sheets with ids 90 to 92 for student 1 of standard 1, class 1: present on day 2 of
        // June, absent on day 3, present on the first day of July, so June and July appear and
        // August does not.
        listOf(june.plusDays(1) to true, june.plusDays(2) to false, june.plusMonths(1) to true).forEachIndexed { i, (day, present) ->
            server.add("attendance", com.google.gson.Gson().toJsonTree(mapOf("AttendanceId" to 90 + i, "Date" to day.toString(), "StandardId" to 1, "ClassId" to 1,
                "List" to listOf(mapOf("StudentId" to 1, "Status" to present)))).asJsonObject)
        }
        openChild()
        tap(R.id.cadattendance)
        assertTrue(screen() is AttendanceFragment)
        assertTrue(texts().toString(), shown("Aarav Gokhale") && shown("8th-A") && shown("June") && shown("July") && !shown("August"))
        val list = main.findViewById<ExpandableListView>(R.id.lstattendance)
        // Clicking group 0, June, expands it to show the two June days with Present and Absent.
        list.performItemClick(list.getChildAt(0), 0, 0)
        settle()
        assertTrue(texts().toString(), shown("${june.plusDays(1)}") && shown("Present") && shown("${june.plusDays(2)}") && shown("Absent"))
    }

    @Test
    fun testResultsByTypeAndSubject() {
        openChild()
        tap(R.id.cadtest)
        assertTrue(texts().toString(), shown("Unit Test") && shown("Semester Exam"))
        tapRow(R.id.myrecyclerview, 0)
        assertTrue(screen() is StudentTestDetailFragment)
        select(R.id.spnsubject, "Mathematics")
        pickDate(R.id.btnfromdate, 2024, 6, 1)
        pickDate(R.id.btntodate, 2025, 5, 31)
        assertTrue(shown("01-Jun-2024") && shown("31-May-2025"))
        tap(R.id.btnshow)
        // The score 21 of 25 is shown with 84.00 %, which is 21 ÷ 25 × 100 with two decimals.
        assertTrue(texts().toString(), shown("2024-07-20") && shown("21/25") && shown("84.00 %") && shown("2024-08-24") && shown("Absent"))
        assertFalse(shown("2024-10-15"))
        // Every loaded result is of the Unit Test type tapped on the previous screen, and there
        // are two of them.
        assertEquals(listOf("Unit Test", "Unit Test"), (screen() as StudentTestDetailFragment).resultlist.map { it.testTypeName })
    }

    @Test
    fun homeworkBySubjectAndDate() {
        openChild()
        tap(R.id.cadhomework)
        assertTrue(screen() is StudentHomeworkDetail)
        select(R.id.spnsubject, "Mathematics")
        pickDate(R.id.btnfromdate, 2024, 7, 1)
        pickDate(R.id.btntodate, 2024, 7, 31)
        tap(R.id.btnshow)
        assertTrue(texts().toString(), shown("HomeWork : Exercise 4.2, sums 1 to 10") && shown("HomeWork : Exercise 4.3, word problems")
                && shown("Anita Deshmukh") && shown("2024-07-11"))
        assertFalse(shown("Write an essay on monsoon"))
        val rows = main.findViewById<RecyclerView>(R.id.rectests).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
        // Finds the row whose text ends with the remark and reads the drawable resource its
        // submitted icon was made from.
        fun image(remark: String) = shadowOf(rows.first { texts(it).any { t -> t.endsWith(remark) } }.findViewById<ImageView>(R.id.imgsubmitted).drawable).createdFromResId
        // The first homework shows the done icon and the second the not-done icon.
        assertEquals(listOf(R.drawable.hwdone, R.drawable.hwnotdone), listOf(image("sums 1 to 10"), image("word problems")))
        // Back on the child list without logging out, the other child of the 9th gets the 9th's subjects.
        repeat(2) { back() }
        openChild("Isha")
        tap(R.id.cadhomework)
        select(R.id.spnsubject, "English")
        pickDate(R.id.btnfromdate, 2024, 7, 1)
        pickDate(R.id.btntodate, 2024, 7, 31)
        tap(R.id.btnshow)
        see("HomeWork : Read chapter 3 and answer the questions")
    }

    @Test
    fun disciplineOfThisSession() {
        // Dated today, this record falls in the current session, while the seeded record checked
        // below is not shown.
        server.add("discipline", JsonObject().apply {
            addProperty("DisciplineId", 9); addProperty("StudentId", 1); addProperty("Date", LocalDate.now().toString())
            addProperty("Remarks", "Helped clean the classroom"); addProperty("EmployeeId", 101)
        })
        openChild()
        tap(R.id.caddisci)
        assertTrue(screen() is DisciplineFragment)
        assertTrue(texts().toString(), shown("Helped clean the classroom") && shown("Anita Deshmukh") && shown(LocalDate.now().toString()))
        assertFalse(shown("Did not bring the maths notebook"))
    }

    @Test
    fun timetablePagePerDay() {
        openChild()
        tap(R.id.crdtimetable)
        assertTrue(screen() is StudentTimeTable)
        assertTrue(texts().toString(), shown("Mon") && shown("Sun") && shown("Sub : Mathematics") && shown("Teacher : Anita Deshmukh")
                && shown("Sub : English") && shown("Time : 09:45 AM - 10:30 AM"))
        // Moving the pager to page 1 shows the second day's periods.
        main.findViewById<ViewPager>(R.id.myviewpager).currentItem = 1
        settle()
        assertTrue(texts().toString(), shown("Sub : Social Studies") && shown("Teacher : Sunil Patil"))
        // A re-created activity (a process restore) opens on the chosen child's home.
        recreate()
        assertTrue(screen() is HomeFragment)
        // After the restore, the home screen still shows the chosen child's name and the timetable
        // card.
        see("Aarav Gokhale", "Timetable")
    }

    @Test
    fun testPlanAndItsDetail() {
        openChild()
        tap(R.id.crdstudtplan)
        // The new-entry button stays hidden on the parent's test-plan screen.
        assertFalse(main.findViewById<View>(R.id.btnnewhomework).isShown)
        select(R.id.spnstudstandard, "Mathematics")
        pickDate(R.id.btnsfromdate, 2024, 7, 1)
        pickDate(R.id.btnstodate, 2024, 9, 30)
        tap(R.id.btntestshow)
        assertTrue(texts().toString(), shown("Mathematics-8th(English)") && shown("2024-07-20") && shown("2024-08-24") && shown("Unit Test  Marks:25"))
        tapRow(R.id.rechtestplanlist, 0)
        assertTrue(screen() is StudTestPlanDetail)
        // The detail lists the test's topics and question types, with its marks line.
        assertTrue(texts().toString(), shown("Rational Numbers") && shown("Linear Equations") && shown("Fill in the blanks") && shown("Solve")
                && shown("Test Marks:25;  Total Questions = 10.0 ; Total Marks = 25.0"))
        // a 9th-standard child sees her standard's tests only
        server.list("tests").add(server.filter("tests", "TestMasterId" to 5).single().deepCopy().apply {
            addProperty("TestMasterId", 7); addProperty("Date", "2032-01-27"); addProperty("StandardId", 2); addProperty("StandardName", "9th"); addProperty("SubjectId", 5)
        })
        // Unlike the homework test's back steps, this returns home and logs out through the card
        // before choosing the other child.
        nav(R.id.nav_home)
        tap(R.id.cadlogout)
        openChild("Isha")
        tap(R.id.crdstudtplan)
        select(R.id.spnstudstandard, "Mathematics")
        pickDate(R.id.btnsfromdate, 2032, 1, 1)
        pickDate(R.id.btnstodate, 2032, 2, 29)
        tap(R.id.btntestshow)
        // Only the 9th-standard copy may be listed: no 8th-standard row and no other test of that
        // window.
        assertTrue(texts().toString(), shown("Mathematics-9th(English)") && shown("2032-01-27") && !shown("8th") && !shown("2032-01-20"))
    }

    @Test
    fun subjectFeedbackRatedAndSaved() {
        openChild()
        tap(R.id.crdstudfeedback)
        assertTrue(texts().toString(), shown("Class teaching feedback") && shown("Subject teachers - Term 1") && shown("School transport service"))
        tapRow(R.id.myrecyclerview, 1)
        assertTrue(screen() is StudentFeedbackDetailFragment)
        assertTrue(texts().toString(), shown("Mathematics") && shown("Science") && shown("Rahul Kulkarni") && shown("Sunil Patil"))
        val list = main.findViewById<ListView>(R.id.lsttestresult)
        val bars = (0 until list.childCount).map { list.getChildAt(it).findViewById<RatingBar>(R.id.rbstudent) }
        // The first subject already holds a saved rating of 4 and its bar is disabled; only the
        // second bar is set, to 3.
        assertEquals(listOf(4f, false), listOf(bars[0].rating, bars[0].isEnabled))
        bars[1].rating = 3f
        tap(R.id.btnsavefeedback)
        assertEquals("Feedback saved successfully", toast())
        // The new rating is stored for feedback 2 with subject 2 and employee 101.
        assertEquals(3, server.filter("feedbackRatings", "FeedbackId" to 2, "StudentId" to 1, "SubjectId" to 2, "EmployeeId" to 101).single().get("Reating").asInt)
        // single() also shows the earlier rating of subject 1 was not stored a second time by this
        // save.
        assertEquals(4, server.filter("feedbackRatings", "FeedbackId" to 2, "StudentId" to 1, "SubjectId" to 1).single().get("Reating").asInt)
    }

    @Test
    fun classAndCustomFeedback() {
        openChild()
        tap(R.id.crdstudfeedback)
        tapRow(R.id.myrecyclerview, 0)
        assertTrue(texts().toString(), shown("Class") && shown("2024-09-30") && shown("Anita Deshmukh") && shown("Rahul Kulkarni") && shown("Sunil Patil"))
        tap(R.id.btnstdfeedbackdetail)
        assertTrue(screen() is StudentFeedbackListFragment)
        tapRow(R.id.myrecyclerview, 2)
        assertTrue(texts().toString(), shown("Custom") && shown("School transport service"))
        main.findViewById<ListView>(R.id.lsttestresult).getChildAt(0).findViewById<RatingBar>(R.id.rbstudent).rating = 5f
        tap(R.id.btnsavefeedback)
        // The custom rating is stored with EmployeeId 0.
        assertEquals(5, server.filter("feedbackRatings", "FeedbackId" to 3, "StudentId" to 1, "EmployeeId" to 0).single().get("Reating").asInt)
    }

    @Test
    fun ratingsBySubjectAndCustom() {
        openChild()
        tap(R.id.crdstudrating)
        assertTrue(texts().toString(), shown("Subject") && shown("Custom"))
        tapRow(R.id.myrecyclerviewrating, 0)
        assertTrue(screen() is StudentSubjectListRatingFragment)
        assertTrue(texts().toString(), shown("Mathematics") && shown("English"))
        row(R.id.myrecyclerviewrating, 0).findViewById<View>(R.id.txtsubject).performClick()
        settle()
        assertTrue(screen() is StudentRatingDetailFragment)
        assertTrue(texts().toString(), shown("Anita Deshmukh") && shown("2024-10-10") && shown("2025-03-10"))
        // The two dated rating rows of the chosen subject hold 4 and 5.
        assertEquals(listOf(4f, 5f), (0..1).map { row(R.id.myrecyclerviewrating, it).findViewById<RatingBar>(R.id.rbstudent).rating })
        nav(R.id.nav_home)
        tap(R.id.crdstudrating)
        tapRow(R.id.myrecyclerviewrating, 1)
        assertTrue(screen() is StudentCustomRatingDetailFragment)
        assertTrue(texts().toString(), shown("School transport service") && shown("Anita Deshmukh") && shown("Sunil Patil") && shown("2024-10-28"))
        // Left before the subjects have come: their late reply is dropped.
        nav(R.id.nav_home)
        tap(R.id.crdstudrating)
        // The rating screen is left before the subject reply comes, so the home screen must still
        // be showing afterwards.
        leaveBeforeReply("api/Student/GetSubjectForRating") { row(R.id.myrecyclerviewrating, 0).performClick() }
        assertTrue(screen() is HomeFragment)
    }

    @Test
    fun noticesWithDetailAndVideo() {
        openChild()
        nav(R.id.nav_profile)
        assertTrue(screen() is StudentMessages)
        assertTrue(texts().toString(), shown("Aarav Gokhale") && shown("8th-A") && shown("Parent-teacher meeting") && shown("Science fair"))
        tapRow(R.id.lsttests, 0)
        assertTrue(screen() is MessagesDetailFragment)
        assertTrue(texts().toString(), shown("Parent-teacher meeting") && shown("2024-07-12") && shown("main hall"))
        tap(R.id.btnmsgback)
        // The third notice (index 2) carries a video, so tapping it starts the player activity
        // instead of the detail screen.
        tapRow(R.id.lsttests, 2)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(AndroidYoutubePlayerActivity::class.java.name, intent.component!!.className)
        // The player activity is built from the captured intent, so the video id it cues comes
        // from that notice.
        val player = Robolectric.buildActivity(AndroidYoutubePlayerActivity::class.java, intent).setup().get()
            .findViewById<YouTubePlayerView>(R.id.third_party_player_view)
        assertEquals("dQw4w9WgXcQ", player.cuedVideoId)
        assertEquals("Video: dQw4w9WgXcQ", player.text.toString())
    }

    @Test
    fun dashboardShowsChosenChild() {
        openChild("Isha")
        nav(R.id.nav_dashboard)
        assertTrue(screen() is StudentProfileDashboard)
        assertTrue(texts().toString(), shown("Isha Gokhale") && shown("9890020005") && shown("9th"))
    }

    @Test
    fun missingInputMakesNoCall() {
        openChild()
        // Both counters are installed before the screens that would call these routes are opened.
        val homework = counting("api/Student/GetHomeworkDetail")
        tap(R.id.cadhomework)
        select(R.id.spnsubject, "Mathematics")
        tap(R.id.btnshow)
        // Without a from date, pressing show only raises this toast.
        assertEquals("Please select From Date", toast())
        val saves = counting("api/Student/SaveCustomFeedbackDetails")
        nav(R.id.nav_home)
        tap(R.id.crdstudfeedback)
        tapRow(R.id.myrecyclerview, 0)
        tap(R.id.btnsavefeedback)
        // Feedback 1 is already saved, so saving again only raises this toast.
        assertEquals("Feedback already Save", toast())
        // Both counts are zero: neither the homework fetch nor the feedback save reached the
        // server.
        assertEquals(listOf(0, 0), listOf(homework[0], saves[0]))
    }

    @Test
    fun emptyListsAndFailedCalls() {
        // An empty notices array makes the notice screen show the No Message toast.
        server.store.add("notices", JsonArray())
        openChild()
        nav(R.id.nav_profile)
        assertEquals("No Message", toast())
        server.routes["api/Student/GetNotice"] = { _: Request -> Reply(500, SchoolServer.message("x")) }
        // Leaving for the dashboard and returning makes the notice screen load again, this time
        // through the failing route.
        nav(R.id.nav_dashboard)
        nav(R.id.nav_profile)
        assertEquals("Data Not Found", toast())
        nav(R.id.nav_home)
        tap(R.id.crdstudtplan)
        select(R.id.spnstudstandard, "Mathematics")
        tap(R.id.btntestshow)
        // With a subject chosen and no dates picked, show gives this toast and keeps the list card
        // GONE.
        assertEquals("No data found.", toast())
        assertEquals(View.GONE, main.findViewById<View>(R.id.cadtestlist).visibility)
        server.routes["api/Student/GetTestsResult"] = { _: Request -> Reply(500, SchoolServer.message("x")) }
        nav(R.id.nav_home)
        tap(R.id.cadtest)
        tapRow(R.id.myrecyclerview, 0)
        tap(R.id.btnshow)
        // A 500 from the results route gives the Could not fetch detail toast.
        assertEquals("Could not fetch detail", toast())
    }
}
