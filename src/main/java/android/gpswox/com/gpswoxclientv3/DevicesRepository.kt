package android.gpswox.com.gpswoxclientv3

import android.app.Application
import android.gpswox.com.gpswoxclientv3.models.devices.Device
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingHelper
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Runs the launcher's device calls and reports results and errors through the view model's setters.
 */
class DevicesRepository(private val viewModel: DevicesViewModel, private val app: Application) {

    fun getDevicesList() {
        NetworkingManager().getDevices().enqueue(callback { groups ->
            viewModel.setDevicesList(groups.flatMap { it.items })
        })
    }

    fun changeActiveStatus(device: Device) {
        NetworkingManager().changeDeviceActiveStatus(device.id, device.device_data?.active ?: 0)
            .enqueue(callback { })
    }

    private fun <T> callback(onSuccess: (T) -> Unit): Callback<T> = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                onSuccess(body)
            } else {
                viewModel.setGlobalError(NetworkingHelper.handleErrorBody(app, response.errorBody()))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            viewModel.setGlobalError(t.localizedMessage ?: app.getString(R.string.errorHappened))
        }
    }
}
