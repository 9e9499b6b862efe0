// Stand-in for the school's server: the assistant's routes.
package stubs.server

import com.zenvino.mysecondmyinstitute.ui.AssistantGetAssistantDataResponse
import com.zenvino.mysecondmyinstitute.ui.StudentCount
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

fun registerAssistantRoutes(s: SchoolServer) {
    s.routes["api/Assistant/GetAssistantData"] = { r -> staffData(s, r) }
}
