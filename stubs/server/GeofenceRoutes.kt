// Stand-in tracking server (see StandInServer.kt): the geofence endpoints.
package stubs.server

import com.google.gson.JsonObject

fun StandInServer.geofenceRoutes() {
    route("GET", "get_geofences") { mapOf("status" to 1, "items" to mapOf("geofences" to array("geofences"))) }
    // Flips the geofence between active (1) and inactive (0)
    route("POST", "change_active_geofence") { req ->
        find("geofences", req.require("id")).run { addProperty("active", 1 - get("active").asInt) }
        mapOf("status" to 1)
    }
    route("POST", "add_geofence") { req ->
        array("geofences").add(JsonObject().apply { addProperty("id", nextId("geofences")); addProperty("active", 1); fill(req) })
        mapOf("status" to 1)
    }
    route("POST", "edit_geofence") { req ->
        find("geofences", req.require("id")).fill(req)
        mapOf("status" to 1)
    }
    route("POST", "destroy_geofence") { req ->
        array("geofences").remove(find("geofences", req.require("id")))
        mapOf("status" to 1)
    }
}

// Keeps the polygon string and colour as sent, under the names the app's Geofence reads
private fun JsonObject.fill(req: Request) {
    mapOf("name" to "name", "polygonColor" to "polygon_color", "type" to "type", "coordinates" to "polygon")
        .mapValues { (_, param) -> req.require(param).ifEmpty { throw HttpError(422, "$param is required") } }
        .forEach { (key, value) -> addProperty(key, value) }
}
