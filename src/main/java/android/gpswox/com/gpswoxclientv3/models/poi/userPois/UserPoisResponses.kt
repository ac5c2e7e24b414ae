package android.gpswox.com.gpswoxclientv3.models.poi.userPois

/**
 * items may be empty. The repository publishes it as is.
 */
data class GetUserPoisResponse(val items: List<MapIcon>)

/** The answer to adding a POI: the item as the server stored it, with its new id. */
data class AddPoiResponse(val status: Int, val item: MapIcon)
