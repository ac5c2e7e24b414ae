// Stand-in tracking server (see StandInServer.kt): the setup endpoints.
package stubs.server

import com.google.gson.JsonObject

fun StandInServer.setupRoutes() {
    val setup = state.getAsJsonObject("setup")
    val dst = setup.getAsJsonObject("dst")
    val gateway = setup.getAsJsonObject("smsGateway")

    // The saved values and every choice offered.
    route("GET", "edit_setup_data") { setup }

    // Stores the fields sent; fields left out keep their values. Checked before anything changes.
    route("POST", "edit_setup_data") { req ->
        fun choice(key: String, list: String, from: JsonObject = setup) = req.param(key)?.takeIf { it.isNotEmpty() }?.also { id ->
            if (from.getAsJsonArray(list).none { it.asJsonObject["id"].asString == id }) throw HttpError(404, "No $key $id")
        }
        val timezone = choice("timezone_id", "timezones")
        val weekStart = choice("week_start_day", "weekStartDays")
        val dstType = choice("dst_type", "dstTypes", dst)
        val country = choice("dst_country_id", "dstCountries", dst)
        choice("request_method", "requestMethodSelect", gateway)
        if (dstType == "exact") { req.require("date_from"); req.require("date_to") }
        if (dstType == "automatic") req.require("dst_country_id")

        val item = setup.getAsJsonObject("item")
        timezone?.let { item.addProperty("timezoneId", it.toInt()) }
        weekStart?.let { item.addProperty("weekStartDay", it.toInt()) }
        req.param("request_method")?.let { item.addProperty("requestMethod", it) }
        dstType?.let { type ->
            dst.add("userDst", JsonObject().apply {
                addProperty("type", type)
                if (type == "automatic") addProperty("countryId", country!!.toInt())
                if (type == "exact") {
                    addProperty("dateFrom", req.param("date_from"))
                    addProperty("dateTo", req.param("date_to"))
                }
            })
        }
        val params = gateway.getAsJsonObject("smsGatewayParams")
        req.param("username")?.let { params.addProperty("username", it) }
        req.param("password")?.let { params.addProperty("password", it) }
        req.param("custom_headers")?.let { params.addProperty("customHeaders", it) }
        req.param("sms_gateway_url")?.let { gateway.addProperty("smsGatewayUrl", it) }
        mapOf("status" to 1)
    }
}
