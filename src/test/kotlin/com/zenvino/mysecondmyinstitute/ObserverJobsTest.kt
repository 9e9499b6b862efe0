/*
 * Drives the observer account through its discipline and checklist screens against the stub school
 * server, checking both what each screen shows and what the server's store holds afterwards. Every
 * test starts with home() and then opens a card; the private helpers find list rows by their text,
 * choose spinner entries and type remarks. settle() follows every spinner choice, so that the
 * screen has reacted before the next assertion. Failure cases swap one entry of server.routes for
 * a handler that answers 500, then check that the form or row stays and that the stored row counts
 * do not change.
 */
package com.zenvino.mysecondmyinstitute

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import com.google.gson.JsonObject
import com.zenvino.mysecondmyinstitute.ui.home.ObserverAddObserverListFragment
import com.zenvino.mysecondmyinstitute.ui.home.ObserverDisciplineCreate
import com.zenvino.mysecondmyinstitute.ui.home.ObserverDisciplineList
import com.zenvino.mysecondmyinstitute.ui.home.ObserverObserverListFragment
import com.zenvino.mysecondmyinstitute.ui.home.ObserverProfile
import com.zenvino.mysecondmyinstitute.ui.home.ObserverUpdateCheckList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.server.Reply
import stubs.server.SchoolServer
import java.text.SimpleDateFormat
import java.util.Date

// A tall screen, so that every row of each list is laid out.
@Config(qualifiers = "w360dp-h1600dp")
class ObserverJobsTest : AppTest() {
    /**
     * Logs in with the observer account; all tests here start from its home screen.
     */
    private fun home() = logIn("sunil", "sunil@123")

    /** The row (a direct child of the list [listId]) that shows [text]. */
    private fun row(listId: Int, text: String): View {
        val list = main.findViewById<ViewGroup>(listId)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { shown(text, it) }
    }

    private fun pick(spinnerId: Int, name: String) {
        val spinner = main.findViewById<Spinner>(spinnerId)
        // The match uses contains on each entry's toString, so a first name is enough; the first
        // matching position wins, and no match throws.
        spinner.setSelection((0 until spinner.count).first { spinner.adapter.getItem(it).toString().contains(name) })
        settle()
    }

    private fun type(id: Int, text: String) = main.findViewById<EditText>(id).setText(text)

    /**
     * Fetches one stored row by its id, or null once it has been removed, which is what the remove
     * tests check.
     */
    private fun discipline(id: Int) = server.filter("staffDiscipline", "DisciplineId" to id).firstOrNull()
    private fun checklist(id: Int) = server.filter("observations", "ChecklistDtetailId" to id).firstOrNull()
    /**
     * Reads the Status flag of each entry of the row's List array, in stored order; a null row
     * fails here through the !! operator.
     */
    private fun ticks(row: JsonObject?) = row!!.getAsJsonArray("List").map { it.asJsonObject.get("Status").asBoolean }

    /**
     * Opens the checklist card, chooses the employee and presses show; the default employee is the
     * one whose two seeded checklists the list, update and remove tests read.
     */
    private fun openChecklists(employee: String = "Anita") {
        tap(R.id.cadobchklist)
        assertTrue(screen() is ObserverObserverListFragment)
        pick(R.id.spnclname, employee)
        tap(R.id.btnclshow)
    }

    @Test
    fun disciplineListAndAdd() {
        home()
        tap(R.id.cadobdiscipline)
        assertTrue(screen() is ObserverDisciplineList)
        assertTrue(texts().toString(), shown("Came late to the first lecture") && shown("Rahul Kulkarni"))
        assertFalse(shown("Missed the staff meeting"))
        tap(R.id.btndcadd)
        assertTrue(screen() is ObserverDisciplineCreate && shown("Add Discipline"))
        pick(R.id.spnstudent, "Meera")
        type(R.id.edtaddremarks, "No lesson notes")
        tap(R.id.btnaddiscsave)
        // The toast confirms the save; the list is then shown again with the new remark and
        // employee name.
        assertEquals("Discipline added successfully.", toast())
        assertTrue(screen() is ObserverDisciplineList && shown("No lesson notes") && shown("Meera Joshi"))
        // single() fails if the remark was stored zero times or more than once, so a doubled save
        // would also fail here.
        val added = server.filter("staffDiscipline", "Remarks" to "No lesson notes").single()
        // EmployeeId is the employee picked in the spinner (103), while AddedById is the logged-in
        // observer (104).
        assertEquals(103, added.get("EmployeeId").asInt)
        assertEquals(104, added.get("AddedById").asInt)
        // The expected date is built from the device clock in yyyy-MM-dd form, so the test does
        // not depend on the day it runs.
        assertEquals(SimpleDateFormat("yyyy-MM-dd").format(Date()), added.get("Date").asString)
    }

