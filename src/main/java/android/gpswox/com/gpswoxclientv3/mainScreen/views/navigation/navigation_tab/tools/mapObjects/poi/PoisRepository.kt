package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.poi

import android.app.Application
import android.gpswox.com.gpswoxclientv3.models.poi.userPois.MapIcon
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import android.gpswox.com.gpswoxclientv3.utils.networking.apiCallback
import android.util.Log

/**
 * Wraps the user POI calls made through NetworkingManager and pushes results or error messages
 * into the shared view model from the Retrofit callbacks (main thread).
 */
class PoisRepository(
    private val viewModel: PoisSharedViewModel,
    private val app: Application
) {

    private val TAG = "PoisRepository"

    fun fetchUserPois() {
        // An empty list is published too: the view model only adds saved items to a loaded list.
        NetworkingManager.invoke().getUserPois().enqueue(callback { viewModel.setUserPoisList(it.items) })
    }

    fun updatePoiActiveStatus(item: MapIcon) {
        // The item already holds its new active value; only failures are reported back.
        NetworkingManager.invoke().changePoiActiveStatus(item.id, item.active)
            .enqueue(callback { Log.d(TAG, "POI ${item.id} active: ${item.active}") })
    }

    fun deletePoi(item: MapIcon) {
        // The item leaves the list only after the server confirms the delete.
        NetworkingManager.invoke().deletePoi(item.id)
            .enqueue(callback { viewModel.updatePoisListAfterDelete(item) })
    }

    fun updatePoi(item: MapIcon) {
        // The edited item already has its id, so on success it goes into the list as sent.
        NetworkingManager.invoke()
            .updatePoi(item.id, item.name, item.description, item.mapIconId, item.coordinates)
            .enqueue(callback { viewModel.updatePoisList(item) })
    }

    fun saveNewPoi(item: MapIcon) {
        // The stored item comes back with the id and creation time the server gave it.
        NetworkingManager.invoke()
            .addPoi(item.name, item.description, item.mapIconId, item.coordinates)
            .enqueue(callback { viewModel.updatePoisList(it.item) })
    }

    /**
     * Every failure from these calls goes to the shared error message, which the activity shows as
     * a toast.
     */
    private fun <T> callback(onSuccess: (T) -> Unit) = apiCallback(app, viewModel::setGlobalActivityError, onSuccess)
}
