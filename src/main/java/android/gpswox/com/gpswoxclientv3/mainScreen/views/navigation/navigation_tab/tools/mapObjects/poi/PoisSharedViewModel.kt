package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.mapObjects.poi

import android.app.Application
import android.gpswox.com.gpswoxclientv3.models.poi.userPois.MapIcon
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Activity-scoped state shared by the POI list and the add/edit sheet.
 */
class PoisSharedViewModel(app: Application) : AndroidViewModel(app) {

    // Repo
    private val repo = PoisRepository(this, app)

    // Global error message observer
    private val errorMessage = MutableLiveData<String>()

    // Selected observer
    private val selectedPoi = MutableLiveData<MapIcon>()

    // Saving observers
    // List
    private val poisList = MutableLiveData<List<MapIcon>>()
    // Observer
    val dissmissNeeded = MutableLiveData<Boolean>()
    // SavingObject
    var savingObject: MapIcon = MapIcon()
    /**
     * Replaced only through setSavingObject(null). Its fields are edited directly by the fragment.
     */
    private set

    // Change poi active status
    fun changeActiveStatus(item: MapIcon) { repo.updatePoiActiveStatus(item) }

    // Get users poi's locations
    fun fetchUserPois() { repo.fetchUserPois() }

    // Global error updater
    fun setGlobalActivityError(message: String) { errorMessage.value = message }
    fun observeGlobalErrorMessage(): MutableLiveData<String> { return errorMessage }

    // Fetched List
    fun setUserPoisList(itemsList: List<MapIcon>) { this.poisList.value = itemsList }
    fun observeUserPoisList(): MutableLiveData<List<MapIcon>> { return poisList }

    // Selected Item
    fun setSelectedPoi(selectedItem: MapIcon?) { selectedPoi.value = selectedItem }
    fun observeSelectedItem(): MutableLiveData<MapIcon> { return selectedPoi }

    // Update or empty saving object
    fun setSavingObject(mapIcon: MapIcon?) {
        if (mapIcon == null) {
            savingObject = MapIcon()
        } else {
            // Also changes the passed-in item. Its actualPositionJson gets the latitude/longitude
            // form.
            mapIcon.actualPositionJson = getCorrectLatLng(mapIcon.coordinates)
            // Fields are copied one by one into the current object rather than replacing it, so
            // existing references to savingObject stay valid.
            savingObject.name = mapIcon.name
            savingObject.mapIcon = mapIcon.mapIcon
            savingObject.updatedAt = mapIcon.updatedAt
            savingObject.active = mapIcon.active
            savingObject.description = mapIcon.description
            savingObject.mapIconId = mapIcon.mapIconId
            savingObject.actualPositionJson = mapIcon.actualPositionJson
            savingObject.coordinates = mapIcon.coordinates
            savingObject.id = mapIcon.id
            savingObject.createdAt = mapIcon.createdAt
            savingObject.userId = mapIcon.userId
        }
    }

    // Delete a poi
    fun deletePoi() { if (savingObject.id.isNotEmpty()) repo.deletePoi(savingObject) }

    // Update saving List after delete
    fun updatePoisListAfterDelete(item: MapIcon) {
        // Remove item from list
        val list = poisList.value?.toMutableList()
        // Removes by id, so fields edited in the sheet do not matter.
        list?.removeAll { it.id == item.id }

        // Newest first. The list itself stays null if nothing has been loaded yet.
        val sortedList = list?.sortedByDescending { it.createdAt }
        // Trigger observer
        poisList.value = sortedList
        dissmissNeeded.value = true
    }

    /**
     * Turns the stored format into the picker's format. For example {\"lat\":1,\"lng\":2} becomes
     * {"latitude":1,"longitude":2}.
     */
    private fun getCorrectLatLng(coordinates: String): String {
        return coordinates
            .replace("\\", "")
            .replace("lat", "latitude")
            .replace("lng", "longitude")
    }

    // Set location after any change
    fun setSavingObjectLatLng(locationJson: String) {
        savingObject.actualPositionJson = locationJson
        // The reverse of getCorrectLatLng. For example {"latitude":1,"longitude":2} becomes
        // {"lat":1,"lng":2}.
        val saveReady = locationJson.replace("latitude", "lat").replace("longitude", "lng")
        savingObject.coordinates = saveReady
    }

    // Save or edit item
    fun savePoi() {
        if (savingObject.id.isNotEmpty()) { repo.updatePoi(savingObject) } else { repo.saveNewPoi(savingObject) }
    }

    fun updatePoisList(savingObject: MapIcon) {
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        // Local time in the device locale, as "yyyy-MM-dd HH:mm:ss".
        savingObject.updatedAt = formatter.format(Calendar.getInstance().time)

        // Add item to list
        val list = poisList.value?.toMutableList()
        // Matches by id, so an edited item replaces its old entry instead of being duplicated.
        val existingItem = list?.firstOrNull { it.id == savingObject.id }
        if (existingItem != null) {
            list.remove(existingItem)
        } else {
            // The server stores new POIs active; an edit keeps its own active state.
            savingObject.active = "1"
        }
        list?.add(savingObject)

        // When no list has been loaded, nothing is published and the sheet is not dismissed.
        list?.sortedByDescending { it.createdAt }?.also {
            // Trigger observer
            poisList.value = it
            dissmissNeeded.value = true
        }

    }

    // Init
    init { dissmissNeeded.value = false }
}
