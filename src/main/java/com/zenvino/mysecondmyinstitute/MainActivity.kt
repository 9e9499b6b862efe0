/*
 * Shows the app's screens one at a time in R.id.mycontainer and handles all navigation between
 * them by hand. The bottom bar's listener passes each selected item to loadFragment. loadFragment
 * picks a screen from the login's role list in type while no role is chosen, and from currentrole
 * once one is. Screens are swapped with a plain replace, so onBackPressed maps each known screen
 * to the screen that should replace it. The companion object holds the chosen student and role,
 * which both paths read. onCreate must attach the listener before it selects the home item,
 * because that selection is what loads the first screen.
 */
package com.zenvino.mysecondmyinstitute

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.zenvino.mysecondmyinstitute.ui.GetStudentListResponse
import com.zenvino.mysecondmyinstitute.ui.home.AssistanceAttendanceList
import com.zenvino.mysecondmyinstitute.ui.home.AssistantAddAttendance
import com.zenvino.mysecondmyinstitute.ui.home.AssistantAddCheckList
import com.zenvino.mysecondmyinstitute.ui.home.AssistantAddLectureDetail
import com.zenvino.mysecondmyinstitute.ui.home.AssistantAddOrUpdateTestMarks
import com.zenvino.mysecondmyinstitute.ui.home.AssistantCheckListFragment
import com.zenvino.mysecondmyinstitute.ui.home.AssistantDashboard
import com.zenvino.mysecondmyinstitute.ui.home.AssistantDisciplineCreate
import com.zenvino.mysecondmyinstitute.ui.home.AssistantDisciplineList
import com.zenvino.mysecondmyinstitute.ui.home.AssistantEmpLeaveListFragment
import com.zenvino.mysecondmyinstitute.ui.home.AssistantHomeFragment
import com.zenvino.mysecondmyinstitute.ui.home.AssistantHomeWorkList
import com.zenvino.mysecondmyinstitute.ui.home.AssistantLectureDetail
import com.zenvino.mysecondmyinstitute.ui.home.AssistantProfile
import com.zenvino.mysecondmyinstitute.ui.home.AssistantStudyMaterial
import com.zenvino.mysecondmyinstitute.ui.home.AssistantStudyMaterialDetails
import com.zenvino.mysecondmyinstitute.ui.home.AssistantTestList
import com.zenvino.mysecondmyinstitute.ui.home.AssistantTimeTable
import com.zenvino.mysecondmyinstitute.ui.home.AssistantUpdateHomework
import com.zenvino.mysecondmyinstitute.ui.home.AssistantUpdateLectureDetail
import com.zenvino.mysecondmyinstitute.ui.home.AssitatntTimeTable
import com.zenvino.mysecondmyinstitute.ui.home.AttendanceFragment
import com.zenvino.mysecondmyinstitute.ui.home.CoordAddCheckListFragment
import com.zenvino.mysecondmyinstitute.ui.home.CoordAddSyllabousDetail
import com.zenvino.mysecondmyinstitute.ui.home.CoordAttendanceList
import com.zenvino.mysecondmyinstitute.ui.home.CoordCheckListFragment
import com.zenvino.mysecondmyinstitute.ui.home.CoordDashboard
import com.zenvino.mysecondmyinstitute.ui.home.CoordEmpAddLeaveFragment
import com.zenvino.mysecondmyinstitute.ui.home.CoordEmpLeaveFragment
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
import com.zenvino.mysecondmyinstitute.ui.home.CoordUpdateSyllabousDetail
import com.zenvino.mysecondmyinstitute.ui.home.CoordinatorTestList
import com.zenvino.mysecondmyinstitute.ui.home.CoordinatorTestMarksDetail
import com.zenvino.mysecondmyinstitute.ui.home.DisciplineFragment
import com.zenvino.mysecondmyinstitute.ui.home.HomeFragment
import com.zenvino.mysecondmyinstitute.ui.home.MessagesDetailFragment
import com.zenvino.mysecondmyinstitute.ui.home.NoNotification
import com.zenvino.mysecondmyinstitute.ui.home.NoRoleDashboard
import com.zenvino.mysecondmyinstitute.ui.home.ObserverAddObserverListFragment
import com.zenvino.mysecondmyinstitute.ui.home.ObserverDashboard
import com.zenvino.mysecondmyinstitute.ui.home.ObserverDisciplineCreate
import com.zenvino.mysecondmyinstitute.ui.home.ObserverDisciplineList
import com.zenvino.mysecondmyinstitute.ui.home.ObserverHomeFragment
import com.zenvino.mysecondmyinstitute.ui.home.ObserverObserverListFragment
import com.zenvino.mysecondmyinstitute.ui.home.ObserverProfile
import com.zenvino.mysecondmyinstitute.ui.home.ObserverUpdateCheckList
import com.zenvino.mysecondmyinstitute.ui.home.OptionsFragment
import com.zenvino.mysecondmyinstitute.ui.home.SelectStudent
import com.zenvino.mysecondmyinstitute.ui.home.StudTestPlanDetail
import com.zenvino.mysecondmyinstitute.ui.home.StudentFeedbackDetailFragment
import com.zenvino.mysecondmyinstitute.ui.home.StudentFeedbackListFragment
import com.zenvino.mysecondmyinstitute.ui.home.StudentHomeworkDetail
import com.zenvino.mysecondmyinstitute.ui.home.StudentHomeworkSelectSubject
import com.zenvino.mysecondmyinstitute.ui.home.StudentMessages
import com.zenvino.mysecondmyinstitute.ui.home.StudentProfileDashboard
import com.zenvino.mysecondmyinstitute.ui.home.StudentRatingListFragment
import com.zenvino.mysecondmyinstitute.ui.home.StudentTestDetailFragment
import com.zenvino.mysecondmyinstitute.ui.home.StudentTestPlan
import com.zenvino.mysecondmyinstitute.ui.home.StudentTestTypeListFragment
import com.zenvino.mysecondmyinstitute.ui.home.StudentTimeTable
import com.zenvino.mysecondmyinstitute.ui.home.TeacherAttendanceList
import com.zenvino.mysecondmyinstitute.ui.home.TeacherCreateHomework
import com.zenvino.mysecondmyinstitute.ui.home.TeacherCreateTest
import com.zenvino.mysecondmyinstitute.ui.home.TeacherDashboard
import com.zenvino.mysecondmyinstitute.ui.home.TeacherFeedbackListFragment
import com.zenvino.mysecondmyinstitute.ui.home.TeacherFeedbackListFragment2
import com.zenvino.mysecondmyinstitute.ui.home.TeacherFeedbackStudentListFragment
import com.zenvino.mysecondmyinstitute.ui.home.TeacherGetLectureDetails
import com.zenvino.mysecondmyinstitute.ui.home.TeacherHomeFragment
import com.zenvino.mysecondmyinstitute.ui.home.TeacherHomeWorkDetail
import com.zenvino.mysecondmyinstitute.ui.home.TeacherHomeWorkList
import com.zenvino.mysecondmyinstitute.ui.home.TeacherNoticeFragment
import com.zenvino.mysecondmyinstitute.ui.home.TeacherProfile
import com.zenvino.mysecondmyinstitute.ui.home.TeacherRatingListFragment
import com.zenvino.mysecondmyinstitute.ui.home.TeacherShowAttendance
import com.zenvino.mysecondmyinstitute.ui.home.TeacherSubjectListRatingFragment
import com.zenvino.mysecondmyinstitute.ui.home.TeacherSyllabousDetail
import com.zenvino.mysecondmyinstitute.ui.home.TeacherSyllabousListdetails
import com.zenvino.mysecondmyinstitute.ui.home.TeacherTestList
import com.zenvino.mysecondmyinstitute.ui.home.TeacherTestMarksDetail
import com.zenvino.mysecondmyinstitute.ui.home.TeacherTestPlan
import com.zenvino.mysecondmyinstitute.ui.home.TeacherTestPlanDetail
import com.zenvino.mysecondmyinstitute.ui.home.TeacherTestPlanPaperStyle
import com.zenvino.mysecondmyinstitute.ui.home.TeacherTimeTable
import com.zenvino.mysecondmyinstitute.ui.home.TeacherUpdateHomework
import com.zenvino.mysecondmyinstitute.ui.home.TeacherUpdateTest
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * A single activity for every role; each screen is a fragment placed in the same container.
 */
