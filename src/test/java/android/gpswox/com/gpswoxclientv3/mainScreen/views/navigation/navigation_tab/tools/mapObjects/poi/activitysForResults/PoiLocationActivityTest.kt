/*
 * Robolectric tests of the location-picker screen on the stubbed map, with no test server. They
 * cover showing the location passed in under "key_location", moving the marker by tapping, and
 * returning the picked point as the result. They also check that taps count only while the
 * activity is resumed and that destroying it clears the map. The tests get the same GoogleMap
 * instance the screen uses by registering their own getMapAsync callback and idling the main
 * looper.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.poi.activitysForResults

import android.app.Activity
import android.content.Intent
import android.gpswox.com.gpswoxclientv3.R
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PoiLocationActivityTest {

    /**
     * A null location puts a null extra, so the screen starts with no point.
     */
    private fun start(location: String?): PoiLocationActivity {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PoiLocationActivity::class.java)
            .putExtra("key_location", location)
        return Robolectric.buildActivity(PoiLocationActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    @Test
    fun showsGivenLocationThenTapMovesMarkerAndSaveReturnsIt() {
        val activity = start("""{"latitude":54.5,"longitude":25.25}""")
        val tvLat = activity.findViewById<TextView>(R.id.tvLat)
        val tvLng = activity.findViewById<TextView>(R.id.tvLng)
        val mapView = activity.findViewById<MapView>(R.id.mapView)
        lateinit var map: GoogleMap
        // The view is already created, so the callback is posted; the idle below runs it and sets
        // map.
        mapView.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        // The labels are expected to show the plain double after the prefix, as in "Latitude:
        // 54.5".
        assertEquals("Latitude: 54.5", tvLat.text.toString())
        assertEquals("Longitude: 25.25", tvLng.text.toString())
        assertEquals(1, map.markers.size)

        // The stubbed MapView acts only on ACTION_UP, and only while resumed; the ACTION_DOWN is
        // ignored.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        val picked = map.markers.single().position
        assertNotEquals(54.5, picked.latitude, 1e-9)
        assertEquals("Latitude: ${picked.latitude}", tvLat.text.toString())
        assertEquals("Longitude: ${picked.longitude}", tvLng.text.toString())

        activity.findViewById<View>(R.id.fabSave).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result JSON is expected to hold the exact doubles of the moved marker, latitude
        // first.
        assertEquals("""{"latitude":${picked.latitude},"longitude":${picked.longitude}}""",
            shadowOf(activity).resultIntent.getStringExtra("key_location"))
    }

    @Test
    fun mapTakesTapsOnlyWhileResumedAndIsClearedOnDestroy() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), PoiLocationActivity::class.java)
            .putExtra("key_location", """{"latitude":54.5,"longitude":25.25}""")
        // The controller is kept so the test can step through pause, resume and destroy.
        val controller = Robolectric.buildActivity(PoiLocationActivity::class.java, intent).setup()
        val mapView = controller.get().findViewById<MapView>(R.id.mapView)
        lateinit var map: GoogleMap
        mapView.getMapAsync { map = it }
        shadowOf(Looper.getMainLooper()).idle()
        val tap = { mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10f, 10f, 0)) }
        // While paused, the tap is expected to leave the marker at 54.5.
        controller.pause()
        tap()
        assertEquals(54.5, map.markers.single().position.latitude, 1e-9)
        controller.resume()
        tap()
        assertNotEquals(54.5, map.markers.single().position.latitude, 1e-9)
        // After destroy the map is expected to be empty, which requires the activity to pass its
        // destroy on to the MapView.
        controller.pause().stop().destroy()
        assertTrue(map.markers.isEmpty())
    }

    @Test
    fun saveWithoutLocationKeepsScreenOpen() {
        val activity = start(null)
        activity.findViewById<View>(R.id.fabSave).performClick()
        // With no location, save must leave the screen open.
        assertFalse(activity.isFinishing)
    }
}
