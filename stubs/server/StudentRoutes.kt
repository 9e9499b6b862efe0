// Stand-in for the school's server: the parent/student routes.
package stubs.server

import com.google.gson.JsonObject
import com.zenvino.mysecondmyinstitute.ui.EmpList
import com.zenvino.mysecondmyinstitute.ui.GetAttendanceResponse
import com.zenvino.mysecondmyinstitute.ui.GetClassFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetCustomFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetDisciplineDetailResponse
import com.zenvino.mysecondmyinstitute.ui.GetFeedbackRatingDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetFeedbacklistResponse
import com.zenvino.mysecondmyinstitute.ui.GetHomeworkDetailResponse
import com.zenvino.mysecondmyinstitute.ui.GetRatingListResponse
import com.zenvino.mysecondmyinstitute.ui.GetStudentListResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectForRatingResponse
import com.zenvino.mysecondmyinstitute.ui.GetSubjectsResponse
import com.zenvino.mysecondmyinstitute.ui.GetTestTypeResponse
import com.zenvino.mysecondmyinstitute.ui.GetTestsResultResponse
import com.zenvino.mysecondmyinstitute.ui.SaveCustomFeedbackDetailsParameter
import com.zenvino.mysecondmyinstitute.ui.SaveSubjectFeedbackDetailsResponse
import com.zenvino.mysecondmyinstitute.ui.StudTestPlanParameter
import com.zenvino.mysecondmyinstitute.ui.StudentGetNoticeResponse
import com.zenvino.mysecondmyinstitute.ui.StudentGetTimeTableResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestResponse
import java.time.format.TextStyle
import java.util.Locale

private fun Request.range() = dayOf(str("FromDate"))!!..dayOf(str("ToDate"))!!