class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate. The AssistantDashboard back branch sets its selected item to home,
     * which runs the same listener as a tap.
     */
    lateinit var navView:BottomNavigationView
    /**
     * Every tap on a bottom bar item lands here, and so does each change of navView.selectedItemId
     * made in code.
     */
    var myitemselector=object:BottomNavigationView.OnNavigationItemSelectedListener{
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            // The menu item id is the only input. loadFragment works out the rest from type,
            // currentrole and selectedstudent.
            loadFragment(item.itemId)
            // Returning true lets the bar show the item as selected.
            return true
        }
    }
    /**
     * The launching intent's role text, filled in onCreate. loadFragment reads it only while
     * currentrole is empty. A value with at least one comma, such as "Teacher,Coordinator", counts
     * as several roles.
     */
    var type=""

    /**
     * These values belong to the class, not the instance, so they outlive a re-created
     * MainActivity for as long as the process lives.
     */
    companion object {
        var sdata:GetStudentListResponse?=null
        /**
         * The student whose screens are shown. The student back branches and the home branch pass
         * it with !!, so they throw NullPointerException if it is ever null. onCreate sets a value
         * on a fresh start.
         */
        var selectedstudent:GetStudentListResponse?=null
        /**
         * Written only by loadFragment while it works from type: true when type splits into more
         * than one role, false otherwise.
         */
        var isMultiRole:Boolean=false
        /**
         * An empty value means no role is chosen yet. Staff role names are matched ignoring case.
         * In the dashboard and profile menus, "selectrole" and "selectstudent" are compared
         * exactly.
         */
        var currentrole:String=""
    }

    /**
     * Replaces the current screen with its parent in one fixed step instead of popping a stack.
     * Each parent is built new, so it reloads its own data rather than returning to the instance
     * that was left.
     */
    override fun onBackPressed() {
        // Null when the container is empty. Null matches none of the is-branches and falls to the
        // else branch.
        var fragment = supportFragmentManager.findFragmentById(R.id.mycontainer)

        // Kotlin tries these branches top to bottom and takes the first match. A type listed
        // twice, or a subclass of a type listed earlier, only ever reaches the first matching
        // branch.
        when(fragment){

            is AssitatntTimeTable -> {
                // Assistant feature screens go back to the assistant home, not to the assistant
                // dashboard.
                val f= AssistantHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is AssistantDashboard -> navView.selectedItemId=R.id.nav_home
            is AssistantAddAttendance-> supportFragmentManager.beginTransaction().replace(R.id.mycontainer,AssistanceAttendanceList()).commit()
            is AssistantEmpLeaveListFragment ->{
                val f= AssistantHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }

            is AssistanceAttendanceList -> {
                val f= AssistantHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is AssistantProfile -> {
                val f= AssistantHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is AssistantHomeWorkList -> {
                val f= AssistantHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is AssistantLectureDetail -> {
                val f= AssistantHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }

            is AssistantStudyMaterial -> {
                val f= AssistantHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is AssistantTestList -> {
                val f= AssistantHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is AssistantTimeTable -> {
                val f= AssistantHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is AssistantAddOrUpdateTestMarks -> {
                // Editing marks goes back one level, to the test list, whose own back then goes to
                // the assistant home.
                val f= AssistantTestList()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is AssistantUpdateHomework -> {
                // After editing homework the assistant returns to the homework list, which then
                // leads to the assistant home.
                val f= AssistantHomeWorkList()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherAttendanceList -> {
                // Teacher feature lists, such as attendance, test plans, ratings, feedback, tests,
                // notices, lectures, syllabus, timetable and profile, all return to the teacher
                // home.
                val f= TeacherHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherTestPlan-> {
                val f= TeacherHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherRatingListFragment,is TeacherSubjectListRatingFragment-> {
                val f= TeacherHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherFeedbackListFragment-> {
                val f= TeacherHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherFeedbackStudentListFragment-> {
                // The feedback student list goes back to the second feedback list, which in turn
                // goes to the teacher home. Two presses reach home.
                val f= TeacherFeedbackListFragment2()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherFeedbackListFragment2-> {
                val f= TeacherHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }

            is TeacherTestPlanDetail-> supportFragmentManager.beginTransaction().replace(R.id.mycontainer, TeacherTestPlan()).commit()
            is TeacherTestPlanPaperStyle-> supportFragmentManager.beginTransaction().replace(R.id.mycontainer, TeacherTestPlanDetail(fragment.selectedtest!!)).commit()

            is TeacherShowAttendance -> supportFragmentManager.beginTransaction().replace(R.id.mycontainer,TeacherAttendanceList()).commit()
            is TeacherTestList -> {
                val f= TeacherHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherUpdateHomework -> {
                // Teachers and assistants share this edit screen. While
                // AssistantHomeFragment.loggedinassistant is set, back returns to the assistant's
                // list; otherwise it returns to the teacher's list.
                val f= if (AssistantHomeFragment.loggedinassistant == null) TeacherHomeWorkList() else AssistantHomeWorkList()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherCreateHomework -> {
                // A teacher's form goes back to the teacher's list, as after a save.
                val f= if (AssistantHomeFragment.loggedinassistant == null) TeacherHomeWorkList() else AssistantHomeWorkList()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }

            is TeacherTestMarksDetail -> supportFragmentManager.beginTransaction().replace(R.id.mycontainer,TeacherTestList()).commit()
            is TeacherUpdateTest -> supportFragmentManager.beginTransaction().replace(R.id.mycontainer,TeacherTestList()).commit()
            is TeacherNoticeFragment -> {

                // Notices open from the teacher home and go straight back to it.
                val f= TeacherHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }

            is TeacherCreateTest -> {
                // Leaving the create form goes to the test list, whether or not anything was
                // saved.
                val f= TeacherTestList()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherGetLectureDetails -> {
                val f= TeacherHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherSyllabousDetail -> {
                val f= TeacherHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherSyllabousListdetails -> supportFragmentManager.beginTransaction().replace(R.id.mycontainer, TeacherSyllabousDetail()).commit()
            is TeacherTimeTable -> {
                val f= TeacherHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherProfile -> {
                val f= TeacherHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is CoordAttendanceList -> {
                // Coordinator screens follow the same two levels. Feature lists return to
                // CoordHomeFragment, and their add, edit or detail screens return to the list.
                val f= CoordHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is CoordEmpLeaveFragment -> {
                val f= CoordHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is CoordEmpLeaveListFragment -> {
                val f= CoordHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is CoordEmpAddLeaveFragment -> {
                // Adding a leave returns to the leave list, not to the coordinator home.
                val f= CoordEmpLeaveListFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is CoordProfile -> {
                val f= CoordHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is CoordShowAttendance -> supportFragmentManager.beginTransaction().replace(R.id.mycontainer,CoordAttendanceList()).commit()
            is CoordSyllabousList -> {
                val f= CoordHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is CoordSyllabousListdetails -> supportFragmentManager.beginTransaction().replace(R.id.mycontainer, CoordSyllabousList()).commit()
            is CoordAddSyllabousDetail -> supportFragmentManager.beginTransaction().replace(R.id.mycontainer, CoordSyllabousList()).commit()
            is CoordUpdateSyllabousDetail -> supportFragmentManager.beginTransaction().replace(R.id.mycontainer, CoordSyllabousList()).commit()
            is CoordTimeTable -> {
                val f= CoordHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is CoordUpdateCheckList -> {
                // Both checklist edit screens return to the checklist. The checklist's own back
                // goes to the coordinator home, so two presses reach home.
                val f= CoordCheckListFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is CoordAddCheckListFragment -> {
                val f= CoordCheckListFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }

            is CoordCheckListFragment -> {
                val f= CoordHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is CoordTestPlanDetail-> supportFragmentManager.beginTransaction().replace(R.id.mycontainer, CoordTestPlan()).commit()
            is CoordTestPlan-> {
                // The test plan list returns home, and its detail screen above returns to this
                // list.
                val f= CoordHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is ObserverDisciplineList -> {
                // Observer screens follow the same pattern under ObserverHomeFragment.
                val f= ObserverHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is ObserverProfile -> {
                val f= ObserverHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is ObserverObserverListFragment -> {
                val f= ObserverHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is ObserverAddObserverListFragment -> {
                // Adding an observer entry returns to the observer list.
                val f= ObserverObserverListFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is ObserverDisciplineCreate -> {
                val f= ObserverDisciplineList()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is ObserverUpdateCheckList -> {
                // Updating a checklist on the observer side returns to the observer list, the same
                // parent as adding an entry.
                val f= ObserverObserverListFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherHomeWorkList -> {
                // When TeacherHomeFragment.loggedinteacher is null, back goes to the coordinator
                // home instead of the teacher home.
                val f= if (TeacherHomeFragment.loggedinteacher == null) CoordHomeFragment() else TeacherHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is TeacherHomeWorkDetail -> {
                // Homework detail returns to the teacher's homework list, whichever role opened
                // it.
                val f= TeacherHomeWorkList()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is CoordinatorTestList -> {
                // The coordinator's test list returns home, and marks detail returns to this list.
                val f= CoordHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is CoordinatorTestMarksDetail -> supportFragmentManager.beginTransaction().replace(R.id.mycontainer, CoordinatorTestList()).commit()
            is AssistantAddLectureDetail->supportFragmentManager.beginTransaction().replace(R.id.mycontainer,AssistantLectureDetail()).commit()
            is AssistantUpdateLectureDetail->supportFragmentManager.beginTransaction().replace(R.id.mycontainer,AssistantLectureDetail()).commit()
            is AssistantStudyMaterialDetails->supportFragmentManager.beginTransaction().replace(R.id.mycontainer,AssistantStudyMaterial()).commit()
            is AssistantDisciplineList-> {
                // The assistant discipline list returns home. Create goes back to the list, and
                // adding a checklist item goes back to the checklist.
                val f= AssistantHomeFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is AssistantDisciplineCreate->supportFragmentManager.beginTransaction().replace(R.id.mycontainer,AssistantDisciplineList()).commit()
            is AssistantAddCheckList->supportFragmentManager.beginTransaction().replace(R.id.mycontainer,AssistantCheckListFragment()).commit()
            is AssistantCheckListFragment->supportFragmentManager.beginTransaction().replace(R.id.mycontainer,AssistantHomeFragment()).commit()
            is StudentTimeTable -> {
                // Student feature screens rebuild the student home for selectedstudent.
                val f= HomeFragment(selectedstudent!!)
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is AttendanceFragment ->{
                val f= HomeFragment(selectedstudent!!)
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is StudentHomeworkDetail ->{
                val f= HomeFragment(selectedstudent!!)
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is StudentHomeworkSelectSubject ->{
                val f= HomeFragment(selectedstudent!!)
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is DisciplineFragment ->{
                val f= HomeFragment(selectedstudent!!)
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()
            }
            is StudentMessages ->{
                // back is ignored on this screen
            }

            is MessagesDetailFragment ->{
                // A message detail goes back to the message list. The list itself ignores back, so
                // the student leaves it through the bottom bar.
                val f= StudentMessages()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()

            }

            is StudentTestTypeListFragment ->{
                val f= HomeFragment(selectedstudent!!)
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()

            }
            is StudentTestDetailFragment ->{
                // Test details return to the test type list, whose own back then goes to the
                // student home.
                val f= StudentTestTypeListFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()

            }
            is StudentRatingListFragment ->{
                val f= HomeFragment(selectedstudent!!)
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()

            }
            is StudentFeedbackListFragment ->{
                val f= HomeFragment(selectedstudent!!)
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()

            }
            is StudentFeedbackDetailFragment ->{
                // Feedback detail returns to the feedback list, one level up.
                val f= StudentFeedbackListFragment()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()

            }
            is StudTestPlanDetail ->{
                // A test plan detail returns to the student's test plan list, which leads to the
                // student home.
                val f= StudentTestPlan()
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()

            }
            is StudentTestPlan ->{
                // Like the other student lists, the test plan list returns to the home built for
                // selectedstudent.
                val f= HomeFragment(selectedstudent!!)
                supportFragmentManager.beginTransaction().replace(R.id.mycontainer, f).commit()

            }

            is ObserverDashboard,is CoordDashboard,is AssistantHomeFragment,is TeacherDashboard,is HomeFragment,is TeacherHomeFragment
                    -> {
               // Only these top-level screens, and screens matched by no branch, reach the default
               // back handling.
               super.onBackPressed()
            }
            is StudentProfileDashboard ->{
                // back is ignored on this screen
            }
            is NoNotification ->{
                // back is ignored on this screen
            }
            else -> super.onBackPressed()


        }

    }
    /**
     * Maps a bottom bar item to a screen and shows it. A fragment already in the manager under the
     * item id as its tag is reused. Otherwise a new screen is chosen from type, currentrole and
     * selectedstudent.
     */
    fun loadFragment(itemid: Int) {
        // The when builds a screen only when the tag lookup returns null. The nav_home,
        // nav_dashboard and nav_profile branches each yield a fragment.
        val f = supportFragmentManager.findFragmentByTag(itemid.toString())?: when (itemid) {
            R.id.nav_home -> {
                // With no role chosen yet, the choice comes from the role list in type.
                if (currentrole.isEmpty()) {
                    // For example, "Teacher,Observer" splits into 2 parts, so the user picks a
                    // role in OptionsFragment; "Teacher" splits into 1 and opens the teacher home
                    // directly.
                    if (type.split(",").size > 1) {
                        isMultiRole = true
                        OptionsFragment(type)
                    } else {
                        isMultiRole = false
                        when {
                            type.equals("Teacher", true) -> TeacherHomeFragment()
                            type.equals("Assistant", true) -> AssistantHomeFragment()
                            type.equals("Coordinator", true) -> CoordHomeFragment()
                            type.equals("Observer", true) -> ObserverHomeFragment()
                            else -> if (selectedstudent == null || selectedstudent?.className?.isEmpty() ?: true) {
                                SelectStudent()
                            } else {
                                HomeFragment(selectedstudent!!)
                            }
                        }
                    }
                } else {
                    // Once a role is chosen, it decides the screen instead of type, and
                    // isMultiRole keeps its earlier value.
                    when {
                        currentrole.equals("teacher", true) -> TeacherHomeFragment()
                        currentrole.equals("assistant", true) -> AssistantHomeFragment()
                        currentrole.equals("coordinator", true) -> CoordHomeFragment()
                        currentrole.equals("Observer", true) -> ObserverHomeFragment()
                        currentrole.equals("selectrole", true) -> {
                            // Returning to role choice rebuilds the options from the stored login
                            // response. The !! throws if LoginActvity.myloginresponse was never
                            // set.
                            val myrol = LoginActvity.myloginresponse!!.myrol
                            OptionsFragment(myrol)
                        }
                        else -> if (selectedstudent == null || selectedstudent?.className?.isEmpty() ?: true) {
                            SelectStudent()
                        } else {
                            HomeFragment(selectedstudent!!)
                        }
                    }
                }
            }


            // Each staff role gets its own dashboard, and the two selection states get
            // NoRoleDashboard. Anything else, including an empty role, gets the student profile.
            R.id.nav_dashboard -> when {
                currentrole.equals("teacher",true) -> TeacherDashboard()
                currentrole.equals("assistant",true) -> AssistantDashboard()
                currentrole.equals("coordinator",true) -> CoordDashboard()
                currentrole.equals("Observer",true) -> ObserverDashboard()
                currentrole=="selectrole"-> NoRoleDashboard()
                currentrole=="selectstudent"-> NoRoleDashboard()
                else -> StudentProfileDashboard()
            }

            // Teacher, assistant, coordinator, observer and selectrole get the same NoNotification
            // screen. Every other role value, including the empty string, gets the student messages
            // screen.
            R.id.nav_profile -> when {
                // For example, currentrole "Teacher" matches here ignoring case, while
                // "SelectRole" fails the exact check below and falls to StudentMessages.
                currentrole.equals("teacher",true) -> NoNotification()
                currentrole.equals("assistant",true) -> NoNotification()
                currentrole.equals("coordinator",true) -> NoNotification()
                currentrole=="selectrole"-> NoNotification()
                currentrole.equals("Observer",true) -> NoNotification()
                else -> StudentMessages()
            }
            else -> null
        } as Fragment

        // Replaces whatever screen is in the container without adding a back stack entry. This is
        // why onBackPressed maps each screen to its parent by hand.
        f?.let { supportFragmentManager
                .beginTransaction()
                .replace(R.id.mycontainer, it)
                .commit() }
    }

    /**
     * Builds the layout, reads the role text and shows the first screen. Attaching the listener
     * and then selecting home must stay in that order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The container is rebuilt from the role's home below, so the previous screen is not
        // restored: its fragments keep their selections in constructor fields that the system's
        // no-argument re-creation cannot give back.
        super.onCreate(null)
        setContentView(R.layout.activity_main)
        // With no extras at all, type becomes "Admin"; with extras that lack the key, it becomes
        // "admin". Neither names a staff role, so both lead loadFragment to the student path.
        type=intent.extras?.getString("type","admin")?:"Admin"
        // A new session starts with no child chosen: a placeholder with an empty class name.
        if (savedInstanceState == null || selectedstudent == null) {
            // When the activity is re-created with saved state and a student already sits in the
            // companion object, that student is kept.
            selectedstudent=GetStudentListResponse(0,"","","","","","",0,0,0,"",0)
        }
       // The listener and the back branch for AssistantDashboard both need this before they can
       // run.
       navView = findViewById(R.id.nav_view)
        // The listener must be attached before the selection below, or the first screen would
        // never load.
        navView.setOnNavigationItemSelectedListener(myitemselector)
        // Selecting home runs the listener, which calls loadFragment(R.id.nav_home) to fill the
        // empty container.
        navView.selectedItemId=R.id.nav_home
    }
    /**
     * Reports whether the current default network uses cellular, Wi-Fi or Ethernet transport, and
     * logs which one matched. It checks only the transport type, not whether traffic actually gets
     * through.
     */
    fun isOnline(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Both activeNetwork and getNetworkCapabilities need API level 23 or later. With no active
        // network, the capabilities come back null.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        if (capabilities != null) {
            // The branches are tried in order, so a network that reports both cellular and Wi-Fi
            // is logged as cellular.
            when {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                    return true
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                    return true
                }
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                    Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                    return true
                }
            }
        }
        // Reached with null capabilities, or with a network whose transport is none of the three
        // checked above.
        return false
    }

}
