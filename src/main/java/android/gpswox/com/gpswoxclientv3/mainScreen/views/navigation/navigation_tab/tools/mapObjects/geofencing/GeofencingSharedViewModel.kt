package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.geofencing

import android.app.Application
import android.gpswox.com.gpswoxclientv3.models.geofences.Geofence
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Activity-scoped state shared by the geofence list and the add/edit sheet.
 */
class GeofencingSharedViewModel(app: Application) : AndroidViewModel(app) {

    // Repo
    private val repo = GeofencingRepository(this, app)

    // Global error message observer
    private val errorMessage = MutableLiveData<String>()

    // Fetched list
    private val geofences = MutableLiveData<List<Geofence>>()

    // Selected observer, null when the sheet adds a new geofence
    private val selectedGeofence = MutableLiveData<Geofence?>()

    // Set after a delete; the open sheet resets it and dismisses itself
    val updateCreateDismissNeeded = MutableLiveData(false)

    // The sheet's draft: a copy of the selected geofence, or a new one
    var geofenceForSave = Geofence()

    fun fetchGeofences() { repo.fetchGeofences() }

    /**
     * The item already holds its new active value when it arrives here.
     */
    fun changeActiveStatus(item: Geofence) { repo.changeGeofenceActiveStatus(item) }

    // Global error updater
    fun setGlobalActivityError(message: String) { errorMessage.value = message }
    fun observeGlobalErrorMessage(): LiveData<String> = errorMessage

    fun setGeofences(list: List<Geofence>) { geofences.value = list }
    fun observeGeofences(): LiveData<List<Geofence>> = geofences

    fun setSelectedGeofence(item: Geofence?) {
        // The draft is a copy, so sheet edits leave the listed item untouched. It is replaced
        // before selectedGeofence notifies, so observers read the new draft.
        geofenceForSave = item?.copy() ?: Geofence()
        selectedGeofence.value = item
    }
    fun observeSelectedGeofence(): LiveData<Geofence?> = selectedGeofence

    // Create when the draft has no id, else update
    fun saveGeofence() {
        if (geofenceForSave.id == null) repo.createNewGeofence(geofenceForSave) else repo.updateGeofence(geofenceForSave)
    }

    /**
     * Deletes the draft, which carries the selected geofence's id.
     */
    fun deleteGeofence() { repo.deleteGeofence(geofenceForSave) }

    // The server assigns ids, so the list is fetched again rather than patched with the sent object
    fun updateAfterGeofenceOperation(geofence: Geofence) { repo.fetchGeofences() }

    fun updateAfterDelete(geofence: Geofence) {
        // The item is removed locally by id without a refetch. The flag is set afterwards so the
        // sheet closes on the updated list.
        geofences.value = geofences.value.orEmpty().filter { it.id != geofence.id }
        updateCreateDismissNeeded.value = true
    }
}
