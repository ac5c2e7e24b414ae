package android.gpswox.com.gpswoxclientv3.utils.networking

import android.content.Context
import android.gpswox.com.gpswoxclientv3.R
import android.util.Log

import com.google.gson.JsonParser

import okhttp3.ResponseBody

import org.json.JSONObject

object NetworkingHelper {

    /**
     * Result is meant to be prepended to a host string.
     */
    fun getCorrectUrlPrefix(httpsEnabled: Boolean): String {
        return if (httpsEnabled) "https://" else "http://"
    }

    fun handleErrorBody(context: Context, errorBody: ResponseBody?): String {
        var message = context.getString(R.string.something_wrong)
        if (errorBody != null) {
            message = handleErrorMessage(message, errorBody.string())
        }
        return message
    }
    /**
     * The placeholder "response_just_error" is the default so getRightErrorMessage can later map
     * it to a readable text.
     */
    fun handleErrorBody(errorBody: ResponseBody): String {
        return handleErrorMessage("response_just_error", errorBody.string())
    }

    /**
     * Returns "message", else the "errors" object, else defaultMessage; a body that is not a
     * JSON object lands in the first catch and gives defaultMessage.
     */
    private fun handleErrorMessage(defaultMessage: String, responseStringJson: String?): String {
        if (responseStringJson != null && responseStringJson != "") {
            var message: String
            try {
                message =  JsonParser().parse(responseStringJson).asJsonObject.get("message")?.asString ?: ""
            } catch (e: Exception) {
                Log.e("json", "json Exception_>> $e")
                return defaultMessage
            }

            // A message equal to the default, blank single space or empty is treated as absent, so
            // the "errors" object is tried instead.
            if (message != defaultMessage && message != " " && message != "") {
                return message
            }

            // No usable message, fall back to the "errors" object
            try {
                // Throws when "errors" is missing or not an object; the catch then logs and falls
                // through to return the default.
                return JSONObject(responseStringJson).getJSONObject("errors").toString()
            } catch (e: Exception) {
                Log.e("json", "json Exception_>> $e")
            }

            return defaultMessage
        }
        return defaultMessage
    }
    /**
     * Unknown codes pass through unchanged; only the four placeholder keys are replaced.
     */
    fun getRightErrorMessage(message: String): String{
        var error =message

        when (message) {
            "response_just_error" ->error= "Error please check again later STATUS_ERROR"
            "status_zero" ->error= "Error please check again later STATUS 0 "
            "response_error_no_message" ->error= "Error  please check again later ERROR BODY NULL 0 "
            "response_null" ->error= "Error please check again later RESPONSE NULL"

        }
        return error
    }
}
