/*
 * Loads GPRS command data and device commands and sends GPRS commands through Retrofit, delivering
 * every outcome by writing fields on the view model rather than returning values. Each method
 * builds a new NetworkingManager, enqueues the call and returns at once; the callback later sets
 * sendCommandData, deviceCommands or successMessage, or puts a message in globalError. All three
 * callbacks rank errors the same way: a transport failure, then a failed response with an error
 * body, then a generic string resource. No order is enforced between the calls, so their callbacks
 * may land in any order.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.gprsCommands

import android.app.Application
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.SendCommandDataResponse
import android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.SendGprsCommandResponse
import android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.deviceCommands.DeviceCommandsResponse
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingHelper
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GprsCommandsRepository(private val viewModel: GprsCommandsViewModel, private val app: Application) {

    fun getData() {

        NetworkingManager().getSendCommandData().enqueue(object : Callback<SendCommandDataResponse> {
            override fun onFailure(call: Call<SendCommandDataResponse>, t: Throwable) {
                // A throwable with no localized message falls back to the generic error string, so
                // globalError is never set to null here.
                viewModel.globalError = t.localizedMessage ?: app.getString(R.string.errorHappened)
            }

            override fun onResponse(
                call: Call<SendCommandDataResponse>,
                response: Response<SendCommandDataResponse>,
            ) {
                if (response.isSuccessful) {
                    // A successful response with an empty body counts as an error and reports the
                    // HTTP status message instead.
                    if (response.body() != null) {
                        viewModel.sendCommandData = response.body()!!
                    } else {
                        viewModel.globalError = response.message()
                    }

                } else if (response.errorBody() != null) {
                    // The error body is parsed by NetworkingHelper; only when the server sends
                    // none is the generic string used.
                    viewModel.globalError = NetworkingHelper.handleErrorBody(response.errorBody()!!)
                } else {
                    viewModel.globalError = app.getString(R.string.errorHappened)
                }
            }
        })
    }

    fun getDeviceCommands(id: String) {
        val list = arrayListOf<Int>()
        // toInt throws NumberFormatException for a non-numeric id, and does so before any request
        // is made; the single id is wrapped in a list because the call takes several.
        list.add(id.toInt())
        // The literal "gprs" is passed as the second argument next to the id list.
        NetworkingManager().getDeviceCommands(list, "gprs").enqueue(object : Callback<List<DeviceCommandsResponse>> {
            override fun onFailure(call: Call<List<DeviceCommandsResponse>>, t: Throwable) {
                viewModel.globalError = t.localizedMessage ?: app.getString(R.string.errorHappened)
            }

            override fun onResponse(call: Call<List<DeviceCommandsResponse>>, response: Response<List<DeviceCommandsResponse>>) {
                if (response.isSuccessful) {
                    val result = response.body()
                    if (result != null) {
                        viewModel.deviceCommands = result
                    } else {
                        viewModel.globalError = response.message()
                    }

                } else if (response.errorBody() != null) {
                    viewModel.globalError = NetworkingHelper.handleErrorBody(response.errorBody()!!)
                } else {
                    viewModel.globalError = app.getString(R.string.errorHappened)
                }
            }
        })
    }

    fun sendCommand(selectedDeviceId: Int, selectedCommandType: String, parametersMap: Map<String, Any>?) {
        NetworkingManager().sendGprsCommand(selectedDeviceId, selectedCommandType, parametersMap).enqueue(object : Callback<SendGprsCommandResponse>{
            override fun onFailure(call: Call<SendGprsCommandResponse>, t: Throwable) {
                viewModel.globalError = t.localizedMessage ?: app.getString(R.string.errorHappened)
            }

            override fun onResponse(
                call: Call<SendGprsCommandResponse>,
                response: Response<SendGprsCommandResponse>
            ) {
                if (response.isSuccessful){
                    val result = response.body()
                    // A null body also counts as success, through the run branch below.
                    result?.let { resultData ->
                        resultData.error?.let {
                            // Error entries are joined with the default ", " separator, so
                            // ["a","b"] becomes "a, b"; the return leaves onResponse, so
                            // successMessage stays unset.
                            viewModel.globalError = it.joinToString()
                            return
                        }
                        // Any non-null message is treated as a failure and goes to globalError,
                        // even on an HTTP success.
                        resultData.message?.let {
                            viewModel.globalError = it
                            return
                        }
                        // Reached only when the body has neither error nor message.
                        viewModel.successMessage = true
                    } ?: run { viewModel.successMessage = true }
                } else if (response.errorBody() != null) {
                    viewModel.globalError = NetworkingHelper.handleErrorBody(response.errorBody()!!)
                } else {
                    viewModel.globalError = app.getString(R.string.errorHappened)
                }
            }
        })

    }

}
