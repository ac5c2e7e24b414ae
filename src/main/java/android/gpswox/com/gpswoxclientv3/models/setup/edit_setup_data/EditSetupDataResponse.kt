/*
 * Models what the setup screen gets from the server and what it sends back. The reply carries the
 * current values and the option lists, and each option pairs an id with a title. Ids are Int for
 * timezones, week start days and DST countries, and String for DST types, request methods and
 * encodings. SetupSaveObject keeps the same split.
 */
package android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data

import android.gpswox.com.gpswoxclientv3.models.setup.sms_template.UserDst

/** The user's saved setup values and every choice the setup screen offers. */
data class EditSetupDataResponse(
    val item: ExistingSetupData,
    val timezones: List<Timezone>,
    val weekStartDays: List<WeekStartDay>,
    val dst: DSTData,
    val smsGateway: SmsGatewayData
)

/**
 * Every saved value is nullable, so readers must handle a reply that lacks it.
 */
data class ExistingSetupData(val timezoneId: Int?, val weekStartDay: Int?, val requestMethod: String?)

data class Timezone(val id: Int, val title: String)

data class WeekStartDay(val id: Int, val title: String)

/**
 * Holds the user's DST setting, which may be absent, with the countries and types to choose from.
 */
data class DSTData(val userDst: UserDst?, val dstCountries: List<DstCountry>, val dstTypes: List<DstType>)

data class DstCountry(val id: Int, val title: String)

data class DstType(val id: String, val title: String)

data class RequestMethodSelect(val id: String, val title: String)

data class EncodingSelect(val id: String, val title: String)

/**
 * Each credential and the header text may be null.
 */
data class SmsGatewayParams(val username: String?, val password: String?, val customHeaders: String?)

/**
 * Only the gateway URL is nullable here; the two select lists and the params object are not.
 */
data class SmsGatewayData(
    val requestMethodSelect: List<RequestMethodSelect>,
    val encodingSelect: List<EncodingSelect>,
    val smsGatewayParams: SmsGatewayParams,
    val smsGatewayUrl: String?
)

/** What the setup screen saves; the names are the server's form fields, null ones are not sent. */
data class SetupSaveObject(
    var timezone_id: Int? = null,
    var week_start_day: Int? = null,
    var dst_type: String? = null,
    var dst_country_id: Int? = null,
    var date_from: String? = null,
    var date_to: String? = null,
    var request_method: String? = null,
    var username: String? = null,
    var password: String? = null,
    var custom_headers: String? = null,
    var sms_gateway_url: String? = null,
    var encoding: String? = null
)
