// Stand-in tracking server (see StandInServer.kt): the device endpoints.
package stubs.server

fun StandInServer.deviceRoutes() {
    route("GET", "get_devices") { array("device_groups") }

    route("POST", "change_active_device") { req ->
        device(req.require("id")).getAsJsonObject("device_data").addProperty("active", req.require("active").toInt())
        mapOf("status" to 1)
    }
}
