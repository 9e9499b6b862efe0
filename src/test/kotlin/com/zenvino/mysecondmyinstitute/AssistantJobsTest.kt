/*
 * Drives each assistant screen from login to saved record. `open` logs in, checks that the home
 * screen appeared and taps a card; the tests then tap, type, pick dates or times and choose
 * spinner items. They read back what the screen shows, the toast, and the records the server
 * holds. `v`, `rows` and `type` look inside the current fragment's view, while `row`, `tapRow`,
 * `check` and `confirmDelete` reach a list row by its position, so the list must already be laid
 * out. Saved PDFs are read from the report directory under the filename their PDF screen holds.
 * Some tests swap a server route for a failing reply to check the message and hidden results.
 */
package com.zenvino.mysecondmyinstitute

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import com.zenvino.mysecondmyinstitute.ui.home.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.Reply
import stubs.server.SchoolServer
import java.io.File

/** The assistant's jobs (rahul), card by card from AssistantHomeFragment; a tall screen shows whole lists. */
@Config(qualifiers = "w480dp-h2400dp")
class AssistantJobsTest : AppTest() {
    /**
     * Every test starts here. The home screen must be `AssistantHomeFragment` before the card tap,
     * so a failed login stops the test at this assertion rather than at a missing view.
     */
    private fun open(card: Int) {
        logIn("rahul", "rahul@123")
        assertTrue(screen() is AssistantHomeFragment)
        tap(card)
    }

    /**
     * Searches only the current fragment's view, so a view with the same id elsewhere in the
     * activity is not matched. Throws if the fragment has no view yet.
     */
    private fun <T : View> v(id: Int): T = screen().view!!.findViewById(id)

    /** The texts each row of a RecyclerView or ListView shows. */
    private fun rows(id: Int): List<List<String>> = v<ViewGroup>(id).let { g -> (0 until g.childCount).map { texts(g.getChildAt(it)) } }

