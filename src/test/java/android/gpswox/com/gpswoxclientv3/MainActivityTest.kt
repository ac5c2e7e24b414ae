/*
 * Drives MainActivity's device list against StandInServer's seeded devices under Robolectric.
 * JUnit creates a new instance for each test, so every test starts its own server in the field
 * initializer and stops it in @After. Each test builds the activity through rows(), which waits
 * for the RecyclerView to fill. The tests then compare row text, visibility and colours with the
 * server's JSON, or click a row and poll the server's state or the latest toast.
 */
package android.gpswox.com.gpswoxclientv3

import android.gpswox.com.gpswoxclientv3.databinding.ItemDeviceBinding
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.smsCommand.SmsCommandsActivity
import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h900dp")
class MainActivityTest {
    /**
     * This runs before rows() builds the activity, so the preference already holds the server's
     * port when the first request is made.
     */
    private val server = startTestServer()
    private lateinit var activity: MainActivity

    @After
    fun stop() = server.stop()

    /**
     * Only the children currently attached to the RecyclerView are returned, not every adapter
     * item, so the 900dp-tall screen qualifier decides how many rows are visible.
     */
    private fun rows(): List<ItemDeviceBinding> {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvDevices)
        waitUntil { list.childCount > 0 }
        return (0 until list.childCount).map { ItemDeviceBinding.bind(list.getChildAt(it)) }
    }

    @Test
    fun listsEverySeededDevice() {
        val rows = rows()
        // The rows must appear in the server's order, one for each seeded device.
        assertEquals(server.devices().map { it["name"].asString }, rows.map { it.tvDeviceName.text.toString() })
        val speeds = rows.associate { it.tvDeviceName.text.toString() to it.tvDeviceSpeed.text.toString() }
        // Each device shows its speed with its own unit, so the three names are looked up by name
        // rather than by position.
        assertEquals(listOf("57 km", "31 mph", "12.5 knots"), listOf("Truck 12", "Van 3", "Sea Breeze").map(speeds::get))
        // zip stops at the shorter list, so only the devices that have a visible row are checked.
        rows.zip(server.devices()).forEach { (row, device) ->
            when (device["online"].asString) {
                "online" -> assertEquals(View.GONE, row.tvStopDuration.visibility)
                "offline" -> {
                    assertEquals(View.GONE, row.tvDeviceSpeed.visibility)
                    assertEquals(device["stop_duration"].asString, row.tvStopDuration.text.toString())
                }
            }
            // icon_color names a colour resource. getIdentifier returns 0 for an unknown name, and
            // getColor then throws.
            val colour = activity.resources.getIdentifier(device["icon_color"].asString, "color", activity.packageName)
            assertEquals(activity.getColor(colour), (row.llStatusColor.background as ColorDrawable).color)
        }
    }

    @Test
    fun scrolledRowsShowTheirOwnSpeedOrStopDuration() {
        // Five copies of the first six devices are added to the first group before the activity
        // loads, so the list is long enough to recycle holders.
        val items = server.array("device_groups")[0].asJsonObject.getAsJsonArray("items")
        repeat(5) { server.devices().take(6).forEach { items.add(it.deepCopy()) } }
        val online = server.devices().associate { it["name"].asString to it["online"].asString }
        rows()
        val list = activity.findViewById<RecyclerView>(R.id.rvDevices)
        // Scrolling 3000 px rebinds recycled holders to other devices. A holder that kept the
        // previous device's speed or stop-duration visibility would fail the check below.
        list.scrollBy(0, 3000)
        shadowOf(getMainLooper()).idle()
        (0 until list.childCount).map { ItemDeviceBinding.bind(list.getChildAt(it)) }.forEach { row ->
            when (online[row.tvDeviceName.text.toString()]) {
                "online" -> assertEquals(View.VISIBLE, row.tvDeviceSpeed.visibility)
                "offline" -> assertEquals(View.VISIBLE, row.tvStopDuration.visibility)
            }
        }
    }

    @Test
    fun tickingCheckBoxChangesActiveStateOnServer() {
        val row = rows()[1]
        row.rbDeviceSelect.performClick()
        // The test polls the server's stored device data until the click's request has been
        // applied.
        waitUntil { server.devices()[1]["device_data"].asJsonObject["active"].asInt == 1 }
        assertTrue(row.rbDeviceSelect.isChecked)
    }

    @Test
    fun moreButtonOpensChosenCommandScreenForDevice() {
        rows()[2].ivDeviceMore.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Idling runs the dialog click's queued work, so the started intent has been recorded.
        shadowOf(getMainLooper()).idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SmsCommandsActivity::class.java.name, intent.component?.className)
        // The third row's device carries id 3 in the seed data, and that id must travel in the
        // device_id_key extra.
        assertEquals(3, intent.getIntExtra("device_id_key", -1))
    }

    @Test
    fun serverErrorShowsAsToast() {
        val row = rows()[0]
        // The device is removed only after its row has rendered, so the click asks for a device
        // the server no longer has, and the server's error text reaches the toast.
        server.array("device_groups")[0].asJsonObject.getAsJsonArray("items").remove(0)
        row.rbDeviceSelect.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "No device 1" }
    }
}
