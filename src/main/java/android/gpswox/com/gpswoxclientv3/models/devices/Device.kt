/*
 * Holds one tracked device's state as parsed from data, and also serves as a map cluster item
 * whose position comes from lat and lng. Title and snippet both show name, or an empty string when
 * name is null. Map-side objects such as the icon descriptor and polyline are kept beside the data
 * in transient fields, so they travel with the device but stay out of serialization.
 */
package android.gpswox.com.gpswoxclientv3.models.devices

import android.gpswox.com.gpswoxclientv3.utils.networking.DoubleOrInt

import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.maps.android.clustering.ClusterItem

class Device : ClusterItem {

    var address: String? = null
    var altitude: Int = 0
    var course: String? = null
    var device_data: DeviceData? = null
    var distance_unit_hour: String? = null
    var driver_data: Driver? = null
    var engine_status: String? = null

    /**
     * Transient, like polyline and polylineOptions below, so serializers that honour the JVM
     * transient modifier skip these map-side objects.
     */
    @Transient
    var iconBitmapDescriptor: BitmapDescriptor? = null

    var icon_color: String? = null
    var icon_colors: IconColors? = null
    var id: Int = 0
    var lat: Double = 0.0
    var lng: Double = 0.0
    var name: String? = null
    var online: String? = null

    @Transient
    var polyline: Polyline? = null

    @Transient
    var polylineOptions: PolylineOptions? = null

    var power: String? = null

    var protocol: String? = null
    var selected: Boolean = false

    @DoubleOrInt
    var speed: Double = 0.0

    var stop_duration: String? = null
    var stop_duration_sec: Long = 0
    var time: String? = null
    var timestamp: Long = 0
    var unit_of_altitude: String? = null
    var unit_of_capacity: String? = null
    var unit_of_distance: String? = null
    var sensors: ArrayList<Sensor> = ArrayList()
    var serviceItems: ArrayList<ServiceItem> = ArrayList()
    /**
     * Defaults to the clock in milliseconds at the moment the object is constructed, not to a
     * value taken from the data.
     */
    var timestamp_offset: Long = System.currentTimeMillis()
    var moved_timestamp: Long? = 0
    var tail: ArrayList<TailItem> = ArrayList()

    override fun getSnippet(): String {
        return name ?: ""
    }

    override fun getTitle(): String {
        return name ?: ""
    }

    // No own z-index: null keeps the cluster renderer's default order.
    override fun getZIndex(): Float? = null

    override fun getPosition(): LatLng {
        return LatLng(lat, lng)
    }

    /**
     * True only when name, both coordinates, engine_status and timestamp all match. Coordinates
     * are compared as exact doubles, so 54.0 against 54.0000001 counts as a change.
     */
    fun compare(oldItem: Device): Boolean {
        return oldItem.name == this.name &&
                oldItem.lat == this.lat &&
                oldItem.lng == this.lng &&
                oldItem.engine_status == this.engine_status &&
                oldItem.timestamp == this.timestamp
    }
}
