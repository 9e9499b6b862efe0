// Stand-in for the school's server: the coordinator's routes.
package stubs.server

import com.zenvino.mysecondmyinstitute.ui.AssistantAddEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantAttendanceDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantAttendanceListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantDeleteLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListResponse
import com.zenvino.mysecondmyinstitute.ui.ChapterDetail
import com.zenvino.mysecondmyinstitute.ui.CoordAddSyllabousDetailParameter
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeAddLeaveParameter
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeAddLeaveResponse
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeLeaveListParameter
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse
import com.zenvino.mysecondmyinstitute.ui.CoordGetStandardsResponse
import com.zenvino.mysecondmyinstitute.ui.CoordStandards
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailParameter
import com.zenvino.mysecondmyinstitute.ui.CoordSyllabousDetailResponse
import com.zenvino.mysecondmyinstitute.ui.CoordTestPlanParameter
import com.zenvino.mysecondmyinstitute.ui.CoordinatorTestDetailResponse
import com.zenvino.mysecondmyinstitute.ui.CoordaddSyllabousDetailsres
import com.zenvino.mysecondmyinstitute.ui.EmpLeaveStatusResponse
import com.zenvino.mysecondmyinstitute.ui.GetAddAttendanceDataResponse
import com.zenvino.mysecondmyinstitute.ui.StudentMarks
import com.zenvino.mysecondmyinstitute.ui.StandardsAndClasses
import com.zenvino.mysecondmyinstitute.ui.TeacherFutureTestResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherGetTestListResponse

private fun within(text: String?, from: String?, to: String?): Boolean = dayOf(text)!! in dayOf(from)!!..dayOf(to)!!

/** The checklist update of [collection]; its EmployeeId is the coordinator or observer sending it, so the checklist keeps its employee. */
fun updateChecklist(s: SchoolServer, collection: String, status: String): (Request) -> Any = { r ->
    val c = r.bodyAs(AssistantAddEmpCheckListParameter::class.java)
    s.filter(collection, "ChecklistDtetailId" to c.checklistDtetailId).firstOrNull()?.let {
        it.addProperty("date", usDate(c.date))
        it.add("List", SchoolServer.gson.toJsonTree(c.list))
        GetAddAttendanceDataResponse(status, "Checklist updated successfully.")
    } ?: Reply(404, SchoolServer.message("No such checklist."))
}

