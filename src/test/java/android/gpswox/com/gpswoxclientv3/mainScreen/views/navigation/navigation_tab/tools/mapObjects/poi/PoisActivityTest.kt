/*
 * Robolectric tests of the POI list screen and its add/edit sheet, run against a local test server
 * whose "pois" array starts with one POI named Depot. Unlike the geofence tests, the activity is
 * built in a field initializer, so it opens as soon as the test instance exists. The server field
 * must stay declared before it. sheet() finds the sheet fragment by its tag and binds to its view.
 * pickIcon() runs the icon screen from the intent the sheet recorded and returns its result to the
 * list activity.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.poi

import android.app.Activity
import android.content.Intent
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.FragmentPoiAddEditBinding
import android.gpswox.com.gpswoxclientv3.databinding.ItemActiveBinding
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.poi.activitysForResults.PoiIconSelectActivity
import android.gpswox.com.gpswoxclientv3.startTestServer
import android.gpswox.com.gpswoxclientv3.waitUntil
import android.os.Looper.getMainLooper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PoisActivityTest {
    private val server = startTestServer()
    private val activity = Robolectric.buildActivity(PoisActivity::class.java).setup().get()
    /**
     * Looked up once; rows are read afresh from it through getChildAt.
     */
    private val list: RecyclerView = activity.findViewById(R.id.rvList)

    @After
    fun stop() = server.stop()

    private fun pois() = server.array("pois").map { it.asJsonObject }

    /**
     * bind() attaches to a row view that already exists; nothing is inflated.
     */
    private fun row(i: Int) = ItemActiveBinding.bind(list.getChildAt(i))

    private fun names() = (0 until list.childCount).map { row(it).tvName.text.toString() }

    /**
     * The sheet counts as closed once no fragment carries its tag.
     */
    private fun sheetOpen() = activity.supportFragmentManager.findFragmentByTag("PoiAddEditFragment") != null

    /** Opens the sheet for the row at [i], or an empty one from the add button. */
    private fun sheet(i: Int? = null): FragmentPoiAddEditBinding {
        // Waits for a row even before using the add button, so the first load has finished before
        // the sheet opens.
        waitUntil { list.childCount > 0 }
        (if (i == null) activity.findViewById<View>(R.id.fabAdd) else list.getChildAt(i)).performClick()
        shadowOf(getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.findFragmentByTag("PoiAddEditFragment")!!
        return FragmentPoiAddEditBinding.bind(fragment.requireView())
    }

    /** Runs the icon screen the sheet started, taps icon [i]; returns which icons it showed marked. */
    private fun pickIcon(i: Int): List<Boolean> {
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        val screen = Robolectric.buildActivity(PoiIconSelectActivity::class.java, started).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.rvIconSelect)
        // Expects exactly four icons on the icon screen.
        waitUntil { grid.childCount == 4 }
        // Captured before the tap, so it shows which icon the sheet passed in as current.
        val marked = (0 until 4).map { grid.getChildAt(it).isSelected }
        grid.getChildAt(i).performClick()
        shadowOf(activity).receiveResult(started, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        return marked
    }

    @Test
    fun addsPoiWithLocationAndIcon() {
        val b = sheet()
        b.etPoiName.setText("Cafe")
        b.etPoiDescription.setText("Lunch stop")
        b.cvButtonPoiLocation.performClick()
        // A hand-made location result with latitude/longitude keys. The test expects the server to
        // receive them as lat/lng: {"lat":54.7,"lng":25.3}.
        val location = Intent().putExtra("key_location", """{"latitude":54.7,"longitude":25.3}""")
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, location)
        b.cvButtonPoiIcon.performClick()
        // A new POI shows no icon marked. Tapping index 2 is expected to store mapIconId "3"; in
        // the edit test, index 3 gives "4".
        assertEquals(listOf(false, false, false, false), pickIcon(2))
        b.fabSave.performClick()
        // The new POI is expected to be listed before the existing Depot.
        waitUntil { names() == listOf("Cafe", "Depot") && !sheetOpen() }
        val poi = pois().last()
        assertEquals("""{"lat":54.7,"lng":25.3}""", poi["coordinates"].asString)
        assertEquals(listOf("Lunch stop", "3"), listOf(poi["description"].asString, poi["mapIconId"].asString))
    }

    @Test
    fun editsNameAndIconOfPoi() {
        val b = sheet(0)
        assertEquals("Depot", b.etPoiName.text.toString())
        b.etPoiName.setText("Old depot")
        b.cvButtonPoiIcon.performClick()
        // Depot opens with the icon at index 1 marked.
        assertEquals(listOf(false, true, false, false), pickIcon(3))
        b.fabSave.performClick()
        waitUntil { names() == listOf("Old depot") && !sheetOpen() }
        val poi = pois().single()
        assertEquals(listOf("Old depot", "4"), listOf(poi["name"].asString, poi["mapIconId"].asString))
    }

    @Test
    fun deletesPoiAfterConfirmationWhateverWasTyped() {
        val b = sheet(0)
        b.etPoiName.setText("Renamed")
        assertEquals(View.VISIBLE, b.fabDelete.visibility)
        // The rename typed into the field must not stop the delete; after confirming, the server
        // is expected to hold no POIs.
        b.fabDelete.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { list.childCount == 0 && !sheetOpen() }
        assertEquals(0, pois().size)
    }

    @Test
    fun checkBoxTogglesActiveStateOnServer() {
        waitUntil { list.childCount > 0 }
        row(0).cbActive.performClick()
        // Waits until the server has stored 0 before checking that the box shows it.
        waitUntil { pois()[0]["active"].asInt == 0 }
        assertFalse(row(0).cbActive.isChecked)
    }

    @Test
    fun editedUntickedPoiStaysUnticked() {
        waitUntil { list.childCount > 0 }
        row(0).cbActive.performClick()
        waitUntil { pois()[0]["active"].asInt == 0 }
        val b = sheet(0)
        b.etPoiDescription.setText("Closed for winter")
        b.fabSave.performClick()
        waitUntil { pois()[0]["description"].asString == "Closed for winter" && !sheetOpen() }
        assertFalse(row(0).cbActive.isChecked)
    }

    @Test
    fun serverErrorShowsAsToast() {
        waitUntil { list.childCount > 0 }
        // Removes the POI on the server only, so the toggle fails and the server's error text is
        // expected as the toast.
        server.array("pois").remove(0)
        row(0).cbActive.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "No item 1 in pois" }
    }

    @Test
    fun emptyNameIsRefusedAndNothingSent() {
        sheet().fabSave.performClick()
        // The empty name is refused on the device: the toast appears and the server still holds
        // only the one POI.
        shadowOf(getMainLooper()).idle()
        assertEquals(activity.getString(R.string.nameMustBeSet), ShadowToast.getTextOfLatestToast())
        assertEquals(1, pois().size)
    }
}
