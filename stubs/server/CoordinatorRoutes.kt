// Stand-in for the school's server: the coordinator's routes.
package stubs.server

import com.zenvino.mysecondmyinstitute.ui.CoordGetStandardsResponse
import com.zenvino.mysecondmyinstitute.ui.CoordStandards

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
}
