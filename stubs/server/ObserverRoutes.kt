// Stand-in for the school's server: the observer's routes (its home reads the coordinator's).
package stubs.server

import com.zenvino.mysecondmyinstitute.ui.AssistantAddEmpCheckListParameter
import com.zenvino.mysecondmyinstitute.ui.AssistantDeleteLectureDetailResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantDisciplineaddResponse
import com.zenvino.mysecondmyinstitute.ui.AssistantEmpCheckListResponse
import com.zenvino.mysecondmyinstitute.ui.CoordEmployeeListResponse
import com.zenvino.mysecondmyinstitute.ui.GetAddAttendanceDataResponse
import com.zenvino.mysecondmyinstitute.ui.ObserverDisciplineAddParameter
import com.zenvino.mysecondmyinstitute.ui.ObserverDisciplineGetListResponse

private fun notFound(what: String) = Reply(404, SchoolServer.message("No such $what."))

fun registerObserverRoutes(s: SchoolServer) {
    // every employee but the caller
    s.routes["api/Observer/GetEmployeeList"] = { r ->
        s.list("employees").map { it.asJsonObject }.filter { it.get("EmployeeId").asInt != r.user?.get("EmployeeId")?.asInt }
            .map { CoordEmployeeListResponse(it.get("Name").asString, it.get("EmployeeId").asInt) }
    }
    // the discipline entries the observer ("id") added
    s.routes["api/Observer/GetDisciplineList"] = { r ->
        s.readAll(s.filter("staffDiscipline", "AddedById" to r.str("id")), ObserverDisciplineGetListResponse::class.java)
    }
    s.routes["api/Observer/AddDisciplineDetail"] = { r ->
        val d = r.bodyAs(ObserverDisciplineAddParameter::class.java)
        d.disciplineId = s.nextId("staffDiscipline", "DisciplineId")
        s.add("staffDiscipline", d)
        AssistantDisciplineaddResponse("true", "Discipline added successfully.")
    }
    s.routes["api/Observer/UpdateDisciplineDetail"] = { r ->
        s.update("staffDiscipline", "DisciplineId", r.bodyAs(ObserverDisciplineAddParameter::class.java))
            ?.let { AssistantDisciplineaddResponse("true", "Discipline updated successfully.") } ?: notFound("discipline entry")
    }
    s.routes["api/Observer/RemoveDisciplineDetail"] = { r ->
        if (s.remove("staffDiscipline", "DisciplineId", r.str("id"))) AssistantDisciplineaddResponse("true", "Discipline removed successfully.")
        else notFound("discipline entry")
    }
    // the checklist items, none ticked, for an employee ("id") of the school
    s.routes["api/Observer/GetEmployeeChecklist"] = { r ->
        if (s.filter("employees", "EmployeeId" to r.str("id")).isEmpty()) emptyList<AssistantEmpCheckListResponse>()
        else s.readAll(s.list("observationTypes"), AssistantEmpCheckListResponse::class.java)
    }
    // the checklists of an employee ("id") in the "Year"
    s.routes["api/Observer/GetChecklistDetailList"] = { r ->
        s.readAll(s.filter("observations", "EmployeeId" to r.str("id"), "Year" to r.str("Year")), AssistantAddEmpCheckListParameter::class.java)
    }
    s.routes["api/Observer/AddChecklistDetail"] = { r ->
        val c = r.bodyAs(AssistantAddEmpCheckListParameter::class.java)
        c.checklistDtetailId = s.nextId("observations", "ChecklistDtetailId")
        c.date = usDate(c.date)
        s.add("observations", c).addProperty("Year", r.user!!.get("Year").asInt)
        GetAddAttendanceDataResponse("true", "Checklist added successfully.")
    }
    s.routes["api/Observer/UpdateChecklistDetail"] = updateChecklist(s, "observations", "true")
    s.routes["api/Observer/RemoveCheckListDetail"] = { r ->
        if (s.remove("observations", "ChecklistDtetailId", r.str("id"))) AssistantDeleteLectureDetailResponse("true") else notFound("checklist")
    }
}