fun registerStudentRoutes(s: SchoolServer) {
    fun student(id: Any?) = s.filter("students", "StudentId" to id).first()
    fun employee(id: Any?) = s.filter("employees", "EmployeeId" to id).firstOrNull()?.get("Name")?.asString ?: ""
    fun subjects(standardId: Any?) = s.filter("standards", "StandardId" to standardId).flatMap { it.getAsJsonArray("Subjects").map { j -> j.asJsonObject } }
    fun subjectName(standardId: Any?, subjectId: Any?) =
        subjects(standardId).firstOrNull { it.get("SubjectId").asString == "$subjectId" }?.get("SubjectName")?.asString ?: ""
    // the parent's rating of an employee (0 for the feedback itself) in one feedback, -1 while not given
    fun rating(feedbackId: Any?, studentId: Any?, subjectId: Any?, employeeId: Any?) = s.filter("feedbackRatings",
        "FeedbackId" to feedbackId, "StudentId" to studentId, "SubjectId" to subjectId, "EmployeeId" to employeeId)
        .firstOrNull()?.get("Reating")?.asInt ?: -1

    // the parent's children: "id" is the parent's UserId
    s.routes["api/Student/GetStudentList"] = { r ->
        s.readAll(s.filter("students", "ParentUserId" to r.str("id")), GetStudentListResponse::class.java)
    }
    s.routes["api/Student/GetNotice"] = { r ->
        s.readAll(s.filter("notices", "ClassId" to r.str("ClassId"), "Year" to r.str("Year")), StudentGetNoticeResponse::class.java)
    }
    // each rating replaces the one the student gave the same employee, subject and class in that feedback
    s.routes["api/Student/SaveCustomFeedbackDetails"] = { r ->
        r.body.asJsonArray.map { SchoolServer.gson.fromJson(it, SaveCustomFeedbackDetailsParameter::class.java) }.forEach { p ->
            val old = s.filter("feedbackRatings", "FeedbackId" to p.feedbackId, "StudentId" to p.studentId,
                "SubjectId" to p.subjectId, "ClassId" to p.classId, "EmployeeId" to p.employeeId).firstOrNull()
            if (old != null) old.addProperty("Reating", p.reating)
            else s.add("feedbackRatings", p.apply { id = s.nextId("feedbackRatings", "Id") })
        }
        SaveSubjectFeedbackDetailsResponse("Success", "Feedback saved successfully")
    }
    // a day's presence in each attendance sheet of the student's class taken between the dates
    s.routes["api/Student/GetAttendance"] = { r ->
        val st = student(r.str("StudentId"))
        s.filter("attendance", "StandardId" to st.get("StandardId"), "ClassId" to st.get("ClassId"))
            .filter { dayOf(it.get("Date").asString)!! in r.range() }.sortedBy { dayOf(it.get("Date").asString) }
            .mapNotNull { a ->
                val day = dayOf(a.get("Date").asString)!!
                a.getAsJsonArray("List").map { it.asJsonObject }.firstOrNull { it.get("StudentId").asString == st.get("StudentId").asString }
                    ?.let { GetAttendanceResponse(day.toString(), it.get("Status").asBoolean, day.month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)) }
            }
    }
    s.routes["api/Student/GetTestTypes"] = { _ -> s.readAll(s.list("testTypes"), GetTestTypeResponse::class.java) }
    // the subjects of the standard "id"
    s.routes["api/Student/GetSubjects"] = { r -> s.readAll(subjects(r.str("id")), GetSubjectsResponse::class.java) }
    // the student's marks in the tests of a type and subject held between the dates
    s.routes["api/Student/GetTestsResult"] = { r ->
        s.filter("tests", "SubjectId" to r.str("SubjectId"), "TestTypeId" to r.str("TestTypeId"))
            .filter { dayOf(it.get("Date").asString)!! in r.range() }
            .mapNotNull { t ->
                s.filter("testMarks", "TestId" to t.get("TestMasterId")).flatMap { it.getAsJsonArray("Students").map { m -> m.asJsonObject } }
                    .firstOrNull { it.get("StudentId").asString == r.str("StudentId") }?.let { m ->
                    val total = t.get("TotalMarks").asInt
                    GetTestsResultResponse(m.get("Marks").asString, m.get("Absent").asBoolean, t.get("SubjectName").asString, t.get("TestTypeName").asString,
                        t.get("Date").asString, total, if (total == 0) 0.0 else m.get("Marks").asDouble * 100 / total, t.get("TestTypeId").asInt)
                }
            }
    }
    // the homework of the student's class in a subject given between the dates; Status is true while it is not submitted
    s.routes["api/Student/GetHomeworkDetail"] = { r ->
        val st = student(r.str("StudentId"))
        s.filter("homework", "StandardId" to st.get("StandardId"), "ClassId" to st.get("ClassId"), "SubjectId" to r.str("SubjectId"))
            .filter { dayOf(it.get("GivenDate").asString)!! in r.range() }
            .map { h ->
                val done = h.getAsJsonArray("Submitted")?.any { it.asString == st.get("StudentId").asString } ?: false
                GetHomeworkDetailResponse(!done, employee(h.get("EmployeeId")), h.get("GivenDate").asString, h.get("SubjectName").asString,
                    h.get("SubmissionDate").asString, h.get("Remarks").asString)
            }
    }
    s.routes["api/Student/GetDisciplineDetail"] = { r ->
        s.filter("discipline", "StudentId" to r.str("StudentId")).filter { dayOf(it.get("Date").asString)!! in r.range() }
            .map { GetDisciplineDetailResponse(it.get("Date").asString, employee(it.get("EmployeeId")), it.get("Remarks").asString) }
    }
    s.routes["api/Student/GetTimeTable"] = { r ->
        s.readAll(s.filter("timetable", "StandardId" to r.str("StandardId"), "ClassId" to r.str("ClassId")), StudentGetTimeTableResponse::class.java)
    }
    // the tests of the subjects held between the dates
    s.routes["api/Student/GetFutureTests"] = { r ->
        val p = r.bodyAs(StudTestPlanParameter::class.java)
        val days = dayOf(p.date)!!..dayOf(p.todate)!!
        s.readAll(s.list("tests").map { it.asJsonObject }.filter { it.get("SubjectId").asInt in p.subjectId && dayOf(it.get("Date").asString)!! in days },
            TeacherFutureTestResponse::class.java)
    }
    // the same plan the teacher sees
    s.routes["api/Student/GetTestPlanDetail"] = { r -> s.routes["api/Teacher/GetTestPlanDetail"]!!(r) }
    // the feedback a class is asked for in a year
    s.routes["api/Student/GetFeedbackList"] = { r ->
        s.readAll(s.filter("feedbacks", "StandardId" to r.str("StandardId"), "ClassId" to r.str("ClassId"), "Year" to r.str("Year")),
            GetFeedbacklistResponse::class.java)
    }
    // the class teachers of the student's class, each with the student's rating
    s.routes["api/Student/GetClassFeedbackDetails"] = { r ->
        val f = s.filter("feedbacks", "FeedbackId" to r.str("FeedbackId")).first()
        val st = student(r.str("StudentId"))
        val emps = s.filter("employeeSubjects", "ClassId" to st.get("ClassId")).distinctBy { it.get("EmployeeId").asInt }
            .mapTo(ArrayList()) { e -> EmpList(e.get("EmployeeId").asInt, employee(e.get("EmployeeId")), rating(f.get("FeedbackId"), st.get("StudentId"), 0, e.get("EmployeeId"))) }
        listOf(GetClassFeedbackDetailsResponse(f.get("FeedbackId").asInt, f.get("FeedbackType").asString, st.get("ClassId").asInt, st.get("ClassName").asString, emps))
    }
    // each subject of the class with its teachers and the student's rating of each
    s.routes["api/Student/GetSubjectFeedbackDetails"] = { r ->
        val f = s.filter("feedbacks", "FeedbackId" to r.str("FeedbackId")).first()
        s.filter("employeeSubjects", "ClassId" to r.str("ClassId")).groupBy { it.get("SubjectId").asInt }.map { (subjectId, rows) ->
            GetSubjectFeedbackDetailsResponse(f.get("FeedbackId").asInt, f.get("FeedbackType").asString, subjectId, rows[0].get("SubjectName").asString,
                rows.distinctBy { it.get("EmployeeId").asInt }.mapTo(ArrayList()) { e ->
                    EmpList(e.get("EmployeeId").asInt, employee(e.get("EmployeeId")), rating(f.get("FeedbackId"), r.str("StudentId"), subjectId, e.get("EmployeeId")))
                })
        }
    }
    s.routes["api/Student/GetCustomFeedbackDetails"] = { r ->
        s.filter("feedbacks", "FeedbackId" to r.str("FeedbackId")).firstOrNull()?.let { f ->
            GetCustomFeedbackDetailsResponse(f.get("FeedbackId").asInt, f.get("FeedbackType").asString, f.get("FeedbackTitle").asString,
                rating(f.get("FeedbackId"), r.str("StudentId"), 0, 0))
        } ?: Reply(404, SchoolServer.message("No such feedback."))
    }
    // the ratings the teachers gave the student, with their feedback's type and title
    fun ratings(studentId: String?): List<JsonObject> = s.filter("studentRatings", "StudentId" to studentId).map { g ->
        val f = s.filter("feedbacks", "FeedbackId" to g.get("FeedbackId")).first()
        val st = student(studentId)
        g.deepCopy().apply {
            addProperty("Name", st.get("StudentName").asString)
            add("FeedbackType", f.get("FeedbackType"))
            add("FeedbackName", f.get("FeedbackTitle"))
            addProperty("SubjectName", subjectName(st.get("StandardId"), g.get("SubjectId")))
            add("Rating", g.get("Reating"))
            addProperty("GivenBy", employee(g.get("EmployeeId")))
            addProperty("GivenDateStr", get("GivenDate").asString)
        }
    }
    s.routes["api/Student/GetFeedbackForRating"] = { r ->
        ratings(r.str("StudentId")).map { it.get("FeedbackType").asString }.distinct().map { GetRatingListResponse(it) }
    }
    s.routes["api/Student/GetSubjectForRating"] = { r ->
        ratings(r.str("StudentId")).filter { it.get("FeedbackType").asString == "Subject" }.distinctBy { it.get("SubjectId").asInt }
            .map { GetSubjectForRatingResponse(it.get("SubjectId").asInt, it.get("SubjectName").asString) }
    }
    // SubjectId -1 asks for every subject
    s.routes["api/Student/GetFeedbackRatingDetails"] = { r ->
        s.readAll(ratings(r.str("StudentId")).filter { it.get("FeedbackType").asString.equals(r.str("FeedbackType"), true) &&
            (r.int("SubjectId") == -1 || it.get("SubjectId").asInt == r.int("SubjectId")) }, GetFeedbackRatingDetailsResponse::class.java)
    }
}
