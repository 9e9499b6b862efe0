// Stand-in for the school's server: the assistant's routes.
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvino.mysecondmyinstitute.ui.AssistantAddLectureDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantAddLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantDeleteLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineAddParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineGetListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineaddResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantEmployeLeaveListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantGetHomeworkListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantGetStudentsByStandardAndClassResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTeacherResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantGetTimeTableResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantHomeworkDetailsListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantLectureDetailParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantStudentMarksData
import com.zenvino.mysecondmyinstitute.ui.AssistantStudyMaterialListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantStudyMaterialdetailsResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantTestListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantTestMarkDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateHomeworkDetailsListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateHomeworkDetailsListResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateStudyMaterialdetailsParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateStudyMaterialdetailsResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateTestMarksParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantUpdateTestMarksResponse
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeAddLeaveParameter
import com.zenvino.mysecondmyinstitute.ui.GetAddAttendanceDataParameter
import com.zenvino.mysecondmyinstitute.ui.GetAddAttendanceDataResponse
import com.zenvino.mysecondmyinstitute.ui.HomeworkMaster
import com.zenvino.mysecondmyinstitute.ui.StudentCount
import com.zenvino.mysecondmyinstitute.ui.StudentList
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateHomeworkParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherCreateHomeworkResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherDeleteHomeworkResponse
import com.zenvino.mysecondmyinstitute.ui.TeacherUpdateHomeworkParameter
import com.zenvino.mysecondmyinstitute.ui.TeacherUpdateHomeworkResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

/** An employee's profile, subjects and the boys and girls of each of their classes in the request's Year. */
fun staffData(s: SchoolServer, r: Request): AssistantGetAssistantDataResponse? {
    val employee = s.filter("employees", "EmployeeId" to r.str("EmployeeId")).firstOrNull() ?: return null
    val rows = s.filter("employeeSubjects", "EmployeeId" to r.str("EmployeeId"))
    val counts = rows.distinctBy { it.get("ClassId").asInt }.mapTo(ArrayList()) { c ->
        val students = s.filter("students", "ClassId" to c.get("ClassId"), "Year" to r.str("Year"))
        StudentCount(c.get("StandardName").asString, c.get("MediumName").asString, c.get("ClassName").asString,
            students.count { it.get("Gender").asString == "M" }, students.count { it.get("Gender").asString == "F" })
    }
    return s.read(employee, AssistantGetAssistantDataResponse::class.java).apply {
        mysubjects = s.readAll(rows, TeachersSubjects::class.java)
        myclassdetail = counts
    }
}

/** The names of a standard, class and subject, as the lists read them. */
fun names(s: SchoolServer, standardId: Any?, classId: Any?, subjectId: Any?): JsonObject {
    val std = s.filter("standards", "StandardId" to standardId).first()
    return JsonObject().apply {
        listOf("MediumId", "MediumName", "StandardName").forEach { add(it, std.get(it)) }
        addProperty("ClassName", std.getAsJsonArray("Classes").map { it.asJsonObject }.firstOrNull { it.get("ClassId").asString == "$classId" }?.get("ClassName")?.asString ?: "")
        addProperty("SubjectName", std.getAsJsonArray("Subjects").map { it.asJsonObject }.firstOrNull { it.get("SubjectId").asString == "$subjectId" }?.get("SubjectName")?.asString ?: "")
    }
}

private fun JsonObject.putAll(o: JsonObject) = apply { o.entrySet().forEach { add(it.key, it.value) } }