    @Test
    fun disciplineUpdateKeepsEmployee() {
        home()
        tap(R.id.cadobdiscipline)
        // Tapping a row opens the same form in update mode, filled with that record's date and
        // employee.
        row(R.id.recdisclist, "Rahul Kulkarni").performClick()
        settle()
        assertTrue(screen() is ObserverDisciplineCreate && shown("Update Discipline") && shown("2024-07-15"))
        assertEquals("Rahul Kulkarni", texts(main.findViewById(R.id.spnstudent)).single())
        type(R.id.edtaddremarks, "Left the lab unlocked twice")
        tap(R.id.btnaddiscsave)
        assertEquals("Discipline updated successfully.", toast())
        assertTrue(screen() is ObserverDisciplineList && shown("Left the lab unlocked twice"))
        // Only the remark changes: record 2 keeps its employee id 102, which is the point of this
        // test.
        assertEquals(102, discipline(2)!!.get("EmployeeId").asInt)
        assertEquals("Left the lab unlocked twice", discipline(2)!!.get("Remarks").asString)
    }

    @Test
    fun disciplineRemove() {
        home()
        tap(R.id.cadobdiscipline)
        // The second argument points the tap at the delete button inside that one row; confirm()
        // then answers the confirmation dialog.
        tap(R.id.btndcdelete, row(R.id.recdisclist, "Anita Deshmukh"))
        confirm()
        assertEquals("Discipline removed successfully.", toast())
        assertFalse(shown("Came late to the first lecture"))
        assertTrue(shown("Rahul Kulkarni"))
        // Record 1 is gone from the store, while the row for the other employee stays in the list.
        assertEquals(null, discipline(1))
    }

    @Test
    fun checklistListAndAdd() {
        home()
        openChecklists()
        assertTrue(texts().toString(), shown("10-Jul-2024") && shown("12-Aug-2024"))
        tap(R.id.btnadd)
        assertTrue(screen() is ObserverAddObserverListFragment)
        pick(R.id.spnclname, "Rahul")
        tap(R.id.btnclshow)
        // Pressing show on the add screen loads the checklist items for the chosen employee.
        assertTrue(texts().toString(), shown("Lesson plan ready") && shown("Class discipline kept"))
        // Picking another employee drops the checklist fetched for the first one
        pick(R.id.spnclname, "Anita")
        // isShown is false because the card holding the earlier employee's checklist is hidden
        // after the change of employee.
        assertFalse(main.findViewById<View>(R.id.cadcolist).isShown)
        pick(R.id.spnclname, "Rahul")
        tap(R.id.btnclshow)
        // Only the second of the three items (index 1) is ticked, which is why the stored List
        // below reads false, true, false.
        main.findViewById<ViewGroup>(R.id.recattendancelist).getChildAt(1).findViewById<CheckBox>(R.id.chkcheckstatus).performClick()
        tap(R.id.btnsave)
        assertEquals("Checklist added successfully.", toast())
        assertTrue(screen() is ObserverObserverListFragment)
        // The new record takes id 4, the next id after the seeded three observations.
        val added = checklist(4)!!
        assertEquals(102, added.get("EmployeeId").asInt)
        // Checklists store their date as MM/dd/yyyy, unlike discipline records, which use
        // yyyy-MM-dd.
        assertEquals(SimpleDateFormat("MM/dd/yyyy").format(Date()), added.get("date").asString)
        assertEquals(listOf(false, true, false), ticks(added))
        pick(R.id.spnclname, "Rahul")
        tap(R.id.btnclshow)
        // The list for the same employee then holds its seeded checklist plus today's, shown in
        // dd-MMM-yyyy form.
        assertTrue(shown("22-Jul-2024") && shown(SimpleDateFormat("dd-MMM-yyyy").format(Date())))
    }

    @Test
    fun checklistUpdate() {
        home()
        openChecklists()
        row(R.id.recattendancelist, "10-Jul-2024").performClick()
        settle()
        assertTrue(screen() is ObserverUpdateCheckList)
        assertTrue(texts().toString(), shown("Update Check List") && shown("Anita Deshmukh") && shown("10-Jul-2024"))
        val boxes = main.findViewById<ViewGroup>(R.id.lstAddAttendance)
        // The seeded checklist 1 opens with items ticked true, false, true; ticking the middle one
        // gives all three true after the save.
        assertEquals(listOf(true, false, true), (0 until 3).map { boxes.getChildAt(it).findViewById<CheckBox>(R.id.chkcheckstatus).isChecked })
        boxes.getChildAt(1).findViewById<CheckBox>(R.id.chkcheckstatus).performClick()
        tap(R.id.btnaddAttent_save)
        assertEquals("Checklist updated successfully.", toast())
        assertTrue(screen() is ObserverObserverListFragment)
        assertEquals(listOf(true, true, true), ticks(checklist(1)))
        // The update changes only the ticks: employee 101 and the stored MM/dd/yyyy date stay as
        // they were.
        assertEquals(101, checklist(1)!!.get("EmployeeId").asInt)
        assertEquals("07/10/2024", checklist(1)!!.get("date").asString)
    }

