/*
 * Holds the device list and the last error message as LiveData for the screen. getData and
 * changeActiveStatus hand off to a DevicesRepository, and the repository writes results back
 * through the two setters.
 */
package android.gpswox.com.gpswoxclientv3

import android.app.Application
import android.gpswox.com.gpswoxclientv3.models.devices.Device
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class DevicesViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * The repository keeps a reference to this view model and lives exactly as long as it.
     */
    private val repo = DevicesRepository(this, app)
    private val devicesList: MutableLiveData<List<Device>> = MutableLiveData()
    private val errorMessageData: MutableLiveData<String> = MutableLiveData()

    fun getData() = repo.getDevicesList()

    fun changeActiveStatus(device: Device) = repo.changeActiveStatus(device)

    fun setDevicesList(devices: List<Device>) {
        // Assigning value rather than posting it must happen on the main thread, so results have
        // to arrive there.
        devicesList.value = devices
    }

    fun observeDevicesList(): MutableLiveData<List<Device>> = devicesList

    fun setGlobalError(errorMessage: String) {
        errorMessageData.value = errorMessage
    }

    fun observeErrorMessage(): MutableLiveData<String> = errorMessageData
}
