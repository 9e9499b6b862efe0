/*
 * Runs a teacher account through each card on TeacherHomeFragment: test plans, tests and their
 * marks, homework with its PDF, the timetable, lecture details, syllabus, attendance, feedback
 * ratings and the profile, plus the empty, incomplete and failing cases. Each test begins with
 * open, which logs in, checks the teacher's home and taps one card; later steps tap, pick spinner
 * items and dates, and check the screen class, shown texts and toasts. Saves are also checked in
 * the rows the server holds, found with server.filter, and failure cases replace a route in
 * server.routes or stop the server. Every test runs on an h2000dp screen, 2000dp tall.
 */
package com.zenvino.mysecondmyinstitute

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import androidx.viewpager.widget.ViewPager
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.zenvino.mysecondmyinstitute.ui.home.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.server.Reply
import stubs.server.SchoolServer
import java.io.File

/** The teacher's jobs: anita logs in and goes through each card of TeacherHomeFragment. */
@Config(qualifiers = "h2000dp")
class TeacherJobsTest : AppTest() {
    /**
     * Every test starts here, so a change to the teacher's login or home screen breaks all of them
     * at this assertion.
     */
    private fun open(card: Int) {
        logIn("anita", "anita@123")
        assertTrue(screen() is TeacherHomeFragment)
        tap(card)
    }

    @Test
    fun testPlanHeadingsAndChaptersSaved() {
        open(R.id.cadtestplan)
        assertTrue(screen() is TeacherTestPlan)
        tap(R.id.btnshow)
        see("Mathematics-8th(English)", "2032-01-20", "Unit Test  Marks:20", "2032-02-17", "Semester Exam  Marks:40")
        // The plan opened from row 0 is the one later saved under TestId 5.
        tapRow(R.id.rechomeworklist, 0)
        assertTrue(screen() is TeacherTestPlanDetail)
        see("Rational Numbers", "Quadrilaterals", "Fill in the blanks", "Solve")
        assertTrue(row(R.id.rectestplanheadings, 0).findViewById<EditText>(R.id.edtmarks).isShown)
        // Chapter row 2 is ticked here and is checked after the save as Chapters[2] with Status
        // true.
        tapRow(R.id.lstchapters, 2)
        tap(R.id.btnsave)
        assertTrue(screen() is TeacherTestPlanPaperStyle)
        // The screen asks for landscape; turning keeps it open.
        rotate()
        assertTrue(screen() is TeacherTestPlanPaperStyle)
        see("Fill in the blanks", "Test Marks:20;  Total :", "20.0")
        (row(R.id.rectestplanheadings, 0).findViewById<EditText>(R.id.edtmarks)).setText("8")
        settle()
        see("24.0", "12")
        tap(R.id.btnsave)
        // single fails unless exactly one plan has TestId 5, so saving must update the plan rather
        // than add a second one.
        val plan = server.filter("testPlans", "TestId" to 5).single()
        assertEquals(8, plan.getAsJsonArray("Headings")[0].asJsonObject.get("NoOfQuestions").asInt)
        assertTrue(plan.getAsJsonArray("Chapters")[2].asJsonObject.get("Status").asBoolean)
        assertTrue(screen() is TeacherTestPlanDetail)
        see("Fill in the blanks", "8.0", "16.0")
        // Left before the plan's detail has come: its late reply is dropped.
        back()
        tap(R.id.btnshow)
        leaveBeforeReply("api/Teacher/GetTestPlanDetail") { row(R.id.rechomeworklist, 0).performClick() }
        assertTrue(screen() is TeacherHomeFragment)
    }

    @Test
    fun testCreatedAndListed() {
        open(R.id.cadtest)
        tap(R.id.btnshow)
        see("Chapters 1 and 2", "Chapters 3 and 4", "Semester Exam")
        tap(R.id.btnmyaddnewbutton)
        assertTrue(screen() is TeacherCreateTest)
        // Spinner item 1 is the test type saved as Semester Exam in TestTypeName.
        select(R.id.spntesttype, 1)
        // The month given here, 9, is stored as 2024-09-05, so pickDate takes months counted from
        // 1.
        pickDate(R.id.btnngivendate, 2024, 9, 5)
        main.findViewById<EditText>(R.id.edttotalmarks).setText("30")
        main.findViewById<EditText>(R.id.edtremarks).setText("Chapter 5 test")
        tap(R.id.btnsave)
        assertEquals("Test Created Successfully.", toast())
        // Found by its remarks; single also fails if the save stored the test twice.
        val t = server.filter("tests", "Remarks" to "Chapter 5 test").single()
        assertEquals("2024-09-05", t.get("Date").asString)
        assertEquals(30, t.get("TotalMarks").asInt)
        assertEquals("Semester Exam", t.get("TestTypeName").asString)
        // After a save the app returns to the test list, which shows the new test once Show is
        // tapped again.
        assertTrue(screen() is TeacherTestList)
        tap(R.id.btnshow)
        see("Chapter 5 test", "2024-09-05")
    }

