// Stand-in for the school's REST server (the real one can't be had here): an HTTP server on a free
// loopback port answering the app's routes from an in-memory store seeded from stubs/data.json.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.zenvino.mysecondmyinstitute.ui.LoginResponse
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale
import java.util.TreeMap
import java.util.UUID

/** One call: the JSON body (object, array, number or JsonNull), the query and the form fields, and the token's user. */
class Request(val body: JsonElement, val query: Map<String, String>, val form: Map<String, String>, val user: JsonObject?) {
    /** A key of the body object, else of the query, else of the form, as text. */
    fun str(key: String): String? =
        (body as? JsonObject)?.get(key)?.takeUnless { it.isJsonNull }?.asString ?: query[key] ?: form[key]
    fun int(key: String): Int? = str(key)?.toIntOrNull()
    fun <T> bodyAs(cls: Class<T>): T = SchoolServer.gson.fromJson(body, cls)
}

/**
 * A date as the screens send it (yyyy-MM-dd or yyyy/MM/dd, also unpadded, dd-MMM-yyyy or dd/MMM/yyyy, any time after it
 * dropped) or as the store keeps it (MM/dd/yyyy); null if none fits.
 */
fun dayOf(text: String?): LocalDate? = listOf("yyyy-M-d", "yyyy/M/d", "d-MMM-yyyy", "d/MMM/yyyy", "M/d/yyyy").firstNotNullOfOrNull {
    runCatching {
        LocalDate.parse(text?.trim()?.substringBefore(' '), DateTimeFormatterBuilder().parseCaseInsensitive().appendPattern(it).toFormatter(Locale.ENGLISH))
    }.getOrNull()
}

/** A date written as the server stores and answers it, MM/dd/yyyy. */
fun usDate(text: String?): String = dayOf(text)!!.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))

/** A handler's answer with a status other than 200. */
class Reply(val code: Int, val body: Any?)

class SchoolServer(dataFile: File) {
    companion object {
        val gson = Gson()

        fun startFromDefault(): SchoolServer {
            val file = System.getProperty("stub.data")?.let { File(it) }
                ?: listOf("stubs/data.json", "../stubs/data.json").map { File(it) }.first { it.exists() }
            return SchoolServer(file).also { it.start() }
        }

        fun message(text: String) = JsonObject().apply { addProperty("Message", text) }
    }

    val store: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    val routes: MutableMap<String, (Request) -> Any?> = TreeMap(String.CASE_INSENSITIVE_ORDER)
    val tokens = HashMap<String, JsonObject>()
    var baseUrl = ""
    private var server: HttpServer? = null

    init {
        routes["token"] = ::token
        registerStudentRoutes(this)
        registerTeacherRoutes(this)
        registerAssistantRoutes(this)
        registerCoordinatorRoutes(this)
        registerObserverRoutes(this)
    }

