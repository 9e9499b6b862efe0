/*
 * Drives the coordinator's screens from login through list, detail, add, update and delete. The
 * tests check shown texts, toasts and the records the server holds after each step. Lists are
 * measured by child count and by row views, so the tall screen in Config keeps every row laid out.
 * Records added during a test are dated with `today` in MM/dd/yyyy form. The later tests replace
 * server routes with failing replies, or stop the server, to check each screen's empty message and
 * hidden totals.
 */
package com.zenvino.mysecondmyinstitute

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.google.android.material.tabs.TabLayout
import com.zenvino.mysecondmyinstitute.ui.home.CoordAddCheckListFragment
import com.zenvino.mysecondmyinstitute.ui.home.CoordAddSyllabousDetail
import com.zenvino.mysecondmyinstitute.ui.home.CoordAttendanceList
import com.zenvino.mysecondmyinstitute.ui.home.CoordCheckListFragment
import com.zenvino.mysecondmyinstitute.ui.home.CoordEmpAddLeaveFragment
import com.zenvino.mysecondmyinstitute.ui.home.CoordEmpLeaveListFragment
import com.zenvino.mysecondmyinstitute.ui.home.CoordHomeFragment
import com.zenvino.mysecondmyinstitute.ui.home.CoordProfile
import com.zenvino.mysecondmyinstitute.ui.home.CoordShowAttendance
import com.zenvino.mysecondmyinstitute.ui.home.CoordSyllabousList
import com.zenvino.mysecondmyinstitute.ui.home.CoordSyllabousListdetails
import com.zenvino.mysecondmyinstitute.ui.home.CoordTestPlan
import com.zenvino.mysecondmyinstitute.ui.home.CoordTestPlanDetail
import com.zenvino.mysecondmyinstitute.ui.home.CoordTimeTable
import com.zenvino.mysecondmyinstitute.ui.home.CoordUpdateCheckList
import com.zenvino.mysecondmyinstitute.ui.home.CoordinatorTestList
import com.zenvino.mysecondmyinstitute.ui.home.CoordinatorTestMarksDetail
import com.zenvino.mysecondmyinstitute.ui.home.TeacherCreateHomework
import com.zenvino.mysecondmyinstitute.ui.home.TeacherHomeWorkList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.server.Reply
import stubs.server.SchoolServer
import java.text.SimpleDateFormat
import java.util.Date

// A tall screen, so every row of the lists is laid out
@Config(qualifiers = "h2000dp")
class CoordinatorJobsTest : AppTest() {
    /**
     * A getter, so the date is formatted at each use in the form the stored Date fields use, for
     * example 07/19/2024.
     */
    private val today get() = SimpleDateFormat("MM/dd/yyyy").format(Date())

    /**
     * Logs in anew on every call, so one test may call open again to reach another card from a
     * fresh home screen.
     */
    private fun open(card: Int) {
        logIn("meera", "meera@123")
        tap(card)
    }

    /**
     * Searches the whole activity, not just the current fragment.
     */
    private fun <T : View> v(id: Int): T = main.findViewById(id)

    /**
     * `single` throws unless exactly one record matches, so a duplicate save or a missing one
     * fails the test.
     */
    private fun one(name: String, vararg kv: Pair<String, Any?>) = server.filter(name, *kv).single()

    @Test
    fun testPlanListAndDetail() {
        open(R.id.cadtestplan)
        // The new-homework form opened from the test plan card comes prefilled with 8th, B and
        // Mathematics. Two back presses reach the home screen.
        tap(R.id.btnnewhomework)
        assertTrue(screen() is TeacherCreateHomework)
        see("8th", "B", "Mathematics")
        back()
        back()
        assertTrue(screen() is CoordHomeFragment)
        tap(R.id.cadtestplan)
        assertTrue(screen() is CoordTestPlan)
        // From July to October 2024 three plans are listed, and the first has its data box
        // checked.
        pickDate(R.id.btnleavefromdate, 2024, 7, 1)
        pickDate(R.id.btnleavetodate, 2024, 10, 31)
        tap(R.id.btnshow)
        assertEquals(3, v<ViewGroup>(R.id.rechomeworklist).childCount)
        assertTrue(texts().toString(), shown("Mathematics-8th(English)") && shown("2024-07-20") && shown("Semester Exam  Marks:80"))
        assertTrue(row(R.id.rechomeworklist, 0).findViewById<CheckBox>(R.id.chkhasdata).isChecked)
        tapRow(R.id.rechomeworklist, 0)
        // The plan detail shows its questions and totals, with its save button hidden.
        assertTrue(screen() is CoordTestPlanDetail)
        assertTrue(texts().toString(), shown("Fill in the blanks") && shown("Rational Numbers") && shown("Linear Equations"))
        assertTrue(shown("Test Marks:25;  Total Questions = 10.0 ; Total Marks = 25.0"))
        assertFalse(v<View>(R.id.btnsave).isShown)
        // After `recreate` the home fragment is expected, not the detail that was open before.
        recreate()
        assertTrue(screen() is CoordHomeFragment)
    }