    @Test
    fun testMarksDetail() {
        open(R.id.cadtest)
        tap(R.id.btnshow)
        tapRow(R.id.rechomeworklist, 0)
        assertTrue(screen() is TeacherTestMarksDetail)
        see("Chapters 1 and 2", "2024-07-20", "25")
        tap(R.id.btnshow)
        // The expected percentages match marks out of 25: 21 of 25 gives 84.00 and 18 of 25 gives
        // 72.00.
        see("Aarav Gokhale", "21", "84.00", "Riya Sawant", "18", "72.00")
    }

    @Test
    fun homeworkCreatedListedAndPdf() {
        open(R.id.cadhomework)
        tap(R.id.btnshow)
        see("Exercise 4.2, sums 1 to 10", "Exercise 5.1, all sums")
        tap(R.id.btnnewhomework)
        assertTrue(screen() is TeacherCreateHomework)
        see("English", "8th", "A", "Mathematics")
        // Back from the new-homework form returns to the homework list.
        back()
        assertTrue(screen() is TeacherHomeWorkList)
        tap(R.id.btnnewhomework)
        // Only the remark is typed; standard, class and subject keep the preselected values
        // checked above, and the save still succeeds.
        main.findViewById<EditText>(R.id.edtremarks).setText("Learn the tables")
        tap(R.id.btnsave)
        assertEquals("Homework Created Successfully", toast())
        // Employee 101 is the signed-in teacher, and the stored homework row must carry that id.
        assertEquals(101, server.filter("homework", "Remarks" to "Learn the tables").single().get("EmployeeId").asInt)
        assertTrue(screen() is TeacherHomeWorkList)
        tap(R.id.btnshow)
        see("Exercise 4.2, sums 1 to 10", "Learn the tables")
        // Row 0 is the first listed homework, whose standard, class, subject and date make up the
        // PDF's file name below.
        tapRow(R.id.rechomeworklist, 0)
        assertTrue(screen() is TeacherHomeWorkDetail)
        see("Homework Detail", "8th(English)-A", "Aarav Gokhale", "Riya Sawant")
        tap(R.id.btnpdf)
        assertTrue(screen() is AssistantHomeworkPDF)
        // The report is read back from external storage under AppFunctions.reportDirectory, so the
        // PDF screen must have written it by this point.
        val pdf = File(File(Environment.getExternalStorageDirectory(), AppFunctions.reportDirectory), "HW_8th_A_Mathematics_2024-07-05.pdf")
        // The text of every page is joined, so each expected line is found wherever the page
        // breaks fall.
        val text = PdfReader(pdf.path).let { r -> (1..r.numberOfPages).joinToString("\n") { PdfTextExtractor.getTextFromPage(r, it) } }
        listOf("Student Homework Details", "Standard : 8th Class : A", "Subject : Mathematics", "Remark : Exercise 4.2, sums 1 to 10",
            "Aarav Gokhale", "Complete", "Riya Sawant").forEach { assertTrue("$it not in $text", text.contains(it)) }
    }

    @Test
    fun timetableHasAPagePerDay() {
        open(R.id.cadtimetable)
        see("Mon", "Tue", "Sun", "09:00 AM - 09:45 AM", "8th(Eng)A", "09:45 AM - 10:30 AM", "8th(Eng)B")
        // The pager starts on the first day; setting currentItem to 1 turns to the next day, whose
        // list includes Science.
        main.findViewById<ViewPager>(R.id.myviewpager).currentItem = 1
        settle()
        see("Science")
    }

