/*
 * Fetches device groups and sends active-status changes through NetworkingManager, enqueuing each
 * call. Results and errors return through the setters of the DevicesViewModel that owns this
 * repository.
 */
package android.gpswox.com.gpswoxclientv3

import android.app.Application
import android.gpswox.com.gpswoxclientv3.models.devices.Device
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import android.gpswox.com.gpswoxclientv3.utils.networking.apiCallback

/**
 * Runs the launcher's device calls and reports results and errors through the view model's setters.
 */
class DevicesRepository(private val viewModel: DevicesViewModel, private val app: Application) {

    fun getDevicesList() {
        // Groups are flattened into one list of devices, so the view model never sees group
        // boundaries.
        NetworkingManager().getDevices().enqueue(callback { groups ->
            viewModel.setDevicesList(groups.flatMap { it.items })
        })
    }

    fun changeActiveStatus(device: Device) {
        // A device with no device_data sends 0 as its status.
        NetworkingManager().changeDeviceActiveStatus(device.id, device.device_data?.active ?: 0)
            .enqueue(callback { })
    }

    /**
     * Gives apiCallback the view model's setGlobalError as its error handler for every call.
     */
    private fun <T> callback(onSuccess: (T) -> Unit) = apiCallback(app, viewModel::setGlobalError, onSuccess)
}