    @Test
    fun leaveListShowsTotalsAndRemovesALeave() {
        open(R.id.cadempleave)
        assertTrue(screen() is CoordEmpLeaveListFragment)
        assertTrue(shown("Anita Deshmukh"))
        // Over 2024 the totals read 12.0 allowed, 1.5 consumed and 10.5 remaining, that is 12.0
        // minus 1.5, and the `loutbottom` bar holding them is visible.
        pickDate(R.id.btnleavefromdate, 2024, 1, 1)
        pickDate(R.id.btnleavetodate, 2024, 12, 31)
        tap(R.id.btnleavesave)
        assertTrue(texts().toString(), shown("Family function") && shown("Medical appointment") && shown("11-Mar-2024") && shown("HALF"))
        assertEquals(listOf("12.0", "1.5", "10.5"), listOf(R.id.txttotalleave, R.id.txttotalconsumed, R.id.txttotalremaining).map { v<android.widget.TextView>(it).text.toString() })
        assertTrue(v<View>(R.id.loutbottom).isShown)
        // Deleting row 1 removes EmployeeLeaveId 2 and its remark from the screen.
        row(R.id.recemplist, 1).findViewById<View>(R.id.btnleavedelete).performClick()
        confirm()
        assertEquals("Leave Deleted.", toast())
        assertFalse(shown("Medical appointment"))
        assertTrue(server.filter("leaves", "EmployeeLeaveId" to 2).isEmpty())
    }

    @Test
    fun leaveAddedFromEitherLeaveCard() {
        // The second leave card opens the same list fragment. Employee position 1 and type
        // position 1 give a HALF leave for employee 102, dated today, with AddedBy 103.
        open(R.id.cadcdleave)
        assertTrue(screen() is CoordEmpLeaveListFragment)
        tap(R.id.btncaddLeave)
        assertTrue(screen() is CoordEmpAddLeaveFragment)
        select(R.id.spnleaveempname, 1)
        select(R.id.spnleavetype, 1)
        v<EditText>(R.id.txtremark).setText("Teachers' conference")
        tap(R.id.btnaddLeave)
        assertEquals("Leave added successfully.", toast())
        val leave = one("leaves", "Remarks" to "Teachers' conference")
        assertEquals(listOf("102", "Rahul Kulkarni", today, "HALF", "103"),
            listOf("EmployeeId", "EmployeeName", "Date", "halfFull", "AddedBy").map { leave.get(it).asString })
    }

    @Test
    fun leaveUpdatedFromItsRow() {
        open(R.id.cadempleave)
        pickDate(R.id.btnleavefromdate, 2024, 1, 1)
        pickDate(R.id.btnleavetodate, 2024, 12, 31)
        tap(R.id.btnleavesave)
        // Tapping row 0 opens the add form in update mode, showing UPDATE and 11-Mar-2024. The
        // saved record keeps employee 101, 03/11/2024 and FULL; only the remark changes.
        tapRow(R.id.recemplist, 0)
        assertTrue(screen() is CoordEmpAddLeaveFragment)
        assertTrue(texts().toString(), shown("UPDATE") && shown("11-Mar-2024") && shown("Anita Deshmukh") && shown("FULL"))
        assertEquals("Family function", v<EditText>(R.id.txtremark).text.toString())
        v<EditText>(R.id.txtremark).setText("Family wedding")
        tap(R.id.btnaddLeave)
        assertEquals("Leave updated successfully.", toast())
        val leave = one("leaves", "EmployeeLeaveId" to 1)
        assertEquals(listOf("101", "03/11/2024", "FULL", "Family wedding"), listOf("EmployeeId", "Date", "halfFull", "Remarks").map { leave.get(it).asString })
    }