fun registerCoordinatorRoutes(s: SchoolServer) {
    s.routes["api/Coordinator/GetCoordinatorData"] = { r -> staffData(s, r) }
    // the standards the employee ("id") has classes in, grouped by medium
    s.routes["api/Coordinator/GetStandardsByCoordinator"] = { r ->
        val ids = s.filter("employeeSubjects", "EmployeeId" to r.str("id")).map { it.get("StandardId").asInt }.toSet()
        s.list("standards").map { it.asJsonObject }.filter { it.get("StandardId").asInt in ids }
            .groupBy { it.get("MediumId").asInt }.values.map {
                CoordGetStandardsResponse(it[0].get("MediumName").asString, it[0].get("MediumId").asInt, s.readAll(it, CoordStandards::class.java))
            }
    }
    // the employee's ("id") yearly leaves, those taken (a HALF counts 0.5) and those left
    s.routes["api/Coordinator/GetEmployeeLeaveStatus"] = { r ->
        val total = s.filter("employees", "EmployeeId" to r.str("id")).firstOrNull()?.get("TotalLeave")?.asDouble ?: 0.0
        val taken = s.filter("leaves", "EmployeeId" to r.str("id"))
        val half = taken.count { it.get("halfFull").asString.equals("HALF", true) }.toDouble()
        val used = taken.size - half / 2
        EmpLeaveStatusResponse(total, used, half, taken.size - half, total - used)
    }
    // the employees (but the caller) who teach in any of the (StandardId, ClassId) pairs sent
    s.routes["api/Coordinator/GetAssistantListByStd"] = { r ->
        val pairs = r.body.asJsonArray.map { SchoolServer.gson.fromJson(it, StandardsAndClasses::class.java) }
        val ids = s.list("employeeSubjects").map { it.asJsonObject }
            .filter { e -> pairs.any { it.standardId == e.get("StandardId").asInt && it.classId == e.get("ClassId").asInt } }
            .map { it.get("EmployeeId").asInt }.toSet() - (r.user?.get("EmployeeId")?.asInt ?: 0)
        s.list("employees").map { it.asJsonObject }.filter { it.get("EmployeeId").asInt in ids }
            .map { CoordEmployeeListResponse(it.get("Name").asString, it.get("EmployeeId").asInt) }
    }
    // the leaves of the employee "AssistantId" from "FromDate" to "ToDate"
    s.routes["api/Coordinator/GetEmployeeLeaveList"] = { r ->
        val p = r.bodyAs(CoordEmployeLeaveListParameter::class.java)
        s.readAll(s.filter("leaves", "EmployeeId" to p.assistantId).filter { within(it.get("Date").asString, p.fromDate, p.toDate) },
            CoordEmployeAddLeaveParameter::class.java)
    }
    s.routes["api/Coordinator/AddEmployeeLeave"] = { r ->
        val leave = r.bodyAs(CoordEmployeAddLeaveParameter::class.java)
        leave.employeeLeaveId = s.nextId("leaves", "EmployeeLeaveId")
        leave.date = usDate(leave.date)
        s.add("leaves", leave)
        CoordEmployeAddLeaveResponse("Success", "Leave added successfully.")
    }
    s.routes["api/Coordinator/UpdateEmployeeLeave"] = { r ->
        val leave = r.bodyAs(CoordEmployeAddLeaveParameter::class.java).apply { date = usDate(date) }
        if (s.update("leaves", "EmployeeLeaveId", leave) != null) CoordEmployeAddLeaveResponse("Success", "Leave updated successfully.")
        else Reply(404, CoordEmployeAddLeaveResponse("Fail", "No such leave."))
    }
    s.routes["api/Coordinator/RemoveEmployeeLeave"] = { r ->
        if (s.remove("leaves", "EmployeeLeaveId", r.str("id"))) CoordEmployeAddLeaveResponse("Success", "Leave removed successfully.")
        else Reply(404, CoordEmployeAddLeaveResponse("Fail", "No such leave."))
    }
    // syllabus entries: the chapters of a standard's subject completed on a day, one entry per day
    s.routes["api/Coordinator/GetSyllabusDetailListByDate"] = { r ->
        val p = r.bodyAs(CoordSyllabousDetailParameter::class.java)
        s.readAll(s.filter("syllabus", "StandardId" to p.standardid, "SubjectId" to p.subjectid)
            .filter { within(it.get("Date").asString, p.fromdate, p.todate) }, CoordSyllabousDetailResponse::class.java)
    }
    // every chapter of the standard's subject, those of the day's entry ("FromDate") marked done
    s.routes["api/Coordinator/GetSyllabusDetailList"] = { r ->
        val p = r.bodyAs(CoordSyllabousDetailParameter::class.java)
        val day = s.filter("syllabus", "StandardId" to p.standardid, "SubjectId" to p.subjectid, "Date" to usDate(p.fromdate)).firstOrNull()
        val done = day?.getAsJsonArray("List")?.map { it.asJsonObject.get("ChapterId").asInt }.orEmpty()
        CoordSyllabousDetailResponse(day?.get("SyllabusId")?.asInt ?: 0, usDate(p.fromdate), p.standardid, p.subjectid, day?.get("Note")?.asString ?: "",
            s.filter("chapters", "StandardId" to p.standardid, "SubjectId" to p.subjectid).mapTo(ArrayList()) {
                ChapterDetail(it.get("ChapterId").asInt, it.get("ChapterName").asString, it.get("ChapterId").asInt in done)
            })
    }
    // replaces the day's entry of the standard's subject
    s.routes["api/Coordinator/AddSyllabusDetail"] = { r ->
        val p = r.bodyAs(CoordAddSyllabousDetailParameter::class.java).apply { dDate = usDate(dDate) }
        s.filter("syllabus", "StandardId" to p.standardId, "SubjectId" to p.subjectId, "Date" to p.dDate)
            .forEach { s.remove("syllabus", "SyllabusId", it.get("SyllabusId")) }
        p.syllabusId = s.nextId("syllabus", "SyllabusId")
        s.add("syllabus", p)
        CoordaddSyllabousDetailsres("Success", "Syllabus added successfully.")
    }
    s.routes["api/Coordinator/RemoveSyllabusDetail"] = { r ->
        if (s.remove("syllabus", "SyllabusId", r.str("id"))) AssistantDeleteLectureDetailResponse("Success")
        else Reply(404, AssistantDeleteLectureDetailResponse("Fail"))
    }
    // the tests of the subjects held from "FromDate" to "ToDate", and whether each has a plan
    s.routes["api/Coordinator/GetFutureTests"] = { r ->
        val p = r.bodyAs(CoordTestPlanParameter::class.java)
        s.list("tests").map { it.asJsonObject }.filter { it.get("SubjectId").asInt in p.subjectId && within(it.get("Date").asString, p.date, p.todate) }
            .map { t -> s.read(t, TeacherFutureTestResponse::class.java).apply { PlanAdded = s.filter("testPlans", "TestId" to t.get("TestMasterId")).isNotEmpty() } }
    }
    // the same plan the teacher sees
    s.routes["api/Coordinator/GetTestPlanDetail"] = { r -> s.routes["api/Teacher/GetTestPlanDetail"]!!(r) }
    // the tests of a standard in a subject, or in all its subjects for SubjectId -1
    s.routes["api/Coordinator/GetTestList"] = { r ->
        s.readAll(s.filter("tests", "StandardId" to r.str("StandardId")).filter { r.int("SubjectId") == -1 || it.get("SubjectId").asInt == r.int("SubjectId") },
            TeacherGetTestListResponse::class.java)
    }
    // the marks of the test "id" in the class "ClassId"
    s.routes["api/Coordinator/GetTestMarksDetail"] = { r ->
        val marks = s.filter("testMarks", "TestId" to r.str("id")).firstOrNull()?.getAsJsonArray("Students")
            ?.filter { it.asJsonObject.get("ClassId").asString == r.str("ClassId") }.orEmpty()
        CoordinatorTestDetailResponse(r.int("id")!!, s.readAll(marks, StudentMarks::class.java))
    }
    // the attendance sheets of a class, with the count of students present and absent on each
    s.routes["api/Coordinator/AttendanceList"] = { r ->
        s.filter("attendance", "StandardId" to r.str("StandardId"), "ClassId" to r.str("ClassId")).map { a ->
            val n = names(s, a.get("StandardId"), a.get("ClassId"), null)
            val present = a.getAsJsonArray("List").count { it.asJsonObject.get("Status").asBoolean }
            AssistantAttendanceListResponse(a.get("Date").asString, n.get("MediumId").asInt, a.get("StandardId").asInt, a.get("ClassId").asInt, present,
                "${a.getAsJsonArray("List").size() - present}", n.get("MediumName").asString, n.get("StandardName").asString, n.get("ClassName").asString,
                a.get("AttendanceId").asInt)
        }
    }
    s.routes["api/Coordinator/GetAttendanceDetail"] = { r ->
        s.filter("attendance", "AttendanceId" to r.str("AttendanecId")).firstOrNull()?.let { s.read(it, AssistantAttendanceDetailResponse::class.java) }
            ?: Reply(404, SchoolServer.message("No such attendance."))
    }
    // the checklist items, none ticked, for an employee ("id") of the school
    s.routes["api/Coordinator/GetEmployeeChecklist"] = { r ->
        if (s.filter("employees", "EmployeeId" to r.str("id")).isEmpty()) emptyList<AssistantEmpCheckListResponse>()
        else s.readAll(s.list("checklistTypes"), AssistantEmpCheckListResponse::class.java)
    }
    // the checklists of an employee ("id")
    s.routes["api/Coordinator/GetChecklistDetailList"] = { r ->
        s.readAll(s.filter("checklists", "EmployeeId" to r.str("id")), AssistantAddEmpCheckListParameter::class.java)
    }
    s.routes["api/Coordinator/AddChecklistDetail"] = { r ->
        val c = r.bodyAs(AssistantAddEmpCheckListParameter::class.java)
        c.checklistDtetailId = s.nextId("checklists", "ChecklistDtetailId")
        c.date = usDate(c.date)
        s.add("checklists", c)
        GetAddAttendanceDataResponse("Success", "Checklist added successfully.")
    }
    s.routes["api/Coordinator/UpdateChecklistDetail"] = updateChecklist(s, "checklists", "Success")
    s.routes["api/Coordinator/RemoveCheckListDetail"] = { r ->
        if (s.remove("checklists", "ChecklistDtetailId", r.str("id"))) AssistantDeleteLectureDetailResponse("Success")
        else Reply(404, AssistantDeleteLectureDetailResponse("Fail"))
    }
}