    @Test
    fun lectureDetailsBetweenDates() {
        open(R.id.cadmsgs)
        pickDate(R.id.btnfromdate, 2024, 7, 1)
        pickDate(R.id.btntodate, 2024, 7, 2)
        tap(R.id.btnsave)
        see("2024-07-01", "Mathematics", "2024-07-02", "Science")
        // Spinner item 1 narrows the list so that the Science row is no longer shown.
        select(R.id.spntaken, 1)
        tap(R.id.btnsave)
        assertTrue(!shown("Science"))
    }

    @Test
    fun syllabusByDateAndItsChapters() {
        open(R.id.caddisci)
        pickDate(R.id.btnfromdate, 2024, 7, 1)
        pickDate(R.id.btntodate, 2024, 7, 31)
        tap(R.id.btnsave)
        // The list shows dates as month/day/year, while the detail screen opened below shows the
        // asked range as year-month-day.
        see("07/08/2024", "07/15/2024", "07/22/2024")
        tapRow(R.id.recsyllabousdetail, 2)
        assertTrue(screen() is TeacherSyllabousListdetails)
        see("2024-07-01", "2024-07-31", "Linear Equations", "Quadrilaterals")
    }

    @Test
    fun attendanceListAndSheet() {
        open(R.id.cadtechattendance)
        tap(R.id.btnshow)
        see("2020-07-01", "2020-08-04")
        // Row 1 of the list opens its attendance sheet with the class's students.
        tapRow(R.id.recattendancelist, 1)
        assertTrue(screen() is TeacherShowAttendance)
        see("Attendance List", "2020-07-02", "Aarav Gokhale", "Riya Sawant")
    }

    @Test
    fun feedbackReplySaved() {
        open(R.id.cadteacherfeedback)
        tap(R.id.btnshowfeedback)
        see("Subject", "2024-10-15", "2025-03-15", "Mathematics")
        tapRow(R.id.recfeedbacklist, 0)
        assertTrue(screen() is TeacherFeedbackStudentListFragment)
        // The percentage is obtained marks over total marks: 40 of 50 gives 80.0%.
        see("Aarav Gokhale", "1 - Mathematics", "Obtain Mark : 40", "Total Mark : 50", "Percentage : 80.0%")
        assertEquals(4f, main.findViewById<RatingBar>(R.id.rbteacher).rating)
        // Row 1 selects the second student, whose marks then replace the first one's on the same
        // screen.
        tapRow(R.id.recstudrollno, 1)
        see("Riya Sawant", "Obtain Mark : 60", "Total Mark : 75")
        // The rating is saved as a whole number, so the bar offers no half star.
        main.findViewById<RatingBar>(R.id.rbteacher).rating = 2.5f
        // With a step of one star the bar rounds 2.5 up to 3.
        assertEquals(3f, main.findViewById<RatingBar>(R.id.rbteacher).rating)
        tap(R.id.btnsavestufeedback)
        assertTrue(ShadowToast.showedToast("Save Successful"))
        // A save shows two toasts: showedToast finds Save Successful among all those shown, while
        // toast gives the latest, Complete.
        assertEquals("Complete", toast())
        // The stored row is keyed by feedback, student and subject, and holds the rating as a
        // whole number.
        assertEquals(3, server.filter("studentRatings", "FeedbackId" to 2, "StudentId" to 2, "SubjectId" to 1).single().get("Reating").asInt)
        // a Custom feedback: her own rating shows and her save replaces only her row
        back()
        assertTrue(screen() is TeacherFeedbackListFragment2)
        // Spinner item 1 picks the custom feedback type, whose ratings are stored with SubjectId
        // -1 as checked below.
        select(R.id.spnftype, 1)
        tap(R.id.btnshowfeedback)
        tapRow(R.id.recfeedbacklist, 0)
        see("Aarav Gokhale")
        assertEquals(2f, main.findViewById<RatingBar>(R.id.rbteacher).rating)
        main.findViewById<RatingBar>(R.id.rbteacher).rating = 4f
        tap(R.id.btnsavestufeedback)
        val custom = server.filter("studentRatings", "FeedbackId" to 3, "StudentId" to 1)
        // Exactly two rows are expected: employee 101's new 4, and employee 104's row, which the
        // save leaves as it was.
        assertEquals(mapOf(101 to 4, 104 to 4), custom.associate { it.get("EmployeeId").asInt to it.get("Reating").asInt })
        assertTrue(custom.all { it.get("SubjectId").asInt == -1 })
    }