    fun start(): String {
        val srv = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        srv.createContext("/") { handle(it) }
        srv.start()
        server = srv
        baseUrl = "http://${srv.address.address.hostAddress}:${srv.address.port}/"
        return baseUrl
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /** The collection [name] of the store, created empty if missing. */
    fun list(name: String): JsonArray = store.getAsJsonArray(name) ?: JsonArray().also { store.add(name, it) }

    /** The objects of [name] whose wire keys hold the given values (numbers compared as numbers). */
    fun filter(name: String, vararg keyValue: Pair<String, Any?>): List<JsonObject> =
        list(name).map { it.asJsonObject }.filter { o -> keyValue.all { (k, v) -> same(o.get(k), v) } }

    fun nextId(name: String, key: String): Int =
        (list(name).maxOfOrNull { it.asJsonObject.get(key)?.asInt ?: 0 } ?: 0) + 1

    /** Adds a model object (or JsonObject) to [name] as JSON and returns the stored object. */
    fun add(name: String, obj: Any): JsonObject = gson.toJsonTree(obj).asJsonObject.also { list(name).add(it) }

    /** Copies the keys of [obj] into the stored object of [name] with the same [key]; null if there is none. */
    fun update(name: String, key: String, obj: Any): JsonObject? {
        val src = gson.toJsonTree(obj).asJsonObject
        return filter(name, key to src.get(key)).firstOrNull()?.also { o -> src.entrySet().forEach { o.add(it.key, it.value) } }
    }

    /** Removes the objects of [name] whose [key] is [id]; true if any was. */
    fun remove(name: String, key: String, id: Any?): Boolean {
        var removed = false
        val it = list(name).iterator()
        while (it.hasNext()) if (same(it.next().asJsonObject.get(key), id)) { it.remove(); removed = true }
        return removed
    }

    /** A stored object read as a model class: keys the class doesn't declare are dropped. */
    fun <T> read(row: JsonElement, cls: Class<T>): T = gson.fromJson(row, cls)
    fun <T> readAll(rows: Iterable<JsonElement>, cls: Class<T>): ArrayList<T> = rows.mapTo(ArrayList()) { read(it, cls) }

    private fun same(el: JsonElement?, v: Any?): Boolean {
        val a = if (el == null || el.isJsonNull) null else if (el.isJsonPrimitive) el.asString else return el == v
        val b = if (v is JsonElement) (if (v.isJsonNull) null else if (v.isJsonPrimitive) v.asString else return false) else v?.toString()
        if (a == null || b == null) return a == b
        val x = a.toBigDecimalOrNull()
        val y = b.toBigDecimalOrNull()
        return if (x != null && y != null) x.compareTo(y) == 0 else a == b
    }

    private fun token(r: Request): Any {
        val user = list("users").map { it.asJsonObject }
            .firstOrNull { it.get("UserName").asString == r.form["username"] && it.get("Password").asString == r.form["password"] }
        if (r.form["grant_type"] != "password" || user == null) return Reply(400, JsonObject().apply {
            addProperty("error", "invalid_grant")
            addProperty("error_description", "The user name or password is incorrect.")
        })
        val token = UUID.randomUUID().toString().replace("-", "")
        tokens[token] = user
        val roles = user.getAsJsonArray("Roles").joinToString(",") { it.asString }
        return gson.toJsonTree(LoginResponse(token, "bearer", 86399, roles, "", "", user.get("Year").asString,
            user.get("UserId").asString, user.get("EmployeeId").asString)).asJsonObject.apply {
            remove("error")
            remove("error_description")
        }
    }

    private fun params(raw: String?): Map<String, String> =
        raw.orEmpty().split("&").filter { it.isNotEmpty() }.associate {
            val kv = it.split("=", limit = 2)
            URLDecoder.decode(kv[0], "UTF-8") to URLDecoder.decode(kv.getOrElse(1) { "" }, "UTF-8")
        }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            val path = ex.requestURI.path.trimStart('/')
            val text = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val isForm = ex.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")
            val auth = ex.requestHeaders.getFirst("Authorization").orEmpty().split(" ", limit = 2)
            val user = if (auth.size == 2 && auth[0].equals("Bearer", true)) tokens[auth[1]] else null
            val route = routes[path]
            when {
                route == null -> Reply(404, message("No HTTP resource was found that matches the request URI."))
                user == null && !path.equals("token", true) -> Reply(401, message("Authorization has been denied for this request."))
                else -> {
                    val body = if (isForm || text.isBlank()) JsonNull.INSTANCE else JsonParser.parseString(text)
                    val answer = route(Request(body, params(ex.requestURI.rawQuery), if (isForm) params(text) else emptyMap(), user))
                    answer as? Reply ?: Reply(200, answer)
                }
            }
        } catch (e: Exception) {
            Reply(500, message("An error has occurred."))
        }
        val bytes = gson.toJson(reply.body).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        ex.sendResponseHeaders(reply.code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
