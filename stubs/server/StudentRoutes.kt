// Stand-in for the school's server: the parent/student routes.
package stubs.server

import com.zenvino.mysecondmyinstitute.ui.GetStudentListResponse

fun registerStudentRoutes(s: SchoolServer) {
    // the parent's children: "id" is the parent's UserId
    s.routes["api/Student/GetStudentList"] = { r ->
        s.readAll(s.filter("students", "ParentUserId" to r.str("id")), GetStudentListResponse::class.java)
    }
}
