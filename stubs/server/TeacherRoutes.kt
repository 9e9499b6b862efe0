// Stand-in for the school's server: the teacher's routes.
package stubs.server

import com.zenvino.mysecondmyinstitute.ui.TeacherGetTeacherDataResponse
import com.zenvino.mysecondmyinstitute.ui.TeachersSubjects

fun registerTeacherRoutes(s: SchoolServer) {
    s.routes["api/Teacher/GetTeacherData"] = { r ->
        s.filter("employees", "EmployeeId" to r.str("EmployeeId")).firstOrNull()?.let {
            s.read(it, TeacherGetTeacherDataResponse::class.java).apply {
                mysubjects = s.readAll(s.filter("employeeSubjects", "EmployeeId" to r.str("EmployeeId")), TeachersSubjects::class.java)
            }
        }
    }
}