fun registerAssistantRoutes(s: SchoolServer) {
    s.routes["api/Assistant/GetAssistantData"] = { r -> staffData(s, r) }
    // the subjects of the standard "Id"
    s.routes["api/Assistant/GetSubjects"] = { r ->
        s.filter("standards", "StandardId" to r.str("Id")).flatMap { std ->
            std.getAsJsonArray("Subjects").map { s.read(it.asJsonObject.deepCopy().putAll(std).apply { remove("Classes"); remove("Subjects") }, TeachersSubjects::class.java) }
        }
    }
    s.routes["api/Assistant/GetStudentsByStandardAndClass"] = { r ->
        s.readAll(s.filter("students", "StandardId" to r.str("StandardId"), "ClassId" to r.str("ClassId"), "Year" to r.str("Year")),
            AssistantGetStudentsByStandardAndClassResponse::class.java)
    }
    s.routes["api/Assistant/GetTimeTable"] = { r ->
        s.readAll(s.filter("timetable", "StandardId" to r.str("StandardId"), "ClassId" to r.str("ClassId")), AssistantGetTimeTableResponse::class.java)
    }
    // homework rows keep the ids of the students who submitted under "Submitted"
    s.routes["api/Assistant/CreateHomework"] = { r ->
        val p = r.bodyAs(TeacherCreateHomeworkParameter::class.java).apply { homeworkId = s.nextId("homework", "HomeworkId") }
        s.add("homework", SchoolServer.gson.toJsonTree(p).asJsonObject.putAll(names(s, p.standardId, p.classId, p.subjectId)))
        TeacherCreateHomeworkResponse("Success", "Homework Created Successfully")
    }
    s.routes["api/Assistant/UpdateHomework"] = { r ->
        val p = r.bodyAs(TeacherUpdateHomeworkParameter::class.java)
        TeacherUpdateHomeworkResponse(if (s.update("homework", "HomeworkId", p) == null) "Fail" else "Success", p.homeworkId)
    }
    s.routes["api/Assistant/DeleteHomeworkDetail"] = { r ->
        if (s.remove("homework", "HomeworkId", r.str("id"))) TeacherDeleteHomeworkResponse("Success", "Homework Deleted")
        else TeacherDeleteHomeworkResponse("Fail", "Homework Not Found")
    }
    // the homework "id" with each student of its class and whether they submitted it
    s.routes["api/Assistant/GetHomworkDetail"] = { r ->
        s.filter("homework", "HomeworkId" to r.str("id")).firstOrNull()?.let { h ->
            val done = h.getAsJsonArray("Submitted")?.map { it.asInt }.orEmpty()
            AssistantHomeworkDetailsListResponse(
                s.read(h.deepCopy().apply { add("HomeWorkId", get("HomeworkId")) }, HomeworkMaster::class.java), h.get("SubjectName").asString,
                s.filter("students", "StandardId" to h.get("StandardId"), "ClassId" to h.get("ClassId")).mapTo(ArrayList()) {
                    StudentList(it.get("RollNo").asString, it.get("StudentId").asInt, it.get("StudentName").asString, it.get("StudentId").asInt in done)
                })
        }
    }
    s.routes["api/Assistant/UpdateHomeworkDetail"] = { r ->
        val p = r.bodyAs(AssistantUpdateHomeworkDetailsListParameter::class.java)
        val h = s.filter("homework", "HomeworkId" to p.homeworkMaster.homeWID).firstOrNull()
        h?.add("Submitted", JsonArray().apply { p.students.filter { it.status }.forEach { add(it.studentId) } })
        AssistantUpdateHomeworkDetailsListResponse(if (h == null) "Fail" else "Success", if (h == null) "Homework Not Found" else "Homework Updated Successfully")
    }
    // lectures of each (standard, class, from, to) asked for
    s.routes["api/Assistant/GetLectureDetailList"] = { r ->
        r.body.asJsonArray.map { SchoolServer.gson.fromJson(it, AssistantLectureDetailParameter::class.java) }.flatMap { p ->
            s.filter("lectures", "StandardId" to p.standardId, "ClassId" to p.classId)
                .filter { dayOf(it.get("Date").asString)!! in dayOf(p.fromdate)!!..dayOf(p.todate)!! }
        }.let { s.readAll(it, AssistantLectureDetailResponse::class.java) }
    }
    s.routes["api/Assistant/GetEmployeeLeaveStatus"] = { r -> s.routes["api/Coordinator/GetEmployeeLeaveStatus"]!!(r) }
    s.routes["api/Assistant/GetHomeworkList"] = { r ->
        r.body.asJsonArray.flatMap { p -> s.filter("homework", "StandardId" to p.asJsonObject.get("StandardId"), "ClassId" to p.asJsonObject.get("ClassId")) }
            .let { s.readAll(it, AssistantGetHomeworkListResponse::class.java) }
    }
    // attendance sheets are kept as the coordinator reads them
    s.routes["api/Assistant/AttendanceList"] = { r -> s.routes["api/Coordinator/AttendanceList"]!!(r) }
    s.routes["api/Assistant/GetAttendanceDetail"] = { r -> s.routes["api/Coordinator/GetAttendanceDetail"]!!(r) }
    s.routes["api/Assistant/GetStudentsByStandardAndClasss"] = { r -> s.routes["api/Teacher/GetStudentsByStandardAndClasss"]!!(r) }
    // one sheet per class and day
    s.routes["api/Assistant/AddAttendance"] = { r ->
        val p = r.bodyAs(GetAddAttendanceDataParameter::class.java)
        val day = dayOf(p.date).toString()
        if (s.filter("attendance", "StandardId" to p.standardId, "ClassId" to p.classId, "Date" to day).isNotEmpty())
            GetAddAttendanceDataResponse("Error", "Attendance already added for $day.")
        else {
            s.add("attendance", SchoolServer.gson.toJsonTree(p).asJsonObject.apply {
                addProperty("AttendanceId", s.nextId("attendance", "AttendanceId")); addProperty("Date", day)
                addProperty("StandardId", p.standardId.toInt()); addProperty("ClassId", p.classId.toInt())
            })
            GetAddAttendanceDataResponse("Success", "Attendance Added Successfully.")
        }
    }
    s.routes["api/Assistant/UpdateAttendance"] = { r ->
        s.filter("attendance", "AttendanceId" to r.str("AttendanceId")).firstOrNull()?.let {
            it.add("List", r.body.asJsonObject.get("List"))
            GetAddAttendanceDataResponse("Success", "Attendance Updated Successfully.")
        } ?: Reply(404, SchoolServer.message("No such attendance."))
    }
    // the tests of a standard in a subject, or in all its subjects for SubjectId -1
    s.routes["api/Assistant/GetTestList"] = { r ->
        s.filter("tests", "StandardId" to r.str("StandardId")).filter { r.int("SubjectId") == -1 || it.get("SubjectId").asInt == r.int("SubjectId") }
            .map { s.read(it.deepCopy().apply { add("SujbectId", get("SubjectId")) }, AssistantTestListResponse::class.java) }
    }
    // every student of the class "ClassId" with the marks entered for the test "Id" (0 when none)
    s.routes["api/Assistant/GetTestMarksDetail"] = { r ->
        val marks = s.filter("testMarks", "TestId" to r.str("Id")).flatMap { it.getAsJsonArray("Students").map { m -> m.asJsonObject } }
        AssistantTestMarkDetailResponse(r.int("Id")!!, s.filter("students", "ClassId" to r.str("ClassId")).mapTo(ArrayList()) { st ->
            marks.firstOrNull { it.get("StudentId").asInt == st.get("StudentId").asInt }?.let { s.read(it, AssistantStudentMarksData::class.java) }
                ?: AssistantStudentMarksData(st.get("RollNo").asString, st.get("StudentId").asInt, st.get("StudentName").asString, 0, false, st.get("ClassId").asInt)
        })
    }
    s.routes["api/Assistant/UpdateTestMarks"] = { r ->
        val p = r.bodyAs(AssistantUpdateTestMarksParameter::class.java)
        val row = s.filter("testMarks", "TestId" to p.testId).firstOrNull() ?: s.add("testMarks", JsonObject().apply { addProperty("TestId", p.testId); add("Students", JsonArray()) })
        val kept = row.getAsJsonArray("Students").filter { m -> p.students.none { it.studentid == m.asJsonObject.get("StudentId").asInt } }
        row.add("Students", JsonArray().apply { kept.forEach { add(it) }; p.students.forEach { add(SchoolServer.gson.toJsonTree(it)) } })
        AssistantUpdateTestMarksResponse("Marks Updated Successfully.")
    }
    // the teachers (coordinators teach too) of the "Standards" sent, each with their subjects there
    s.routes["api/Assistant/GetTeacherList"] = { r ->
        val stds = r.body.asJsonObject.getAsJsonArray("Standards").map { it.asInt }
        val teachers = s.list("users").map { it.asJsonObject }.filter { u -> u.getAsJsonArray("Roles").any { it.asString in listOf("Teacher", "Coordinator") } }.map { it.get("EmployeeId").asInt }
        s.list("employeeSubjects").map { it.asJsonObject }.filter { it.get("StandardId").asInt in stds && it.get("EmployeeId").asInt in teachers }
            .groupBy { it.get("EmployeeId").asInt }.map { (id, rows) ->
                AssistantGetTeacherResponse(id, s.filter("employees", "EmployeeId" to id).first().get("Name").asString, s.readAll(rows, TeachersSubjects::class.java))
            }
    }
    s.routes["api/Assistant/AddLectureDetail"] = { r ->
        val p = r.bodyAs(AssistantAddLectureDetailParameter::class.java).apply { lectureDetailId = s.nextId("lectures", "LectureDetailId"); fromdate = dayOf(fromdate).toString() }
        s.read(s.add("lectures", p), AssistantAddLectureDetailResponse::class.java).apply { strStatus = "Success"; strMessage = "Lecture Added Successfully." }
    }
    s.routes["api/Assistant/UpdateLectureDetail"] = { r ->
        val p = r.bodyAs(AssistantAddLectureDetailParameter::class.java).apply { fromdate = dayOf(fromdate).toString() }
        s.update("lectures", "LectureDetailId", p)?.let { s.read(it, AssistantAddLectureDetailResponse::class.java).apply { strStatus = "Success"; strMessage = "Lecture Updated Successfully." } }
            ?: Reply(404, SchoolServer.message("No such lecture."))
    }
    s.routes["api/Assistant/RemoveLecureDetail"] = { r ->
        if (s.remove("lectures", "LectureDetailId", r.str("id"))) AssistantDeleteLectureDetailResponse("Success") else Reply(404, AssistantDeleteLectureDetailResponse("Fail"))
    }
    // study material rows keep the ids of the students who received it under "Received"
    s.routes["api/Assistant/GetStudyMaterialList"] = { r ->
        val stds = r.body.asJsonObject.getAsJsonArray("Standards").map { it.asInt }
        s.readAll(s.list("studyMaterials").filter { it.asJsonObject.get("StandardId").asInt in stds }, AssistantStudyMaterialListResponse::class.java)
    }
    s.routes["api/Assistant/GetStudyMaterialDetail"] = { r ->
        s.filter("studyMaterials", "MaterialId" to r.str("Id")).firstOrNull()?.let { m ->
            val got = m.getAsJsonArray("Received").map { it.asInt }
            AssistantStudyMaterialdetailsResponse(m.get("MaterialId").asInt, s.filter("students", "ClassId" to r.str("ClassId")).mapTo(ArrayList()) {
                StudentList(it.get("RollNo").asString, it.get("StudentId").asInt, it.get("StudentName").asString, it.get("StudentId").asInt in got)
            })
        } ?: Reply(404, SchoolServer.message("No such study material."))
    }
    s.routes["api/Assistant/UpdateStudyMaterialDetail"] = { r ->
        val p = r.bodyAs(AssistantUpdateStudyMaterialdetailsParameter::class.java)
        s.filter("studyMaterials", "MaterialId" to p.materialId).firstOrNull()?.let { m ->
            val others = m.getAsJsonArray("Received").map { it.asInt }.filter { id -> p.students.none { it.studentId == id } }
            m.add("Received", JsonArray().apply { (others + p.students.filter { it.status }.map { it.studentId }).forEach { add(it) } })
            AssistantUpdateStudyMaterialdetailsResponse("Success", "Study Material Updated Successfully.")
        } ?: Reply(404, SchoolServer.message("No such study material."))
    }
    // the caller's ("id") leaves from "FromDate" to "ToDate" of the "Type" FULL, HALF or All
    s.routes["api/Assistant/GetOwnLeaveList"] = { r ->
        val p = r.bodyAs(AssistantEmployeLeaveListParameter::class.java)
        s.readAll(s.filter("leaves", "EmployeeId" to p.employeeId).filter {
            dayOf(it.get("Date").asString)!! in dayOf(p.fromDate)!!..dayOf(p.toDate)!! && (p.type == "All" || it.get("halfFull").asString.equals(p.type, true))
        }, CoordEmployeAddLeaveParameter::class.java)
    }
    // the discipline entries the employee ("id") added
    s.routes["api/Assistant/GetDisciplineList"] = { r ->
        s.readAll(s.filter("discipline", "EmployeeId" to r.str("id")), AssistantDisciplineGetListResponse::class.java)
    }
    s.routes["api/Assistant/AddDisciplineDetail"] = { r ->
        s.add("discipline", r.bodyAs(AssistantDisciplineAddParameter::class.java).apply { disciplineId = s.nextId("discipline", "DisciplineId") })
        AssistantDisciplineaddResponse("Success", "Discipline Added Successfully.")
    }
    s.routes["api/Assistant/UpdateDisciplineDetail"] = { r ->
        s.update("discipline", "DisciplineId", r.bodyAs(AssistantDisciplineAddParameter::class.java))
            ?.let { AssistantDisciplineaddResponse("Success", "Discipline Updated Successfully.") } ?: Reply(404, SchoolServer.message("No such discipline entry."))
    }
    s.routes["api/Assistant/RemoveDisciplineDetail"] = { r ->
        if (s.remove("discipline", "DisciplineId", r.str("id"))) AssistantDisciplineaddResponse("Success", "Discipline Removed Successfully.")
        else Reply(404, SchoolServer.message("No such discipline entry."))
    }
    // checklists are kept as the coordinator reads them, by employee ("id")
    for (route in listOf("GetChecklistDetailList", "GetEmployeeChecklist", "AddChecklistDetail", "UpdateChecklistDetail"))
        s.routes["api/Assistant/$route"] = { r -> s.routes["api/Coordinator/$route"]!!(r) }
    s.routes["api/Assistant/RemoveCheckListDetail"] = { r ->
        if (s.remove("checklists", "ChecklistDtetailId", r.str("id"))) GetAddAttendanceDataResponse("Success", "Checklist Removed Successfully.")
        else Reply(404, SchoolServer.message("No such checklist."))
    }
}
