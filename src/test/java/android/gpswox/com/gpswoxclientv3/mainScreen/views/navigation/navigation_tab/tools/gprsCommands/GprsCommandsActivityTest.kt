/*
 * Tests GprsCommandsActivity against StandInServer, whose sent_gprs_commands array records every
 * command request. Started without a device id, the screen lists the devices and then loads
 * commands for the one picked. Started with an id, it hides the device picker and loads that
 * device's commands at once. Sending must carry only the picked command's type, the device id and
 * the parameters that were edited or chosen, and failures appear as toasts.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.gprsCommands

import android.content.Intent
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.startTestServer
import android.gpswox.com.gpswoxclientv3.waitUntil
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GprsCommandsActivityTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server.
     */
    private val server = startTestServer()

    @After
    fun stop() = server.stop()

    /**
     * The DEVICE_ID extra is added only when an id is passed, which decides whether the device
     * picker is shown.
     */
    private fun start(deviceId: Int? = null): GprsCommandsActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), GprsCommandsActivity::class.java)
        deviceId?.let { intent.putExtra(GprsCommandsActivity.DEVICE_ID, it) }
        return Robolectric.buildActivity(GprsCommandsActivity::class.java, intent).setup().get()
    }

    private fun choose(view: View, index: Int) {
        view.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, index, index.toLong())
        shadowOf(getMainLooper()).idle()
    }

    private fun waitForToast(text: String) = waitUntil { ShadowToast.getTextOfLatestToast() == text }

    /**
     * Each recorded request is turned into a name-to-text map, so the form fields can be compared
     * as strings.
     */
    private fun sent() = server.array("sent_gprs_commands").map { it.asJsonObject.entrySet().associate { (k, v) -> k to v.asString } }

    @Test
    fun sendsPickedCommandWithOnlyEditedAndChosenParameters() {
        val activity = start()
        val b = activity.binding
        // The list of four devices has arrived once the count reads "4".
        waitUntil { b.tvDevicesCount.text.toString() == "4" }
        // Picking device index 1 must send device_id 2.
        choose(b.cvButtonSelectDevices, 1)
        waitUntil { b.llCommandsSelectorContainer.visibility == View.VISIBLE }
        choose(b.cvButtonSelectCommand, 1)
        val fields = b.llDynamicLayoutContainer
        // Only one text field is edited and one selector chosen, so only frequency and unit may
        // join device_id and type.
        fields.getChildAt(0).findViewById<EditText>(R.id.tilEtSingleLine).setText("30")
        choose(fields.getChildAt(1).findViewById(R.id.cvSelectorButton), 1)
        b.fabSend.performClick()
        waitForToast(activity.getString(R.string.gprsCommandSent))
        assertEquals(listOf(mapOf("device_id" to "2", "type" to "positionPeriodic", "frequency" to "30", "unit" to "minute")), sent())
    }

    @Test
    fun deviceRowHidesPickerAndLoadsItsCommands() {
        val activity = start(5)
        val b = activity.binding
        assertEquals(View.GONE, b.llDeviceSelectContainer.visibility)
        waitUntil { b.llCommandsSelectorContainer.visibility == View.VISIBLE }
        // Sending before a command is picked shows select_command, and nothing reaches the server.
        b.fabSend.performClick()
        waitForToast(activity.getString(R.string.select_command))
        choose(b.cvButtonSelectCommand, 0)
        b.fabSend.performClick()
        waitForToast(activity.getString(R.string.gprsCommandSent))
        assertEquals(listOf(mapOf("device_id" to "5", "type" to "engineStop")), sent())
    }

    @Test
    fun serverErrorShowsAsToast() {
        // The server has no device 99, so its error message is expected as a toast.
        start(99)
        waitForToast("No device 99")
    }
}