    /**
     * The dialog shown most recently, whatever opened it; callers cast it to the type they expect.
     */
    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Opens the time picker from button [id], sets hour [h] (0 to 23) and minute [m], and presses
     * OK. For example, 12 and 5 are expected to appear as 12:05 PM.
     */
    private fun pickTime(id: Int, h: Int, m: Int) {
        tap(id)
        (dialog() as TimePickerDialog).apply { updateTime(h, m); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        settle()
    }

    /** Answers "Yes" in the confirmation the tap on [id] of row [i] of list [list] opens. */
    private fun confirmDelete(list: Int, i: Int, id: Int) {
        // The tap searches only inside the row, since every row carries a delete button with the
        // same id.
        tap(id, row(list, i))
        confirm()
    }

    /**
     * Clicks the box rather than setting isChecked, so the box's listeners run. No settle follows,
     * because nothing is sent before save.
     */
    private fun check(list: Int, i: Int, box: Int) = row(list, i).findViewById<CheckBox>(box).performClick()

    /**
     * Builds the path from external storage, `AppFunctions.reportDirectory` and [name]. It joins
     * the text of pages 1 to numberOfPages with newlines, and closes the reader only after the
     * text is built.
     */
    private fun pdf(name: String): String {
        val reader = PdfReader(File(File(Environment.getExternalStorageDirectory(), AppFunctions.reportDirectory), name).path)
        return (1..reader.numberOfPages).joinToString("\n") { PdfTextExtractor.getTextFromPage(reader, it) }.also { reader.close() }
    }

    /**
     * Defaults to the fragment's root; pass a row as [root] when each row has an EditText with the
     * same id.
     */
    private fun type(id: Int, text: String, root: View = screen().view!!) {
        root.findViewById<EditText>(id).setText(text)
        settle()
    }

    @Test
    fun timetableShowsAPagePerDay() {
        // The standard at spinner position 1 is expected to list a different teacher and drop the
        // first one, so the shown timetable is replaced, not added to.
        open(R.id.cadtimetable)
        tap(R.id.btnshow)
        assertTrue(texts().toString(), listOf("Mon", "Tue", "Sun", "Mathematics", "Anita Deshmukh", "English", "Rahul Kulkarni").all { shown(it) })
        select(R.id.spnstandard, 1)
        tap(R.id.btnshow)
        assertTrue(texts().toString(), shown("Meera Joshi") && !shown("Rahul Kulkarni"))
    }

    @Test
    fun attendanceIsTakenAndItsPdfListsTheAbsent() {
        // Four sheets are listed. On the new sheet only row 1 is checked, which is saved as Status
        // true then false, and the PDF names only that student beside Absent.
        open(R.id.cadattendance)
        tap(R.id.btnshow)
        assertEquals(4, rows(R.id.recattendancelist).size)
        assertTrue(shown("2020-07-01"))
        tap(R.id.btnaddatt)
        assertTrue(screen() is AssistantAddAttendance)
        assertEquals(listOf("Aarav Gokhale", "Riya Sawant"), rows(R.id.lstAddAttendance).map { it[1] })
        check(R.id.lstAddAttendance, 1, R.id.chkAttendance)
        tap(R.id.btnaddAttent_save)
        // The last stored sheet is taken as the one just saved.
        val sheet = server.list("attendance").last().asJsonObject
        assertEquals(listOf(true, false), sheet.getAsJsonArray("List").map { it.asJsonObject.get("Status").asBoolean })
        val text = pdf((screen() as AssistantPDF).filename)
        assertTrue(text, text.contains("Riya Sawant") && text.contains("Absent") && !text.contains("Aarav"))
    }

    @Test
    fun attendanceIsReopenedAndChanged() {
        open(R.id.cadattendance)
        tap(R.id.btnshow)
        // Row 1 is expected to open the sheet with AttendanceId 2, which the final assertion reads
        // back from the server.
        tapRow(R.id.recattendancelist, 1)
        assertTrue(screen() is AssistantAddAttendance)
        assertEquals(listOf(false, true), (0..1).map { row(R.id.lstAddAttendance, it).findViewById<CheckBox>(R.id.chkAttendance).isChecked })
        // Row 0 opens unchecked and row 1 checked; clicking row 0 leaves both checked, and every
        // Status is then stored as true.
        check(R.id.lstAddAttendance, 0, R.id.chkAttendance)
        tap(R.id.btnaddAttent_save)
        assertTrue(server.filter("attendance", "AttendanceId" to 2)[0].getAsJsonArray("List").all { it.asJsonObject.get("Status").asBoolean })
        assertTrue(screen() is AssistantPDF)
    }

    @Test
    fun testMarksAreEnteredSavedAndPrinted() {
        // Six tests are listed. Opening row 0 lists two students; each row's texts 1 and 2 are its
        // name and marks, read here as 21 and 18.
        open(R.id.cadtest)
        tap(R.id.btnshow)
        assertEquals(6, rows(R.id.rectestlist).size)
        tapRow(R.id.rectestlist, 0)
        assertEquals(listOf("Aarav Gokhale", "21", "Riya Sawant", "18"), rows(R.id.rectestlist).flatMap { listOf(it[1], it[2]) })
        // Only the second row's marks field changes, because that row is the root of the search.
        type(R.id.edtmarks, "23", row(R.id.rectestlist, 1))
        tap(R.id.btnsave)
        assertEquals("Student Marks Updated Successfully.", toast())
        // The record for TestId 1 is searched for StudentId 2, and its Marks must now be 23.
        val riya = server.filter("testMarks", "TestId" to 1)[0].getAsJsonArray("Students").map { it.asJsonObject }.first { it.get("StudentId").asInt == 2 }
        assertEquals(23, riya.get("Marks").asInt)
        // A fresh show reloads the marks from the server, so 23 in row 1 proves the save and not
        // just the edited field.
        tap(R.id.btnshow)
        assertEquals("23", rows(R.id.rectestlist)[1][2])
        tap(R.id.btntestpdf)
        val text = pdf((screen() as AssistantTestMarkPDF).filename)
        assertTrue(text, text.contains("Riya Sawant") && text.contains("23") && text.contains("Aarav Gokhale"))
    }

    @Test
    fun homeworkIsCreatedAndUpdated() {
        // Spinner position 2 is expected to be English, and the class saved is A. After saving,
        // the list screen is shown again.
        open(R.id.cadhomework)
        tap(R.id.btnassnewhomework)
        assertTrue(screen() is TeacherCreateHomework)
        select(R.id.spnsubject, 2)
        type(R.id.edtremarks, "Learn the poem")
        tap(R.id.btnsave)
        assertEquals("Homework Created Successfully", toast())
        val made = server.list("homework").last().asJsonObject
        assertEquals(listOf("English", "A", "Learn the poem"), listOf("SubjectName", "ClassName", "Remarks").map { made.get(it).asString })
        assertTrue(screen() is AssistantHomeWorkList)
        tap(R.id.btnshow)
        // Found by its remarks because the test does not fix the new row's position. A miss gives
        // -1, and `row` then fails on a null holder.
        val i = rows(R.id.rechomeworklist).indexOfFirst { "Learn the poem" in it }
        tap(R.id.btnhwedit, row(R.id.rechomeworklist, i))
        assertTrue(screen() is TeacherUpdateHomework)
        type(R.id.edtremarks, "Learn the poem by heart")
        tap(R.id.btnsave)
        assertEquals("Homework Updated Successfully", toast())
        assertEquals("Learn the poem by heart", server.filter("homework", "HomeworkId" to made.get("HomeworkId"))[0].get("Remarks").asString)
        tap(R.id.btnshow)
        assertTrue(shown("Learn the poem by heart"))
    }

    @Test
    fun homeworkSubmissionsAreSavedAndPrinted() {
        // Row 0 opens checked and row 1 unchecked. After row 1 is checked, Submitted holds student
        // ids 1 and 2.
        open(R.id.cadhomework)
        tap(R.id.btnshow)
        tapRow(R.id.rechomeworklist, 0)
        assertTrue(screen() is AssistantUpdateHomework)
        assertTrue(shown("Write an essay on monsoon"))
        assertEquals(listOf(true, false), (0..1).map { row(R.id.lstStudentlist, it).findViewById<CheckBox>(R.id.chkSubmit).isChecked })
        check(R.id.lstStudentlist, 1, R.id.chkSubmit)
        tap(R.id.btnsave)
        assertEquals("Homework Updated Successfully", toast())
        assertEquals(listOf(1, 2), server.filter("homework", "HomeworkId" to 1)[0].getAsJsonArray("Submitted").map { it.asInt })
        // A reply that cannot be read is reported, not passed over as saved.
        server.routes["api/Assistant/UpdateHomeworkDetail"] = { Reply(200, "x") }
        tap(R.id.btnsave)
        assertEquals("Unable to update homework", toast())
        // Opened again with its details failing, the screen has no students to save or print.
        back()
        // The working handler is kept so it can be put back before the PDF step.
        val details = server.routes["api/Assistant/GetHomworkDetail"]!!
        server.routes["api/Assistant/GetHomworkDetail"] = { Reply(500, SchoolServer.message("x")) }
        tap(R.id.btnshow)
        tapRow(R.id.rechomeworklist, 0)
        // With the details call failing, no students are loaded. Save reports "Student Not Found",
        // and the PDF button leaves the screen unchanged.
        tap(R.id.btnsave)
        assertEquals("Student Not Found", toast())
        tap(R.id.btnpdf)
        assertTrue(screen() is AssistantUpdateHomework)
        server.routes["api/Assistant/GetHomworkDetail"] = details
        // Back, show and the row tap load the details again through the restored route before
        // printing.
        back()
        tap(R.id.btnshow)
        tapRow(R.id.rechomeworklist, 0)
        tap(R.id.btnpdf)
        val text = pdf((screen() as AssistantHomeworkPDF).filename)
        assertTrue(text, text.contains("Aarav Gokhale") && text.contains("Riya Sawant"))
    }

    @Test
    fun homeworkIsDeleted() {
        // Row 0 is expected to be HomeworkId 1. After the confirmation the server record is gone
        // and the list is exactly one row shorter.
        open(R.id.cadhomework)
        tap(R.id.btnshow)
        val before = rows(R.id.rechomeworklist).size
        confirmDelete(R.id.rechomeworklist, 0, R.id.btndelete)
        assertEquals("Homework Deleted.", toast())
        assertTrue(server.filter("homework", "HomeworkId" to 1).isEmpty())
        assertEquals(before - 1, rows(R.id.rechomeworklist).size)
    }

    /**
     * Lists lectures from 1 to 5 July 2024; `pickDate` counts months from 1, so 7 is July.
     */
    private fun lectures() {
        open(R.id.cadmsgs)
        pickDate(R.id.btnfromdate, 2024, 7, 1)
        pickDate(R.id.btntodate, 2024, 7, 5)
        tap(R.id.btnsave)
    }

    @Test
    fun lectureIsListedAndAdded() {
        // Two lectures are listed, one taken and one not. On the add form, the from-time is picked
        // twice: the button first shows 12:05 PM, and the posted lecture must carry the later
        // 10:30 AM with a to-time of 12:05 PM.
        lectures()
        assertEquals(2, rows(R.id.reclecturedetails).size)
        assertTrue(shown("Anita Deshmukh") && shown("Taken") && shown("Not Taken"))
        tap(R.id.fabaddnew)
        assertTrue(screen() is AssistantAddLectureDetail)
        pickTime(R.id.btnfromtime, 12, 5)
        see("12:05 PM")
        pickTime(R.id.btnfromtime, 10, 30)
        pickTime(R.id.btntotime, 12, 5)
        tap(R.id.btnsave)
        val made = server.list("lectures").last().asJsonObject
        assertEquals(listOf("Anita Deshmukh", "10:30 AM", "12:05 PM"), listOf("EmployeeName", "From", "To").map { made.get(it).asString })
        assertTrue(screen() is AssistantLectureDetail)
    }

    @Test
    fun lectureIsUpdatedAndRemoved() {
        // Choosing `rdono` stores IsTaken false for LectureDetailId 1.
        lectures()
        tapRow(R.id.reclecturedetails, 0)
        assertTrue(screen() is AssistantUpdateLectureDetail)
        assertTrue(shown("09:00 AM") && shown("Mathematics"))
        tap(R.id.rdono)
        tap(R.id.btnsave)
        assertFalse(server.filter("lectures", "LectureDetailId" to 1)[0].get("IsTaken").asBoolean)
        back()
        // After going back, the dates are picked again before the list is loaded.
        pickDate(R.id.btnfromdate, 2024, 7, 1)
        pickDate(R.id.btntodate, 2024, 7, 5)
        tap(R.id.btnsave)
        // Deleting row 1 removes LectureDetailId 2 and leaves one row.
        confirmDelete(R.id.reclecturedetails, 1, R.id.btndelete)
        assertEquals("Lecture Deleted", toast())
        assertTrue(server.filter("lectures", "LectureDetailId" to 2).isEmpty())
        assertEquals(1, rows(R.id.reclecturedetails).size)
        // Standard position 1 lists a lecture whose form opens with 9th, Mathematics and its
        // teacher. Saving it unchanged keeps SubjectId 5 and StandardId 2 for LectureDetailId 3.
        select(R.id.spnstandard, 1)
        tap(R.id.btnsave)
        tapRow(R.id.reclecturedetails, 0)
        assertTrue(texts().toString(), shown("9th") && shown("Mathematics") && shown("Meera Joshi"))
        tap(R.id.btnsave)
        val lecture = server.filter("lectures", "LectureDetailId" to 3)[0]
        assertEquals(5 to 2, lecture.get("SubjectId").asInt to lecture.get("StandardId").asInt)
    }

    @Test
    fun studyMaterialReceiversAreSaved() {
        // This card lists three materials at once, with no show tap. Received stores the ids of
        // the checked students: row 0 was already checked, row 1 is added, giving 1 and 2.
        open(R.id.caddisci)
        assertEquals(3, rows(R.id.recstudymaterial).size)
        tapRow(R.id.recstudymaterial, 0)
        assertTrue(screen() is AssistantStudyMaterialDetails)
        assertEquals(listOf(true, false), (0..1).map { row(R.id.recstudmatdetailslist, it).findViewById<CheckBox>(R.id.chkSubmit).isChecked })
        check(R.id.recstudmatdetailslist, 1, R.id.chkSubmit)
        tap(R.id.btnupdatestumat)
        assertEquals("Study Material Updated Successfully.", toast())
        assertEquals(listOf(1, 2), server.filter("studyMaterials", "MaterialId" to 1)[0].getAsJsonArray("Received").map { it.asInt })
        assertTrue(screen() is AssistantStudyMaterial)
    }

    @Test
    fun ownLeavesAreListed() {
        // The employee at spinner position 2, over April 2024, has two leaves. Flattening the rows
        // reads each leave's type and date in order.
        open(R.id.cadleave)
        select(R.id.spnemployeelist, 2)
        pickDate(R.id.btnleavefromdate, 2024, 4, 1)
        pickDate(R.id.btnleavetodate, 2024, 4, 30)
        tap(R.id.btnleavesave)
        assertEquals(2, rows(R.id.recemplist).size)
        assertEquals(listOf("FULL Leave", "04/02/2024", "HALF Leave", "04/09/2024"), rows(R.id.recemplist).flatten())
    }

    @Test
    fun disciplineIsAddedUpdatedAndRemoved() {
        // Three entries are listed. A new remark for the student at spinner position 1 is stored
        // with StudentId 2 and EmployeeId 102, and the list shows it.
        open(R.id.caddiscipline)
        assertEquals(3, rows(R.id.recdisclist).size)
        tap(R.id.btndcadd)
        select(R.id.spnstudent, 1)
        type(R.id.edtaddremarks, "Ran in the corridor")
        tap(R.id.btnaddiscsave)
        assertEquals(2, server.filter("discipline", "Remarks" to "Ran in the corridor", "EmployeeId" to 102)[0].get("StudentId").asInt)
        assertTrue(screen() is AssistantDisciplineList)
        assertTrue(shown("Ran in the corridor") && shown("Riya Sawant"))
        // Opening row 0 edits DisciplineId 1 in place rather than adding an entry.
        tapRow(R.id.recdisclist, 0)
        type(R.id.edtaddremarks, "Brought the notebook late")
        tap(R.id.btnaddiscsave)
        assertEquals("Brought the notebook late", server.filter("discipline", "DisciplineId" to 1)[0].get("Remarks").asString)
        // Riya's entry opens with Riya chosen, so an update keeps her as its student
        tapRow(R.id.recdisclist, rows(R.id.recdisclist).indexOfFirst { "Ran in the corridor" in it })
        see("Riya Sawant")
        tap(R.id.btnaddiscsave)
        assertEquals(2, server.filter("discipline", "Remarks" to "Ran in the corridor")[0].get("StudentId").asInt)
        // Deleting row 2 removes DisciplineId 4, taking the list from four rows back to three.
        confirmDelete(R.id.recdisclist, 2, R.id.btndcdelete)
        assertEquals("Discipline Removed Successfully.", toast())
        assertTrue(server.filter("discipline", "DisciplineId" to 4).isEmpty())
        assertEquals(3, rows(R.id.recdisclist).size)
    }

    @Test
    fun checklistIsAddedUpdatedAndRemoved() {
        // Two checklists are listed by date. A new one for 07/19/2024 with only box 0 checked is
        // stored as true, false, false.
        open(R.id.cadchecklist)
        assertEquals(listOf("07/05/2024", "07/12/2024"), rows(R.id.recattendancelist).map { it[0] })
        tap(R.id.btnadd)
        assertEquals(3, rows(R.id.lstAddAttendance).size)
        pickDate(R.id.btnaddattendaceDate, 2024, 7, 19)
        check(R.id.lstAddAttendance, 0, R.id.chkcheckstatus)
        tap(R.id.btnaddAttent_save)
        val made = server.filter("checklists", "EmployeeId" to 102, "date" to "07/19/2024")[0]
        assertEquals(listOf(true, false, false), made.getAsJsonArray("List").map { it.asJsonObject.get("Status").asBoolean })
        assertTrue(screen() is AssistantCheckListFragment)
        // Row 0 opens with all three boxes checked. Clicking box 2 clears it, so
        // ChecklistDtetailId 3 is stored as true, true, false.
        tapRow(R.id.recattendancelist, 0)
        assertTrue((0..2).all { row(R.id.lstAddAttendance, it).findViewById<CheckBox>(R.id.chkcheckstatus).isChecked })
        check(R.id.lstAddAttendance, 2, R.id.chkcheckstatus)
        tap(R.id.btnaddAttent_save)
        val list = server.filter("checklists", "ChecklistDtetailId" to 3)[0].getAsJsonArray("List")
        assertEquals(listOf(true, true, false), list.map { it.asJsonObject.get("Status").asBoolean })
        // Deleting row 1 removes ChecklistDtetailId 4 from the server.
        confirmDelete(R.id.recattendancelist, 1, R.id.btnchklsdelete)
        assertEquals("Checklist Removed Successfully.", toast())
        assertTrue(server.filter("checklists", "ChecklistDtetailId" to 4).isEmpty())
    }

    @Test
    fun profileShowsTheAssistant() {
        // The profile card shows the assistant's name, address, e-mail and bank texts, with no
        // show tap needed.
        open(R.id.cadprofile)
        assertTrue(listOf("Rahul Kulkarni", "4 Kothrud Road, Pune", "rahul.kulkarni@vidyaniketan.edu.in", "Bank of Maharashtra").all { shown(it) })
    }

    @Test
    fun emptyListsSaySo() {
        // Standard position 1 has no tests and no attendance. Each case shows its toast and sets
        // the `cadlist` card to GONE. `back` returns home, so the second card opens without a new
        // login.
        open(R.id.cadtest)
        select(R.id.spnstandard, 1)
        tap(R.id.btnshow)
        assertEquals("No test found", toast())
        assertEquals(View.GONE, v<View>(R.id.cadlist).visibility)
        back()
        tap(R.id.cadattendance)
        select(R.id.spnstandard, 1)
        tap(R.id.btnshow)
        assertEquals("No Attendance Found.", toast())
        assertEquals(View.GONE, v<View>(R.id.cadlist).visibility)
    }

    @Test
    fun attendanceForADayAlreadyTakenIsRefused() {
        // `LocalDate.toString` gives the yyyy-MM-dd form, matching dates such as 2020-07-01 shown
        // in the list.
        val today = java.time.LocalDate.now().toString()
        // Adds a sheet dated today for standard 1 and class 1, so saving another sheet for today
        // is refused.
        server.add("attendance", com.google.gson.JsonObject().apply {
            addProperty("AttendanceId", 99); addProperty("Date", today); addProperty("StandardId", 1); addProperty("ClassId", 1); add("List", com.google.gson.JsonArray())
        })
        open(R.id.cadattendance)
        tap(R.id.btnaddatt)
        tap(R.id.btnaddAttent_save)
        // The refusal appears as text in a dialog, not a toast. The screen stays open, and the
        // store keeps seven sheets, the added one included, so nothing new was sent.
        assertTrue(texts(dialog().window!!.decorView).contains("Attendance already added for $today."))
        assertTrue(screen() is AssistantAddAttendance)
        assertEquals(7, server.list("attendance").size())
    }

    @Test
    fun marksAboveTheTotalAreNotSent() {
        // The second student gets 30, above the test's total, before the first gets a valid 20.
        // The single bad value blocks the whole save, so that student's stored Marks stay 18.
        open(R.id.cadtest)
        tap(R.id.btnshow)
        tapRow(R.id.rectestlist, 0)
        type(R.id.edtmarks, "30", row(R.id.rectestlist, 1))
        type(R.id.edtmarks, "20", row(R.id.rectestlist, 0))
        tap(R.id.btnsave)
        assertEquals("Please fill correct marks", toast())
        assertEquals(18, server.filter("testMarks", "TestId" to 1)[0].getAsJsonArray("Students")[1].asJsonObject.get("Marks").asInt)
    }

    @Test
    fun formsWithAMissingFieldSendNothing() {
        // Saving a checklist with no date shows "Select Date", and the server still has two
        // checklists for employee 102.
        open(R.id.cadchecklist)
        tap(R.id.btnadd)
        tap(R.id.btnaddAttent_save)
        assertEquals("Select Date", toast())
        assertEquals(2, server.filter("checklists", "EmployeeId" to 102).size)
        // Two back presses return to the home screen. An empty lecture form then shows its toast,
        // and the lecture count stays three.
        repeat(2) { back() }
        tap(R.id.cadmsgs)
        tap(R.id.fabaddnew)
        tap(R.id.btnsave)
        assertEquals("Please select appropriate options", toast())
        assertEquals(3, server.list("lectures").size())
    }

    @Test
    fun failedCallsSaySo() {
        // The routes are replaced before login, so the very first load of each screen fails.
        server.routes["api/Assistant/GetChecklistDetailList"] = { Reply(500, SchoolServer.message("x")) }
        server.routes["api/Assistant/GetStudyMaterialDetail"] = { Reply(500, SchoolServer.message("x")) }
        open(R.id.cadchecklist)
        assertEquals("No Checklist Found.", toast())
        assertEquals(View.GONE, v<View>(R.id.cadlist).visibility)
        back()
        // The material list still loads; only the detail call for row 0 fails, with "Data Not
        // Found".
        tap(R.id.caddisci)
        tapRow(R.id.recstudymaterial, 0)
        assertEquals("Data Not Found", toast())
    }
}
