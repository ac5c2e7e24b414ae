package android.gpswox.com.gpswoxclientv3.models.poi.userPois

import android.gpswox.com.gpswoxclientv3.models.poi.icons.PoiIcon

/**
 * A user's point of interest; coordinates hold the server's {"lat":..,"lng":..} JSON and
 * actualPositionJson the picker's {"latitude":..,"longitude":..} form.
 */
data class MapIcon(
    var id: String = "",
    var name: String = "",
    var description: String = "",
    var mapIconId: String = "",
    var mapIcon: PoiIcon? = null,
    var coordinates: String = "",
    var actualPositionJson: String = "",
    var active: String = "1",
    var createdAt: String = "",
    var updatedAt: String = "",
    var userId: String = ""
)
