/*
 * A geofence as the server sends it, plus the list reply that wraps them. A new one starts active
 * (1) with no id, and a null id makes the view model create it rather than update it.
 */
package android.gpswox.com.gpswoxclientv3.models.geofences

data class Geofence(
    var id: Int? = null,
    var name: String? = null,
    var active: Int = 1,
    var center: String? = null,
    var coordinates: String? = null,
    var createdAt: String? = null,
    var groupId: Int? = null,
    var polygonColor: String? = null,
    var radius: Double? = null,
    var type: String? = null,
    var updatedAt: String? = null,
    var userId: Int? = null
)

data class GeofencesGetResult(val items: GeofencesItems)

data class GeofencesItems(val geofences: List<Geofence>)