    @Test
    fun checklistRemove() {
        home()
        openChecklists()
        tap(R.id.btnchklsdelete, row(R.id.recattendancelist, "12-Aug-2024"))
        confirm()
        assertEquals("CheckList Deleted", toast())
        assertFalse(shown("12-Aug-2024"))
        assertTrue(shown("10-Jul-2024"))
        // Only record 2, the tapped row, leaves the store; the other checklist stays listed.
        assertEquals(null, checklist(2))
    }

    @Test
    fun profileShowsObserver() {
        home()
        tap(R.id.cadprofile)
        assertTrue(screen() is ObserverProfile)
        assertTrue(texts().toString(), shown("Sunil Patil") && shown("8 Baner Road, Pune") && shown("sunil.patil@vidyaniketan.edu.in"))
    }

    @Test
    fun checklistListEmptyOrFailed() {
        home()
        openChecklists("Meera")
        // An employee with no checklists yields no rows, and the card holding the list stays GONE.
        assertEquals(0, main.findViewById<ViewGroup>(R.id.recattendancelist).childCount)
        assertEquals(View.GONE, main.findViewById<View>(R.id.cadcolist).visibility)
        // The swap affects only later calls, so the empty case above was served by the normal
        // route; from here the fetch answers 500.
        server.routes["api/Observer/GetChecklistDetailList"] = { Reply(500, SchoolServer.message("x")) }
        pick(R.id.spnclname, "Anita")
        tap(R.id.btnclshow)
        assertEquals("No Checklist Found.", toast())
        assertEquals(View.GONE, main.findViewById<View>(R.id.cadcolist).visibility)
    }

    @Test
    fun failedSavesStayOnForm() {
        home()
        tap(R.id.cadobdiscipline)
        tap(R.id.btndcadd)
        server.routes["api/Observer/AddDisciplineDetail"] = { Reply(500, SchoolServer.message("x")) }
        tap(R.id.btnaddiscsave)
        assertTrue(screen() is ObserverDisciplineCreate)
        // Three is the seeded number of discipline rows, so the failed save added nothing.
        assertEquals(3, server.list("staffDiscipline").size())
        // Two steps back leave the form and then the list, returning to the home screen before the
        // checklist card is opened.
        back()
        back()
        openChecklists()
        tap(R.id.btnadd)
        tap(R.id.btnclshow)
        server.routes["api/Observer/AddChecklistDetail"] = { Reply(500, SchoolServer.message("x")) }
        tap(R.id.btnsave)
        assertEquals("Could not add check list data.", toast())
        assertTrue(screen() is ObserverAddObserverListFragment)
        // After the failed add, back returns to the checklist list, and show refills it before a
        // row is opened for update.
        back()
        tap(R.id.btnclshow)
        row(R.id.recattendancelist, "10-Jul-2024").performClick()
        settle()
        server.routes["api/Observer/UpdateChecklistDetail"] = { Reply(500, SchoolServer.message("x")) }
        tap(R.id.btnaddAttent_save)
        assertEquals("Somthing Wrong....", toast())
        assertTrue(screen() is ObserverUpdateCheckList)
        // The failed update leaves the three seeded observations in the store.
        assertEquals(3, server.list("observations").size())
    }

    @Test
    fun failedRemovesKeepRows() {
        home()
        tap(R.id.cadobdiscipline)
        // This removal fails with no toast being checked; the test only requires the row to stay
        // on screen.
        server.routes["api/Observer/RemoveDisciplineDetail"] = { Reply(500, SchoolServer.message("x")) }
        tap(R.id.btndcdelete, row(R.id.recdisclist, "Anita Deshmukh"))
        confirm()
        assertTrue(shown("Came late to the first lecture"))
        back()
        openChecklists()
        server.routes["api/Observer/RemoveCheckListDetail"] = { Reply(500, SchoolServer.message("x")) }
        tap(R.id.btnchklsdelete, row(R.id.recattendancelist, "12-Aug-2024"))
        confirm()
        assertEquals("CheckList Not Delete", toast())
        assertTrue(shown("12-Aug-2024"))
        // Neither failed removal changed the store: both collections keep their three seeded rows.
        assertEquals(3, server.list("staffDiscipline").size())
        assertEquals(3, server.list("observations").size())
    }
}
