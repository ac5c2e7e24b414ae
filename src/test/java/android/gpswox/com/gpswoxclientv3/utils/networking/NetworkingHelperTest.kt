/*
 * Unit tests of NetworkingHelper's error text. handleErrorBody is expected to return "message"
 * unless it is empty or the key "response_just_error", and otherwise to return the "errors" object
 * as JSON text. getRightErrorMessage is expected to turn the placeholder keys into fixed text and
 * return any other string unchanged.
 */
package android.gpswox.com.gpswoxclientv3.utils.networking

import android.content.Context
import android.gpswox.com.gpswoxclientv3.R
import androidx.test.core.app.ApplicationProvider
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NetworkingHelperTest {

    /**
     * Uses the overload without a Context; the one with a Context is called directly below.
     */
    private fun error(body: String) = NetworkingHelper.handleErrorBody(body.toResponseBody())

    @Test
    fun messageWinsElseErrorsObject() {
        val errors = """{"name":["required"]}"""
        assertEquals("Name taken", error("""{"message":"Name taken","errors":$errors}"""))
        // The errors object must come back character for character, so spacing and key order
        // matter.
        assertEquals(errors, error("""{"message":"","errors":$errors}"""))
        assertEquals(errors, error("""{"message":"response_just_error","errors":$errors}"""))
    }

    @Test
    fun unreadableBodyGivesDefault() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals(context.getString(R.string.something_wrong),
            NetworkingHelper.handleErrorBody(context, "<html>502</html>".toResponseBody()))
        // An empty body with no Context is expected to give the placeholder key, not a readable
        // text.
        assertEquals("response_just_error", error(""))
    }

    @Test
    fun placeholderKeysGetReadableText() {
        assertEquals("Error please check again later STATUS_ERROR", NetworkingHelper.getRightErrorMessage("response_just_error"))
        // Exact spacing is asserted, including trailing spaces and the double space below.
        assertEquals("Error please check again later STATUS 0 ", NetworkingHelper.getRightErrorMessage("status_zero"))
        assertEquals("Error  please check again later ERROR BODY NULL 0 ",
            NetworkingHelper.getRightErrorMessage("response_error_no_message"))
        assertEquals("Error please check again later RESPONSE NULL", NetworkingHelper.getRightErrorMessage("response_null"))
        assertEquals("Name taken", NetworkingHelper.getRightErrorMessage("Name taken"))
    }
}
