/*
 * Robolectric tests that drive the geofence list screen against a local test server and check what
 * that server stores in its "geofences" array. Each test calls open() first, since it sets the
 * lateinit activity that sheet(), draw() and the assertions read. open() can seed one active red
 * geofence named Depot. The tests then work the add/edit sheet fragment, the colour dialog, the
 * draw screen, delete confirmation or the row checkbox, and compare the list rows with the saved
 * JSON. draw() runs the draw screen by hand from the intent the sheet launched, and hands its
 * result back to the list activity.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.geofencing

import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.startTestServer
import android.gpswox.com.gpswoxclientv3.waitUntil
import android.graphics.drawable.ColorDrawable
import android.os.Looper.getMainLooper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GeofencesActivityTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, and stop()
     * shuts it down afterwards.
     */
    private val server = startTestServer()
    /**
     * A getter, so the array is fetched again on every use rather than once at construction.
     */
    private val geofences get() = server.array("geofences")
    private lateinit var activity: GeofencesActivity

    @After
    fun stop() = server.stop()

    /**
     * The seed is added before the activity is built, so the first load already contains Depot.
     * Its coordinates value is a JSON array held inside a string, which is why points() parses
     * twice.
     */
    private fun open(seeded: Boolean): RecyclerView {
        if (seeded) geofences.add(JsonParser.parseString(
            """{"id":1,"name":"Depot","active":1,"polygonColor":"#FF0000","coordinates":"[{\"lat\":1.5,\"lng\":2.5}]"}"""))
        // setup() takes the activity through create, start and resume, so its views and first load
        // are under way.
        activity = Robolectric.buildActivity(GeofencesActivity::class.java).setup().get()
        return activity.findViewById(R.id.rvList)
    }

    /**
     * Waits because rows appear only once the list has loaded; the row returned is the seeded
     * Depot.
     */
    private fun firstRow(): View = open(true).let { list -> waitUntil { list.childCount > 0 }; list.getChildAt(0) }

    private fun sheet(): View {
        // Idling the main looper lets the pending fragment transaction commit. single() fails if
        // no sheet is shown or more than one is.
        shadowOf(getMainLooper()).idle()
        return activity.supportFragmentManager.fragments.filterIsInstance<GeofencingAddEditFragment>().single().requireView()
    }

    private fun acceptDialog() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(getMainLooper()).idle()
    }

    // Opens the draw screen from the sheet, taps the map at each x and saves
    private fun draw(sheet: View, vararg xs: Float) {
        sheet.findViewById<View>(R.id.cvButtonDrawGeofence).performClick()
        // Robolectric only records activities started for result; the draw screen is then built by
        // hand from the recorded intent.
        val request = shadowOf(activity).nextStartedActivityForResult
        val draw = Robolectric.buildActivity(GeofencingDrawActivityForResult::class.java, request.intent).setup().get()
        // Lets the map-ready callback, which the stubbed MapView posts to the main looper, run
        // before any tap.
        shadowOf(getMainLooper()).idle()
        val map = draw.findViewById<View>(R.id.mapView)
        xs.forEach { x ->
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
                // Each x is tapped at y = x²/300. Taps at 20, 150 and 280 land at about 1.3, 75
                // and 261.3, so the three points are not on one line.
                map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, x * x / 300, 0))
            }
        }
        draw.findViewById<View>(R.id.fabSave).performClick()
        // Delivers the draw screen's result code and intent to the list activity as if that screen
        // had returned.
        shadowOf(activity).receiveResult(request.intent, shadowOf(draw).resultCode, shadowOf(draw).resultIntent)
    }

    private fun saved() = geofences[0].asJsonObject

    private fun points() = JsonParser.parseString(saved()["coordinates"].asString).asJsonArray.map { it.asJsonObject }

    @Test
    fun createsGeofenceWithPickedColourAndDrawnPolygon() {
        val list = open(false)
        activity.findViewById<View>(R.id.fabAdd).performClick()
        val sheet = sheet()
        sheet.findViewById<EditText>(R.id.etGeofenceName).setText("Depot")
        sheet.findViewById<View>(R.id.cvButtonPickColor).performClick()
        shadowOf(getMainLooper()).idle()
        acceptDialog()
        // Reads the swatch colour after the dialog's default choice is accepted, so the test does
        // not depend on which colour that is.
        val colour = (sheet.findViewById<View>(R.id.tvColorView).background as ColorDrawable).color
        draw(sheet, 20f, 150f, 280f)
        sheet.findViewById<View>(R.id.fabSave).performClick()

        waitUntil { list.childCount == 1 }
        assertEquals("Depot", list.getChildAt(0).findViewById<TextView>(R.id.tvName).text.toString())
        // Alpha is dropped and six upper-case hex digits are expected. For example, 0xFF12AB34 and
        // 0xFFFFFF gives 0x12AB34, written "#12AB34".
        assertEquals("#%06X".format(colour and 0xFFFFFF), saved()["polygonColor"].asString)
        // Only the keys of each point are compared, because the positions depend on the map
        // projection.
        assertEquals(List(3) { setOf("lat", "lng") }, points().map { it.keySet() })
    }

    @Test
    fun editsNameAndAddsPointToExistingPolygon() {
        firstRow().performClick()
        val sheet = sheet()
        assertEquals("Depot", sheet.findViewById<EditText>(R.id.etGeofenceName).text.toString())
        sheet.findViewById<EditText>(R.id.etGeofenceName).setText("Yard")
        draw(sheet, 100f)
        sheet.findViewById<View>(R.id.fabSave).performClick()

        waitUntil { saved()["name"].asString == "Yard" }
        assertEquals("#FF0000", saved()["polygonColor"].asString)
        // The seeded point must survive unchanged, with the drawn one added after it, giving two
        // points.
        assertEquals(listOf(1.5, 2.5), points()[0].let { listOf(it["lat"].asDouble, it["lng"].asDouble) })
        assertEquals(2, points().size)
    }

    @Test
    fun deletesAfterConfirmation() {
        firstRow().performClick()
        sheet().findViewById<View>(R.id.fabDelete).performClick()
        shadowOf(getMainLooper()).idle()
        acceptDialog()
        // The sheet fragment closing is treated as the sign that the delete has finished.
        waitUntil { activity.supportFragmentManager.fragments.isEmpty() }
        assertEquals(0, geofences.size())
        assertEquals(0, activity.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount)
    }

    @Test
    fun checkBoxTogglesActiveOnServer() {
        firstRow().findViewById<View>(R.id.cbActive).performClick()
        // The seeded geofence has active 1; one tap on its checkbox is expected to store 0.
        waitUntil { saved()["active"].asInt == 0 }
    }

    @Test
    fun emptyListShowsNoError() {
        val list = open(false)
        val viewModel = ViewModelProvider(activity)[GeofencingSharedViewModel::class.java]
        // Waiting for the view model's geofences to have a value makes sure loading is done, so a
        // zero count and no toast are not just the state before loading.
        waitUntil { viewModel.observeGeofences().value != null }
        assertEquals(0, list.adapter!!.itemCount)
        assertNull(ShadowToast.getLatestToast())
    }

    @Test
    fun serverRejectionShowsAsToast() {
        open(false)
        activity.findViewById<View>(R.id.fabAdd).performClick()
        sheet().findViewById<View>(R.id.fabSave).performClick()
        // Saving an unnamed geofence is expected to show the server's own error text as the toast.
        waitUntil { ShadowToast.getTextOfLatestToast() == "name is required" }
    }
}
