/*
 * Shows a map where the user taps to place a single marker and returns its position to the caller
 * as an activity result. A starting location can arrive as Gson JSON of a LatLng under the
 * "key_location" extra. onMapReady stores the map, draws that location and installs the tap
 * listener. Every placement goes through drawAndShowMarker, which replaces the previous marker.
 * The save button sends the marker position back under the same key with RESULT_OK, and the exit
 * button returns RESULT_CANCELED.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.poi.activitysForResults

import android.app.Activity
import android.content.Intent
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.ActivityPoiLocationBinding
import android.gpswox.com.gpswoxclientv3.utils.toast
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class PoiLocationActivity : Hilt_PoiLocationActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityPoiLocationBinding
    private val TAG = "PoiLocationActivity"
    /**
     * Assigned only in onMapReady; the zoom buttons and drawAndShowMarker use it, so they depend
     * on the map having loaded.
     */
    private lateinit var mGoogleMap: GoogleMap
    /**
     * The only marker on the map, null until a position is placed; the save button returns its
     * position.
     */
    private var marker: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPoiLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // MapView needs its lifecycle calls forwarded by hand, here and in onResume, onPause and
        // onDestroy. Without onCreate and onResume the map does not render.
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.onResume()
        binding.mapView.getMapAsync(this)

        checkExtras()
        setNavigation()
    }

    override fun onResume() { super.onResume(); binding.mapView.onResume() }

    override fun onPause() { binding.mapView.onPause(); super.onPause() }

    override fun onDestroy() { binding.mapView.onDestroy(); super.onDestroy() }

    private fun checkExtras() {
        // A missing or empty extra is only logged, and the map then opens without a marker.
        val locString = intent.getStringExtra("key_location")

        if (!locString.isNullOrEmpty()) {
            // Any exception while parsing or drawing is caught and logged, so the screen stays
            // open with no marker rather than closing.
            try {
                val latLng: LatLng? = Gson().fromJson(locString, LatLng::class.java)

                if (latLng != null) {
                    drawAndShowMarker(latLng)
                } else {
                    Log.e(TAG, "⛔ Parsed location is NULL!")
                }
            } catch (e: Exception) {
                Log.e(TAG, "⛔ Error parsing location JSON: ${e.message}")
            }
        } else {
            Log.e(TAG, "⛔ No location received in intent!")
        }
    }

    private fun setNavigation() {
        binding.fabExitLocationPick.setOnClickListener { close() }

        binding.fabPlus.setOnClickListener {
            mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn())
        }

        binding.fabMinus.setOnClickListener {
            mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut())
        }

        // Saving with no marker shows a toast and keeps the screen open.
        binding.fabSave.setOnClickListener {
            marker?.position?.let {
                sendBackLocation(it)
            } ?: run {
                Log.e(TAG, "⛔ No marker selected!")
                toast("Please select a location first!")
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mGoogleMap = googleMap

        // Repeats the extra check now that mGoogleMap is set, so the passed-in location can
        // actually be drawn.
        checkExtras()
        setMapClickListener()
    }

    private fun setMapClickListener() {
        // Each tap moves the marker to the tapped point, replacing any earlier one.
        mGoogleMap.setOnMapClickListener { latLng ->
            drawAndShowMarker(latLng)
        }
    }

    private fun drawAndShowMarker(latLng: LatLng) {
        // Removes the previous marker so that at most one stays on the map.
        marker?.run { remove() }

        val newMarker = mGoogleMap.addMarker(
            MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.history_moving_marker))
        ) ?: return
        marker = newMarker

        // Centers the camera on the new point at zoom level 10, whatever the zoom was before.
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 10f))
        binding.tvLat.text = "${getString(R.string.latitude)}: ${latLng.latitude}"
        binding.tvLng.text = "${getString(R.string.longitude)}: ${latLng.longitude}"
        // The save button is shown once a position has been placed.
        binding.fabSave.show()
    }

    private fun sendBackLocation(latLng: LatLng) {
        // Uses the same JSON form of LatLng that checkExtras parses, so the caller can pass the
        // result straight back in later.
        val json = Gson().toJson(latLng)
        Log.d(TAG, "🌍 Sending location back to PoiAddEditFragment -> $json")

        val resultIntent = Intent()
        resultIntent.putExtra("key_location", json)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    private fun closeWithError(message: String) {
        toast(message)
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Returns no data; the caller only sees RESULT_CANCELED.
     */
    private fun close() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }
}