    @Test
    fun testListAndMarks() {
        open(R.id.cadtest)
        assertTrue(screen() is CoordinatorTestList)
        tap(R.id.btnshow)
        // The row count is compared with the server's tests for StandardId 1 rather than a fixed
        // number.
        assertEquals(server.filter("tests", "StandardId" to 1).size, v<ViewGroup>(R.id.rectestlist).childCount)
        assertTrue(texts().toString(), shown("Chapters 1 and 2") && shown("Science") && shown("Semester Exam"))
        tapRow(R.id.rectestlist, 0)
        assertTrue(screen() is CoordinatorTestMarksDetail)
        tap(R.id.btnshow)
        // Marks are shown with two decimals, for example 84.00.
        assertTrue(texts().toString(), shown("Aarav Gokhale") && shown("84.00") && shown("Riya Sawant") && shown("72.00"))
    }

    @Test
    fun timetableHasAPagePerDay() {
        open(R.id.cadtimetable)
        assertTrue(screen() is CoordTimeTable)
        tap(R.id.btnshow)
        val tabs = v<TabLayout>(R.id.mytablayout)
        // One tab for each weekday, Mon to Sun, in that order.
        assertEquals(listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertTrue(texts().toString(), shown("Meera Joshi") && shown("09:45 AM - 10:30 AM") && shown("Anita Deshmukh"))
    }

    @Test
    fun attendanceListAndSheet() {
        open(R.id.cadcoordattend)
        assertTrue(screen() is CoordAttendanceList)
        tap(R.id.btnshow)
        // Two sheets are listed. Row 1 is 2024-07-02 with 1 present and 1 absent, and its sheet
        // shows the first student checked and the second not.
        assertEquals(2, v<ViewGroup>(R.id.recattendancelist).childCount)
        assertEquals(listOf("2024-07-02", "1", "1"), listOf(R.id.txtattdate, R.id.txttotalpresent, R.id.txttotalabsent)
            .map { row(R.id.recattendancelist, 1).findViewById<android.widget.TextView>(it).text.toString() })
        tapRow(R.id.recattendancelist, 1)
        assertTrue(screen() is CoordShowAttendance)
        assertTrue(texts().toString(), shown("Sneha More") && shown("Omkar Jadhav") && shown("2024-07-02"))
        assertEquals(listOf(true, false), (0..1).map { row(R.id.lstAddAttendance, it).findViewById<CheckBox>(R.id.chkAttendance).isChecked })
    }

    @Test
    fun homeworkListOfTheCoordinatorsClass() {
        open(R.id.cadhomework)
        assertTrue(screen() is TeacherHomeWorkList)
        tap(R.id.btnshow)
        // The new homework is stored with EmployeeId 103 and shows in the list after a fresh show.
        // Back goes straight to the home screen.
        assertTrue(texts().toString(), shown("Draw the parts of a plant cell") && shown("Answer the questions of chapter 2"))
        tap(R.id.btnnewhomework)
        see("English", "8th", "B")
        select(R.id.spnsubject, 1)
        main.findViewById<EditText>(R.id.edtremarks).setText("Label the cell")
        tap(R.id.btnsave)
        assertEquals(103, one("homework", "Remarks" to "Label the cell").get("EmployeeId").asInt)
        assertTrue(screen() is TeacherHomeWorkList)
        tap(R.id.btnshow)
        see("Draw the parts of a plant cell", "Label the cell")
        back()
        assertTrue(screen() is CoordHomeFragment)
    }

    @Test
    fun lectureCardIsHiddenAndProfileShown() {
        logIn("meera", "meera@123")
        assertTrue(screen() is CoordHomeFragment)
        // The lecture card `cadmsgs` is GONE for this role, while the profile card still opens.
        assertEquals(View.GONE, v<View>(R.id.cadmsgs).visibility)
        tap(R.id.cadprofile)
        assertTrue(screen() is CoordProfile)
        assertTrue(texts().toString(), shown("Meera Joshi") && shown("27 Aundh Road, Pune") && shown("meera.joshi@vidyaniketan.edu.in"))
    }

    @Test
    fun syllabusListDetailsAndRemove() {
        open(R.id.caddisci)
        assertTrue(screen() is CoordSyllabousList)
        // July 2024 lists two syllabus dates. Deleting row 1 removes SyllabusId 2.
        pickDate(R.id.btnfromdate, 2024, 7, 1)
        pickDate(R.id.btntodate, 2024, 7, 31)
        tap(R.id.btnshow)
        assertTrue(texts().toString(), shown("07/08/2024") && shown("07/15/2024"))
        row(R.id.recsyllabousdetail, 1).findViewById<View>(R.id.btnsydelete).performClick()
        confirm()
        assertEquals("Syllabous Deleted", toast())
        assertTrue(server.filter("syllabus", "SyllabusId" to 2).isEmpty())
        // The remaining row's detail shows each chapter as a checked box that cannot be changed.
        tapRow(R.id.recsyllabousdetail, 0)
        assertTrue(screen() is CoordSyllabousListdetails)
        assertTrue(texts().toString(), shown("Mathematics") && shown("2024-07-01"))
        val chapter = row(R.id.recsyllabousdetail, 0).findViewById<CheckBox>(R.id.txtchaptername)
        assertTrue(chapter.text == "Rational Numbers" && chapter.isChecked && !chapter.isEnabled)
    }

    @Test
    fun syllabusAdded() {
        open(R.id.caddisci)
        tap(R.id.addnewsyllabbous)
        assertTrue(screen() is CoordAddSyllabousDetail)
        // Three chapters are offered. Only the chapter in row 1 is clicked, so the entry saved for
        // today, standard 1 and subject 1 lists just that chapter.
        tap(R.id.btnshow)
        assertEquals(3, v<ViewGroup>(R.id.recsyllabousdetail).childCount)
        row(R.id.recsyllabousdetail, 1).findViewById<CheckBox>(R.id.txtchaptername).performClick()
        tap(R.id.btnsdsave)
        assertEquals("Syllabus added successfully.", toast())
        assertTrue(screen() is CoordSyllabousList)
        val entry = one("syllabus", "Date" to today, "StandardId" to 1, "SubjectId" to 1)
        assertEquals(listOf("Linear Equations"), entry.getAsJsonArray("List").map { it.asJsonObject.get("ChapterName").asString })
    }

    @Test
    fun checklistUpdatedAndRemoved() {
        open(R.id.cadcochklist)
        assertTrue(screen() is CoordCheckListFragment)
        // Two checklists are listed. Deleting row 1 removes ChecklistDtetailId 2.
        tap(R.id.btnclshow)
        assertTrue(texts().toString(), shown("05-Jul-2024") && shown("12-Jul-2024"))
        row(R.id.recattendancelist, 1).findViewById<View>(R.id.btnchklsdelete).performClick()
        confirm()
        assertEquals("CheckList Deleted", toast())
        assertTrue(server.filter("checklists", "ChecklistDtetailId" to 2).isEmpty())
        // Row 0 opens with boxes true, true, false. Clicking box 2 makes all three true, and the
        // record keeps its employee 101 and date 07/05/2024.
        tapRow(R.id.recattendancelist, 0)
        assertTrue(screen() is CoordUpdateCheckList)
        assertTrue(texts().toString(), shown("Anita Deshmukh") && shown("05-Jul-2024") && shown("Notice board updated"))
        assertEquals(listOf(true, true, false), (0..2).map { row(R.id.lstAddAttendance, it).findViewById<CheckBox>(R.id.chkcheckstatus).isChecked })
        row(R.id.lstAddAttendance, 2).findViewById<CheckBox>(R.id.chkcheckstatus).performClick()
        tap(R.id.btnaddAttent_save)
        assertEquals("Checklist updated successfully.", toast())
        val list = one("checklists", "ChecklistDtetailId" to 1)
        assertEquals(listOf("101", "07/05/2024"), listOf("EmployeeId", "date").map { list.get(it).asString })
        assertTrue(list.getAsJsonArray("List").all { it.asJsonObject.get("Status").asBoolean })
    }

    @Test
    fun checklistAdded() {
        open(R.id.cadcochklist)
        // Employee position 1 fetches three checklist items.
        tap(R.id.btnadd)
        assertTrue(screen() is CoordAddCheckListFragment)
        select(R.id.spnclname, 1)
        tap(R.id.btnclshow)
        assertEquals(3, v<ViewGroup>(R.id.recattendancelist).childCount)
        // Picking another employee drops the checklist fetched for the first one
        select(R.id.spnclname, 0)
        // The checklist card `cadcolist` is hidden once the choice changes, and the list is
        // fetched again for the second pick.
        assertFalse(v<View>(R.id.cadcolist).isShown)
        select(R.id.spnclname, 1)
        tap(R.id.btnclshow)
        // Only item 0 is clicked, so the checklist saved for employee 102 and today is stored as
        // true, false, false.
        row(R.id.recattendancelist, 0).findViewById<CheckBox>(R.id.chkcheckstatus).performClick()
        tap(R.id.btnsave)
        assertEquals("Checklist added successfully.", toast())
        val list = server.filter("checklists", "EmployeeId" to 102, "date" to today).single().getAsJsonArray("List")
        assertEquals(listOf(true, false, false), list.map { it.asJsonObject.get("Status").asBoolean })
    }

    @Test
    fun emptyResultsShowTheirMessage() {
        // Each open logs in again, so no back presses sit between cards. A show with no dates
        // picked reports "No data found." and hides `cadlist`.
        open(R.id.cadtestplan)
        tap(R.id.btnshow)
        assertEquals("No data found.", toast())
        assertFalse(v<View>(R.id.cadlist).isShown)
        open(R.id.cadtest)
        // Standard position 1 has no tests and no attendance, and the syllabus list without dates
        // has none either.
        select(R.id.spnteacherstandard, 1)
        tap(R.id.btnshow)
        assertEquals("No Test Found.", toast())
        open(R.id.cadcoordattend)
        select(R.id.spnstandard, 1)
        tap(R.id.btnshow)
        assertEquals("No Attendance Found.", toast())
        open(R.id.caddisci)
        tap(R.id.btnshow)
        assertEquals("No Syllabous found.", toast())
        // Subject position 2 on the add form has no chapters to offer.
        tap(R.id.addnewsyllabbous)
        select(R.id.spnsubject, 2)
        tap(R.id.btnshow)
        assertEquals("No chapters available", toast())
    }

    @Test
    fun leaveWithoutRemarkMakesNoCall() {
        open(R.id.cadempleave)
        tap(R.id.btncaddLeave)
        // The count is read after the form opens, so only the save tap is measured.
        val before = server.list("leaves").size()
        tap(R.id.btnaddLeave)
        assertEquals("Enter Remark Details", toast())
        assertEquals(before, server.list("leaves").size())
    }

    @Test
    fun failedCallsLeaveResultsHidden() {
        // Only the leave status call fails: the leave rows still show, but the totals bar
        // `loutbottom` stays hidden.
        server.routes["api/Coordinator/GetEmployeeLeaveStatus"] = { Reply(500, SchoolServer.message("x")) }
        open(R.id.cadempleave)
        pickDate(R.id.btnleavefromdate, 2024, 1, 1)
        pickDate(R.id.btnleavetodate, 2024, 12, 31)
        tap(R.id.btnleavesave)
        assertTrue(shown("Family function"))
        assertFalse(v<View>(R.id.loutbottom).isShown)
        open(R.id.cadtestplan)
        pickDate(R.id.btnleavefromdate, 2024, 7, 1)
        tap(R.id.btnshow)
        // Swapped after the list has loaded, so only the row tap's detail call fails.
        server.routes["api/Teacher/GetTestPlanDetail"] = { Reply(500, SchoolServer.message("x")) }
        tapRow(R.id.rechomeworklist, 0)
        assertEquals("No test plan detail found.", toast())
        server.routes["api/Coordinator/GetChecklistDetailList"] = { Reply(500, SchoolServer.message("x")) }
        open(R.id.cadcochklist)
        tap(R.id.btnclshow)
        assertEquals("No Checklist Found.", toast())
        open(R.id.cadhomework)
        // With the server stopped, the homework call gets no reply at all, and the screen shows
        // its "none found" toast.
        server.stop()
        tap(R.id.btnshow)
        assertEquals("No homework found.", toast())
    }
}
