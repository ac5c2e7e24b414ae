/*
 * Launches MainActivity against StandInServer, waits for the device list to fill, prints every
 * visible non-blank text and renders the window to target/launcher.png. Nothing is asserted, so
 * the test fails only on an exception or when the wait times out.
 */
package android.gpswox.com.gpswoxclientv3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app: the launcher against the stand-in server; prints the screen's texts, writes target/launcher.png. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h640dp-xhdpi")
class StartAppTest {
    @Test
    fun start() {
        val server = startTestServer()
        // The finally block stops the server even when the wait times out or drawing throws.
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val list = activity.findViewById<RecyclerView>(R.id.rvDevices)
            waitUntil { list.childCount > 0 }
            val root = activity.window.decorView
            println(texts(root).joinToString("\n"))
            // setup() has already laid out the window, so the decor view has real width and
            // height. A zero size would make createBitmap throw.
            val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bmp))
            // The path is relative to the working directory, and outputStream throws if the target
            // directory does not exist.
            File("target/launcher.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } finally {
            server.stop()
        }
    }

    /**
     * Texts are collected depth-first in child order. isShown also checks ancestors, so a whole
     * hidden subtree is skipped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
