// Stand-in tracking server (see StandInServer.kt): the command endpoints.
package stubs.server

import com.google.gson.Gson
import com.google.gson.JsonObject

fun StandInServer.commandRoutes() {
    route("GET", "send_command_data") {
        mapOf("devicesGprs" to devices().filter { it.get("gprs")?.asBoolean == true }
            .map { mapOf("id" to it.get("id").asInt, "value" to it.get("name").asString) })
    }

    route("GET", "get_device_commands") { req ->
        req.list("device_id[]").forEach { device(it) }
        val connection = req.require("connection")
        array("commands").filter { it.asJsonObject.get("connection").asString == connection }
    }

    route("POST", "send_gprs_command") { req ->
        device(req.require("device_id"))
        req.require("type")
        val sent = JsonObject().apply { req.params.forEach { (name, values) -> addProperty(name, values.first()) } }
        array("sent_gprs_commands").add(sent)
        mapOf("status" to 1, "command" to sent)
    }

    route("GET", "get_user_sms_templates") { req ->
        val page = req.param("page")?.toInt() ?: 1
        val data = array("sms_templates").drop((page - 1) * 20).take(20)
        mapOf("items" to mapOf("userSmsTemplates" to mapOf("data" to data)))
    }

    route("POST", "send_sms_command") { req ->
        val ids = req.list("devices[]").map { device(it).get("id").asInt }
        val sent = mapOf("message" to req.require("message"), "devices" to ids)
        array("sent_sms_commands").add(Gson().toJsonTree(sent))
        mapOf("status" to 1)
    }
}
