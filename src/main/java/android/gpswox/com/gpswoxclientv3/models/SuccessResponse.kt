/*
 * A reply with only a numeric status; saving an alert treats 1 as success.
 */
package android.gpswox.com.gpswoxclientv3.models

data class SuccessResponse(val status: Int)
