// Stand-in tracking server (see StandInServer.kt): the alert endpoints.
package stubs.server

import com.google.gson.Gson

fun StandInServer.alertRoutes() {
    route("GET", "get_alert_types") { array("alert_types") }
    route("POST", "add_alert") { req ->
        val type = req.require("type")
        if (array("alert_types").none { it.asJsonObject.get("type").asString == type }) {
            throw HttpError(404, "No alert type $type")
        }
        val alert = mapOf(
            "id" to nextId("alerts"), "name" to req.require("name"), "type" to type, "value" to req.param("value"),
            "multiple_name" to req.param("multiple_name"), "multiple_ids" to req.list("multiple_ids[]").map { it.toInt() }
        )
        array("alerts").add(Gson().toJsonTree(alert))
        mapOf("status" to 1)
    }
}
