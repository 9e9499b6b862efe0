// Stand-in for the school's server: the teacher's routes.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvino.mysecondmyinstitute.ui.GetStudentListDataResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentListForFeedbackResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentTestMarksResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectForRatingResponse
import com.zenvino.mysecondmyinstitute.ui.GetTeacherFeedbackRatingDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetTeacherFeedbacklistResponse
import com.zenvino.mysecondmyinstitute.ui.GetTestTypeResponse
import com.zenvino.mysecondmyinstitute.ui.GetRating
import com.zenvino.mysecondmyinstitute.ui.SaveSubjectFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.SaveTeacherRepliesParameter
import com.zenvino.mysecondmyinstitute.ui.StudentMarksData
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateTestParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateTestResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetHomeworkListResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTeacherDataResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTestListResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTimeTableResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherTestDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherTestPlanDetailResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects
import com.zenvino.mysecondmyinstitute.ui.UpdateTeacherTestPlanResponse
import java.time.LocalDate

private fun Request.range() = dayOf(str("FromDate"))!!..dayOf(str("ToDate"))!!

fun registerTeacherRoutes(s: SchoolServer) {
    fun subjectName(standardId: Any?, subjectId: Any?) = s.filter("standards", "StandardId" to standardId)
        .flatMap { it.getAsJsonArray("Subjects").map { j -> j.asJsonObject } }
        .firstOrNull { it.get("SubjectId").asString == "$subjectId" }?.get("SubjectName")?.asString

    s.routes["api/Teacher/GetTeacherData"] = { r ->
        s.filter("employees", "EmployeeId" to r.str("EmployeeId")).firstOrNull()?.let {
            s.read(it, TeacherGetTeacherDataResponse::class.java).apply {
                mysubjects = s.readAll(s.filter("employeeSubjects", "EmployeeId" to r.str("EmployeeId")), TeachersSubjects::class.java)
            }
        }
    }
    s.routes["api/Teacher/GetStudentsByStandardAndClasss"] = { r ->
        s.readAll(s.filter("students", "StandardId" to r.str("StandarId"), "ClassId" to r.str("ClassId"), "Year" to r.str("Year")),
            GetStudentListDataResponse::class.java)
    }
    // the tests of the subjects on or after the date, each saying whether it has a plan
    s.routes["api/Teacher/GetFutureTests"] = { r ->
        val p = r.bodyAs(TeacherFutureTestParameter::class.java)
        s.list("tests").map { it.asJsonObject }.filter { it.get("SubjectId").asInt in p.subjectId && dayOf(it.get("Date").asString)!! >= dayOf(p.date)!! }
            .map { s.read(it, TeacherFutureTestResponse::class.java).apply { PlanAdded = s.filter("testPlans", "TestId" to testMasterId).isNotEmpty() } }
    }
    // a test's saved plan, or else its subject's chapters and the paper's headings, none chosen yet
    s.routes["api/Teacher/GetTestPlanDetail"] = { r ->
        s.filter("testPlans", "TestId" to r.str("TestId")).firstOrNull()?.let { s.read(it, TeacherTestPlanDetailResponse::class.java) }
            ?: s.filter("tests", "TestMasterId" to r.str("TestId")).firstOrNull()?.let { t ->
                s.read(JsonObject().apply {
                    add("TestId", t.get("TestMasterId"))
                    addProperty("AddedBy", 0)
                    add("Chapters", JsonArray().apply {
                        s.filter("chapters", "StandardId" to t.get("StandardId"), "SubjectId" to t.get("SubjectId")).forEach { add(it.deepCopy().apply { addProperty("Status", false) }) }
                    })
                    add("Headings", JsonArray().apply {
                        s.list("paperHeadings").forEach { add(it.deepCopy().asJsonObject.apply { addProperty("Status", false); addProperty("NoOfQuestions", 0) }) }
                    })
                }, TeacherTestPlanDetailResponse::class.java)
            }
    }
    // a test's plan (chapters and headings) is kept whole under its TestId
    s.routes["api/Teacher/UpdateTestPlan"] = { r ->
        val plan = r.bodyAs(TeacherTestPlanDetailResponse::class.java)
        s.remove("testPlans", "TestId", plan.testId)
        s.add("testPlans", plan)
        UpdateTeacherTestPlanResponse("Success")
    }
    s.routes["api/Teacher/GetTestList"] = { r ->
        s.readAll(s.filter("tests", "StandardId" to r.str("StandardId"), "SubjectId" to r.str("SubjectId")), TeacherGetTestListResponse::class.java)
    }
    s.routes["api/Teacher/GetTestTypes"] = { _ -> s.readAll(s.list("testTypes"), GetTestTypeResponse::class.java) }
    s.routes["api/Teacher/CreateTest"] = { r ->
        val p = r.bodyAs(TeacherCreateTestParameter::class.java).apply { testMasterId = s.nextId("tests", "TestMasterId") }
        s.add("tests", p)
        TeacherCreateTestResponse("Success", p.testMasterId)
    }
    // the marks of the test "id" in the class "ClassId"
    s.routes["api/Teacher/GetTestMarksDetailApi"] = { r ->
        TeacherTestDetailResponse(s.readAll(s.filter("testMarks", "TestId" to r.str("id")).flatMap { it.getAsJsonArray("Students") }
            .filter { it.asJsonObject.get("ClassId").asString == r.str("ClassId") }, StudentMarksData::class.java))
    }
    s.routes["api/Teacher/GetHomeworkList"] = { r ->
        s.readAll(s.filter("homework", "StandardId" to r.str("StandardId"), "ClassId" to r.str("ClassId"), "SubjectId" to r.str("SubjectId")),
            TeacherGetHomeworkListResponse::class.java)
    }
    s.routes["api/Teacher/GetHomworkDetail"] = { r -> s.routes["api/Assistant/GetHomworkDetail"]!!(r) }
    s.routes["api/Teacher/GetTimeTable"] = { r ->
        s.readAll(s.filter("timetable", "EmployeeId" to r.str("EmployeeId")), TeacherGetTimeTableResponse::class.java)
    }
    // the employee's lectures between the dates: "All", "Taken" or "Not Taken"
    s.routes["api/Teacher/GetLeactureDetails"] = { r ->
        s.readAll(s.filter("lectures", "EmployeeId" to r.str("EmployeeId")).filter {
            dayOf(it.get("Date").asString)!! in r.range() && (r.str("Type") == "All" || it.get("IsTaken").asBoolean == (r.str("Type") == "Taken"))
        }, TeacherGetLectureDetailResponse::class.java)
    }
    // the same lists the coordinator sees
    s.routes["api/Teacher/GetSyllabusDetailListByDate"] = { r -> s.routes["api/Coordinator/GetSyllabusDetailListByDate"]!!(r) }
    s.routes["api/Teacher/AttendanceList"] = { r -> s.routes["api/Coordinator/AttendanceList"]!!(r) }
    s.routes["api/Teacher/GetAttendanceDetail"] = { r -> s.routes["api/Coordinator/GetAttendanceDetail"]!!(r) }
    // SubjectId -1 asks for the custom feedback of the year, any other the subject feedback of the standards that teach it
    s.routes["api/Teacher/GetFeedbackList"] = { r ->
        val subjectId = r.int("SubjectId")
        s.filter("feedbacks", "Year" to r.str("Year")).mapNotNull { f ->
            val name = subjectName(f.get("StandardId"), subjectId)
            if (subjectId == -1 && f.get("FeedbackType").asString == "Custom" || f.get("FeedbackType").asString == "Subject" && name != null)
                GetTeacherFeedbacklistResponse(f.get("FeedbackId").asInt, f.get("FeedbackType").asString, f.get("FeedbackTitle").asString,
                    f.get("EndDate").asString, subjectId ?: 0, name ?: "")
            else null
        }.distinctBy { it.feedbackId }
    }
    // the class's students, each with the rating the teacher gave them in the feedback (-1 while none)
    s.routes["api/Teacher/GetStudentListForFeedback"] = { r ->
        s.filter("students", "StandardId" to r.str("StandarId"), "ClassId" to r.str("ClassId"), "Year" to r.str("Year")).map { st ->
            val g = s.filter("studentRatings", "FeedbackId" to r.str("FeedbackId"), "StudentId" to st.get("StudentId"), "SubjectId" to r.str("SubjectId"),
                "EmployeeId" to r.user!!.get("EmployeeId")).firstOrNull()
            s.read(st.deepCopy().apply { addProperty("Rating", g?.get("Reating")?.asInt ?: -1) }, GetStudentListForFeedbackResponse::class.java)
        }
    }
    // the student's marks over the year's tests in which they were present
    s.routes["api/Teacher/GetStudentTestMarks"] = { r ->
        val rows = s.list("testMarks").map { it.asJsonObject }.mapNotNull { m ->
            val st = m.getAsJsonArray("Students").map { it.asJsonObject }.firstOrNull { it.get("StudentId").asString == r.str("StudentId") && !it.get("Absent").asBoolean }
            s.filter("tests", "TestMasterId" to m.get("TestId")).firstOrNull()?.takeIf { st != null && dayOf(it.get("Date").asString)!!.year == r.int("Year") }
                ?.let { st!!.get("Marks").asInt to it.get("TotalMarks").asInt }
        }
        val total = rows.sumOf { it.second }
        val got = rows.sumOf { it.first }
        GetStudentTestMarksResponse(total, got, if (total == 0) 0.0 else got * 100.0 / total)
    }
    // the teacher's rating of a student in a feedback; a second one replaces her first
    s.routes["api/Teacher/SaveTeacherReplies"] = { r ->
        val p = r.bodyAs(SaveTeacherRepliesParameter::class.java)
        s.filter("studentRatings", "FeedbackId" to p.feedbackId, "StudentId" to p.studentId, "SubjectId" to p.subjectId, "EmployeeId" to p.employeeId).forEach { s.list("studentRatings").remove(it) }
        s.add("studentRatings", JsonObject().apply {
            addProperty("Id", s.nextId("studentRatings", "Id"))
            addProperty("FeedbackId", p.feedbackId)
            addProperty("StudentId", p.studentId)
            addProperty("SubjectId", p.subjectId)
            addProperty("EmployeeId", p.employeeId)
            addProperty("Reating", p.reating)
            addProperty("GivenDate", LocalDate.now().toString())
        })
        SaveSubjectFeedbackDetailsResponse("Success", "Reply saved")
    }
    // the subjects in which the parents rated the teacher
    s.routes["api/Teacher/GetSubjectForRating"] = { r ->
        s.filter("feedbackRatings", "EmployeeId" to r.str("EmployeeId")).map { it.get("SubjectId").asInt }.filter { it > 0 }.distinct()
            .map { id -> GetSubjectForRatingResponse(id, s.filter("employeeSubjects", "SubjectId" to id).first().get("SubjectName").asString) }
    }
    // per feedback of the type, how many parents gave the teacher each number of stars in the subject
    s.routes["api/Teacher/GetFeedbackRatingDetails"] = { r ->
        s.filter("feedbackRatings", "EmployeeId" to r.str("EmployeeId"), "SubjectId" to r.str("SubjectId")).groupBy { it.get("FeedbackId").asInt }
            .mapNotNull { (id, rows) ->
                s.filter("feedbacks", "FeedbackId" to id, "FeedbackType" to r.str("FeedbackType")).firstOrNull()?.let { f ->
                    GetTeacherFeedbackRatingDetailsResponse(id, f.get("FeedbackTitle").asString, f.get("EndDate").asString,
                        rows.groupBy { it.get("Reating").asInt }.toSortedMap().mapTo(ArrayList()) { (stars, n) -> GetRating(stars, n.size) })
                }
            }
    }
}
