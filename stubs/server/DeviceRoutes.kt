// Stand-in tracking server (see StandInServer.kt): the device endpoints.
package stubs.server

fun StandInServer.deviceRoutes() {
    route("GET", "get_devices") { array("device_groups") }

    route("POST", "change_active_device") { req ->
        val id = req.require("id")
        val device = array("device_groups").flatMap { it.asJsonObject.getAsJsonArray("items") }.map { it.asJsonObject }
            .firstOrNull { it.get("id").asString == id } ?: throw HttpError(404, "No device $id")
        device.getAsJsonObject("device_data").addProperty("active", req.require("active").toInt())
        mapOf("status" to 1)
    }
}
