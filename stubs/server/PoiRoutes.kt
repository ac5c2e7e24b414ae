// Stand-in tracking server (see StandInServer.kt): the poi endpoints.
package stubs.server

import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

fun StandInServer.poiRoutes() {
    route("GET", "get_map_icons") { mapOf("items" to array("map_icons")) }
    route("GET", "get_user_map_icons") { mapOf("items" to array("pois")) }
    route("POST", "change_active_map_icon") { req ->
        find("pois", req.require("id")).addProperty("active", req.require("active").toInt())
        mapOf("status" to 1)
    }
    route("POST", "add_map_icon") { req ->
        val poi = JsonObject().apply {
            addProperty("id", nextId("pois"))
            addProperty("active", 1)
            addProperty("createdAt", now())
        }
        array("pois").add(fillPoi(poi, req))
        mapOf("status" to 1, "item" to poi)
    }
    route("POST", "edit_map_icon") { req ->
        fillPoi(find("pois", req.require("id")), req)
        mapOf("status" to 1)
    }
    route("POST", "destroy_map_icon") { req ->
        array("pois").remove(find("pois", req.require("id")))
        mapOf("status" to 1)
    }
}

/** Writes the sent fields into the POI; coordinates are kept as the {"lat":..,"lng":..} string sent. */
private fun StandInServer.fillPoi(poi: JsonObject, req: Request): JsonObject {
    val iconId = find("map_icons", req.require("map_icon_id")).get("id").asString
    listOf("name", "description", "coordinates").forEach { poi.addProperty(it, req.require(it)) }
    poi.addProperty("mapIconId", iconId)
    poi.addProperty("updatedAt", now())
    return poi
}

private fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
