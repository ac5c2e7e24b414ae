/*
 * Robolectric tests of the SMS command screen against a local test server. The server records each
 * send in "sent_sms_commands" as the message and the device ids. The tests pick devices in a
 * multi-choice dialog, rely on the first SMS template to fill in the message, and check the
 * refusals for an empty message or no devices. Passing a device id in the intent presets the
 * selection. Tests wait for the button's click listener or the templates' LiveData before acting,
 * so that loading has finished.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.smsCommand

import android.content.Intent
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.startTestServer
import android.gpswox.com.gpswoxclientv3.waitUntil
import android.os.Looper.getMainLooper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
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
class SmsCommandsActivityTest {
    private val server = startTestServer()

    @After
    fun stop() = server.stop()

    private fun start(deviceId: Int? = null): SmsCommandsActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), SmsCommandsActivity::class.java)
        // With no id the extra is left out, so nothing is preselected.
        deviceId?.let { intent.putExtra("device_id_key", it) }
        return Robolectric.buildActivity(SmsCommandsActivity::class.java, intent).setup().get()
    }

    private fun send(activity: SmsCommandsActivity, message: String) {
        activity.binding.etSmsMessage.setText(message)
        activity.binding.fabSend.performClick()
    }

    /**
     * The record is compared as JSON text, so a whole send is checked at once; "[]" means nothing
     * was sent.
     */
    private fun sent() = server.array("sent_sms_commands").toString()

    @Test
    fun sendsTemplateDefaultsToTwoChosenDevices() {
        val activity = start()
        val b = activity.binding
        waitUntil { b.cvButtonSelectDevices.hasOnClickListeners() }
        b.cvButtonSelectDevices.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // performItemClick with positions 0 and 1 ticks the first two devices; the test expects
        // their ids to be 1 and 2.
        dialog.listView.performItemClick(null, 0, 0)
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
        assertEquals("2", b.tvSelectedDevicesNumber.text.toString())
        // After devices are chosen, the first template is expected to be shown, and its message
        // "123456, on" to be put in the text field.
        waitUntil { b.tvButtonTemplate.text.toString() == "Arm alarm" }
        assertEquals("123456, on", b.etSmsMessage.text.toString())
        b.fabSend.performClick()
        waitUntil { activity.isFinishing }
        assertEquals(activity.getString(R.string.smsCommandSent), ShadowToast.getTextOfLatestToast())
        assertEquals("""[{"message":"123456, on","devices":[1,2]}]""", sent())
    }

    @Test
    fun sameNamedDeviceWithNoTemplatesIsTheOneSentTo() {
        // Gives the second device the first one's name. Picking position 1 must send id 2 alone,
        // so the choice cannot be made by name.
        server.devices()[1].addProperty("name", server.devices()[0]["name"].asString)
        // Gson's asList() is a view backed by the array, so this removes every sms command on the
        // server, leaving no templates.
        server.array("commands").asList().removeAll { it.asJsonObject["connection"].asString == "sms" }
        val activity = start()
        waitUntil { activity.binding.cvButtonSelectDevices.hasOnClickListeners() }
        activity.binding.cvButtonSelectDevices.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.listView.performItemClick(null, 1, 1)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Waits until templates have loaded, here as an empty list, before sending.
        waitUntil { ViewModelProvider(activity)[SmsCommandsViewModel::class.java].observeAllTemplatesNew().value != null }
        send(activity, "STATUS#")
        waitUntil { activity.isFinishing }
        assertEquals("""[{"message":"STATUS#","devices":[2]}]""", sent())
    }

    @Test
    fun emptyMessageOrNoDeviceIsRefused() {
        val activity = start()
        // The empty message is refused first; with a message but no device, the count check
        // refuses it next. Neither reaches the server.
        send(activity, "")
        assertEquals("Message is empty!", ShadowToast.getTextOfLatestToast())
        send(activity, "STATUS#")
        assertEquals("0 devices selected!", ShadowToast.getTextOfLatestToast())
        assertEquals("[]", sent())
    }

    @Test
    fun deviceRowPresetsTheSelection() {
        // Device 5 given in the intent shows a count of "1" and is sent to alone.
        val activity = start(5)
        assertEquals("1", activity.binding.tvSelectedDevicesNumber.text.toString())
        send(activity, "STATUS#")
        waitUntil { activity.isFinishing }
        assertEquals("""[{"message":"STATUS#","devices":[5]}]""", sent())
    }
}
