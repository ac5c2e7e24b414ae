/*
 * An icon id, its selection flag in the grid, and the list reply.
 */
package android.gpswox.com.gpswoxclientv3.models.poi.icons

data class PoiIcon(val id: String, var shouldBeSelected: Boolean = false)

data class GetPoiIconsResponse(val items: List<PoiIcon>)
