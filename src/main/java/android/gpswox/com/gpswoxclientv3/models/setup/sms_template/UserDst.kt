/*
 * A DST setting: type, country id and date range; type and country are writable.
 */
package android.gpswox.com.gpswoxclientv3.models.setup.sms_template

data class UserDst(var type: String?, var countryId: Int?, val dateFrom: String?, val dateTo: String?)
