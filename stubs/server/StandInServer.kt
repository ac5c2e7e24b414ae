// Stand-in for the vehicle-tracking server (it commands real devices, so it is not rebuilt): a small
// HTTP server on loopback that serves NetworkingManager's endpoints from in-memory state seeded by
// stubs/server/seed.json. Each feature's endpoints are in its own *Routes.kt file beside this one.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

class StandInServer(port: Int = 0, seed: File = File("stubs/server/seed.json")) {

    /** The whole server state: the seed's collections, changed in place by the routes. */
    val state: JsonObject = JsonParser.parseString(seed.readText()).asJsonObject
    private val routes = HashMap<String, (Request) -> Any>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    val port: Int get() = http.address.port

    init {
        deviceRoutes()
        poiRoutes()
        geofenceRoutes()
        commandRoutes()
        setupRoutes()
        alertRoutes()
        http.createContext("/api/") { exchange -> handle(exchange) }
    }

    fun route(method: String, path: String, handler: (Request) -> Any) {
        routes["$method $path"] = handler
    }

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    fun array(name: String): JsonArray = state.getAsJsonArray(name)

    /** The item of the named collection whose "id" matches, or a 404 error naming it. */
    fun find(name: String, id: String?): JsonObject =
        array(name).map { it.asJsonObject }.firstOrNull { it.get("id").asString == id }
            ?: throw HttpError(404, "No item $id in $name")

    fun devices(): List<JsonObject> =
        array("device_groups").flatMap { it.asJsonObject.getAsJsonArray("items") }.map { it.asJsonObject }

    fun device(id: String): JsonObject =
        devices().firstOrNull { it.get("id").asString == id } ?: throw HttpError(404, "No device $id")

    fun nextId(name: String): Int = (array(name).maxOfOrNull { it.asJsonObject.get("id").asInt } ?: 0) + 1

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.removePrefix("/api/")
        val form = if (exchange.requestMethod == "POST") exchange.requestBody.readBytes().decodeToString() else ""
        val request = Request(parse(exchange.requestURI.rawQuery) + parse(form))
        val (code, body) = try {
            val handler = routes["${exchange.requestMethod} $path"] ?: throw HttpError(404, "No endpoint $path")
            200 to handler(request)
        } catch (e: HttpError) {
            e.code to mapOf("status" to 0, "message" to e.message)
        } catch (e: Exception) {
            400 to mapOf("status" to 0, "message" to e.toString())
        }
        val bytes = (if (body is JsonElement) body.toString() else Gson().toJson(body)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun parse(query: String?): Map<String, List<String>> =
        (query ?: "").split('&').filter { it.isNotEmpty() }.map { pair ->
            pair.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it.getOrElse(1) { "" } }
        }.groupBy({ it.first }, { it.second })
}

/** Query and form parameters of one call. */
class Request(val params: Map<String, List<String>>) {
    fun param(name: String): String? = params[name]?.firstOrNull()

    fun require(name: String): String = param(name) ?: throw HttpError(422, "$name is required")

    fun list(name: String): List<String> = params[name] ?: emptyList()
}

class HttpError(val code: Int, message: String) : Exception(message)
