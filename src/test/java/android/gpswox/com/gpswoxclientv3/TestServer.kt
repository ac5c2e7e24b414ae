package android.gpswox.com.gpswoxclientv3

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Starts the stand-in server on a free loopback port and points the app's server setting at it. */
fun startTestServer(): StandInServer {
    val server = StandInServer().start()
    ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
        .edit().putString("server_address", "localhost:${server.port}").commit()
    return server
}

/**
 * Runs the main looper until the condition holds, so network callbacks get delivered. Robolectric
 * fakes the clock, so the time limit counts the loop's turns.
 */
fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    var waited = 0L
    while (!condition()) {
        // At 10 ms per turn, the default 10 000 ms allows about 1000 turns.
        waited += 10
        if (waited > timeoutMs) throw AssertionError("Condition not met in $timeoutMs ms")
        shadowOf(Looper.getMainLooper()).idle()
        // The real sleep gives the HTTP call time to finish on its own thread before the next
        // idle.
        Thread.sleep(10)
    }
}
