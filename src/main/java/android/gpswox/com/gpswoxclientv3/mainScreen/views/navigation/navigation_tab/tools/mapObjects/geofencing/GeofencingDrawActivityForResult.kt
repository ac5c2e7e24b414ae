package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.geofencing

import android.content.Intent
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.databinding.ActivityGeofencingDrawBinding
import android.gpswox.com.gpswoxclientv3.models.geofences.Geofence
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson

/**
 * Draws a geofence polygon: each map tap adds a point. Takes "key_existing_geofence" (Geofence JSON,
 * or "" for a new one) and returns the points as {"latitude":..,"longitude":..} JSON under
 * "key_coordinates".
 */
class GeofencingDrawActivityForResult : AppCompatActivity() {

    private lateinit var binding: ActivityGeofencingDrawBinding
    private val points = ArrayList<LatLng>()
    private var polyline: Polyline? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGeofencingDrawBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An absent or empty extra starts a blank drawing.
        intent.getStringExtra("key_existing_geofence")?.takeIf { it.isNotEmpty() }?.let {
            // The server's form uses "lat"/"lng", a fresh drawing "latitude"/"longitude"
            val coordinates = Gson().fromJson(it, Geofence::class.java).coordinates
                ?.replace("\"lat\"", "\"latitude\"")?.replace("\"lng\"", "\"longitude\"")
            // Only the quoted keys "lat" and "lng" are renamed, so "latitude" keys stay intact. A
            // geofence without coordinates parses to null and adds no points.
            Gson().fromJson(coordinates, Array<LatLng>::class.java)?.let { existing -> points += existing }
        }

        // MapView needs its lifecycle calls forwarded by hand, here and in onResume, onPause and onDestroy
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.onResume()
        // The camera moves to the first point at zoom 10 only when editing. A new drawing keeps
        // the map's default view.
        binding.mapView.getMapAsync { map ->
            points.firstOrNull()?.let { map.moveCamera(CameraUpdateFactory.newLatLngZoom(it, 10f)) }
            draw(map)
            map.setOnMapClickListener { points += it; draw(map) }
        }

        binding.fabClose.setOnClickListener { setResult(RESULT_CANCELED); finish() }
        binding.fabSave.setOnClickListener {
            // With no taps the result is "[]".
            setResult(RESULT_OK, Intent().putExtra("key_coordinates", Gson().toJson(points)))
            finish()
        }
    }

    override fun onResume() { super.onResume(); binding.mapView.onResume() }

    override fun onPause() { binding.mapView.onPause(); super.onPause() }

    override fun onDestroy() { binding.mapView.onDestroy(); super.onDestroy() }

    // The outline is closed back to the first point
    private fun draw(map: GoogleMap) {
        // The old outline is removed so only one is drawn. Each redraw rebuilds it from all
        // points.
        polyline?.remove()
        // Example: taps A, B, C draw A-B-C-A, a single point draws A-A, and no points draw
        // nothing.
        polyline = map.addPolyline(
            PolylineOptions().addAll(points + points.take(1)).color(ContextCompat.getColor(this, R.color.primary))
        )
    }
}