    @Test
    fun ratingsBySubject() {
        open(R.id.crdteacherrating)
        see("Mathematics", "Science")
        // The click goes to the subject text view inside the first row, which opens the rating
        // detail for that subject.
        row(R.id.myrecyclerviewratingsub_teacher, 0).findViewById<View>(R.id.txtsubject).performClick()
        settle()
        assertTrue(screen() is TeacherRatingDetailFragment)
        see("Subject teachers - Term 1", "2024-10-15", "Subject teachers - Term 2", "2025-03-15")
    }

    @Test
    fun profileAndAttendanceCard() {
        open(R.id.cadprofile)
        see("Anita Deshmukh", "12 Shivaji Nagar, Pune", "anita.deshmukh@vidyaniketan.edu.in", "601234500101")
        back()
        tap(R.id.cadattendance)
        // The attendance card opens AdminAttendanceFragment for the teacher as well.
        assertTrue(screen() is AdminAttendanceFragment)
    }

    @Test
    fun emptyListsSayWhy() {
        open(R.id.cadtestplan)
        // Spinner item 1 selects a subject with no plans, so Show gives a toast and no list.
        select(R.id.spnsubject, 1)
        tap(R.id.btnshow)
        assertEquals("No test plan created.", toast())
        back()
        tap(R.id.cadhomework)
        select(R.id.spnclass, 1)
        tap(R.id.btnshow)
        assertEquals("No homework found.", toast())
        back()
        tap(R.id.cadmsgs)
        // Saving without picking dates gives the no-detail toast.
        tap(R.id.btnsave)
        assertEquals("No detail found", toast())
        back()
        tap(R.id.caddisci)
        tap(R.id.btnsave)
        assertEquals("No syllabus found.", toast())
        back()
        // The feedback student list now answers with an empty array, so opening a feedback row
        // brings up an alert instead of the student screen.
        server.routes["api/Teacher/GetStudentListForFeedback"] = { _ -> emptyList<Any>() }
        tap(R.id.cadteacherfeedback)
        tap(R.id.btnshowfeedback)
        tapRow(R.id.recfeedbacklist, 0)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(texts(dialog.window!!.decorView).contains("No Student Found"))
        // The alert's positive button closes it and leaves the feedback list showing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertTrue(screen() is TeacherFeedbackListFragment2)
    }

    @Test
    fun incompleteFormsMakeNoCall() {
        open(R.id.cadtest)
        tap(R.id.btnmyaddnewbutton)
        // Only total marks are filled, so the save makes no call: the count of stored tests stays
        // the same and the form stays open.
        main.findViewById<EditText>(R.id.edttotalmarks).setText("30")
        val tests = server.list("tests").size()
        tap(R.id.btnsave)
        assertEquals(tests, server.list("tests").size())
        assertTrue(screen() is TeacherCreateTest)
        // Two backs leave the form and then the test list, returning to the home cards.
        back()
        back()
        tap(R.id.cadteacherfeedback)
        tap(R.id.btnshowfeedback)
        tapRow(R.id.recfeedbacklist, 0)
        // Row 1's student has no rating yet; saving asks for one and stores nothing for that
        // student.
        tapRow(R.id.recstudrollno, 1)
        tap(R.id.btnsavestufeedback)
        assertEquals("please give rate", toast())
        assertTrue(server.filter("studentRatings", "StudentId" to 2).isEmpty())
    }

    @Test
    fun failedCallsSayWhy() {
        open(R.id.cadtestplan)
        tap(R.id.btnshow)
        tapRow(R.id.rechomeworklist, 0)
        // The first save on the chapter screen opens the paper-style screen, as in
        // testPlanHeadingsAndChaptersSaved.
        tap(R.id.btnsave)
        // The route is replaced only now, so only the paper-style save fails and that screen stays
        // open.
        server.routes["api/Teacher/UpdateTestPlan"] = { _ -> Reply(500, SchoolServer.message("x")) }
        tap(R.id.btnsave)
        assertEquals("Could not save test plan detail.", toast())
        assertTrue(screen() is TeacherTestPlanPaperStyle)
        // Three backs go from paper style to the plan detail, then the plan list, then home.
        back()
        back()
        back()
        tap(R.id.cadtest)
        // With the server stopped, Show on the test list gives the connection toast.
        server.stop()
        tap(R.id.btnshow)
        assertEquals("Could not connect to server, please check your internet connection.", toast())
    }
}
