/*
 * Fetches devices, SMS templates and per-device SMS commands from the server, and sends SMS
 * commands, for the SMS command screen, handing every outcome back to SmsCommandsViewModel. Each
 * method builds a new NetworkingManager, enqueues one Retrofit call and returns at once, so
 * results arrive later in the callback and never as return values. Every callback follows the same
 * branch order: a successful response with a body goes to the matching view model setter; anything
 * else becomes one message passed to setGlobalError. That shared error path means the screen sees
 * a single error stream, whichever request failed.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.smsCommand

import android.app.Application
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.models.SuccessResponse
import android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.deviceCommands.DeviceCommandsResponse
import android.gpswox.com.gpswoxclientv3.models.commands.smsCommands.SmsTemplatesResponse
import android.gpswox.com.gpswoxclientv3.models.devices.Device
import android.gpswox.com.gpswoxclientv3.models.devices.DevicesCallResult
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingHelper
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import android.util.Log
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the view model that owns it, which creates it with itself as the first argument, and uses
 * app only to read the fallback error string.
 */
class SmsCommandsRepository(private val viewModel: SmsCommandsViewModel,
                            private val app: Application){


    fun getDevicesList(){
        // The call is asynchronous, so getDevicesList returns before any devices are known;
        // observers of the view model's devices list receive the result.
        NetworkingManager().getDevices().enqueue(object: Callback<List<DevicesCallResult>> {
            override fun onResponse(call: Call<List<DevicesCallResult>>,
                                    response: Response<List<DevicesCallResult>>) {
                if (response.isSuccessful) {
                    val responseBody = response.body()
                    // A successful status can still carry no body; that case is reported with the
                    // HTTP status message instead of an empty list.
                    if (responseBody != null) {
                        // Flatten to Device list
                        val allDevices = mutableListOf<Device>()
                        // Each DevicesCallResult carries its own items list, and these are joined
                        // in response order, e.g. groups with 3 and 2 devices give one list of 5,
                        // first group first.
                        responseBody.map { it.items }.forEach { devices -> allDevices.addAll(devices) }
                        Log.d(TAG, "Devices fetched successfully: ${allDevices.size} devices")
                        viewModel.setDevicesList(allDevices)
                    } else {
                        Log.e(TAG, "Response body is null: ${response.message()}")
                        viewModel.setGlobalError(response.message())
                    }
                } else {
                    // Error bodies are turned into readable text by NetworkingHelper; only when
                    // there is none does the generic errorHappened string stand in.
                    if (response.errorBody() != null) {
                        val errorMessage = NetworkingHelper.handleErrorBody(response.errorBody()!!)
                        Log.e(TAG, "Error response: $errorMessage")
                        viewModel.setGlobalError(errorMessage)
                    } else {
                        val unknownError = app.getString(R.string.errorHappened)
                        Log.e(TAG, "Unexpected error: $unknownError")
                        viewModel.setGlobalError(unknownError)
                    }
                }
            }

            override fun onFailure(call: Call<List<DevicesCallResult>>, t: Throwable) {
                // onFailure covers requests that got no HTTP response at all; a throwable without
                // a localized message falls back to the generic string.
                val errorMessage = t.localizedMessage ?: app.getString(R.string.errorHappened)
                Log.e(TAG, "Network request failed: $errorMessage", t)
                viewModel.setGlobalError(errorMessage)
            }
        })
    }

    /**
     * Marked suspend but never suspends: enqueue returns immediately, so request errors reach
     * onFailure below and are not thrown to the coroutine that calls this.
     */
    suspend fun getTemplatesNew(ids: ArrayList<Int?>, connection: String)
    {
        Log.d(TAG, "Request started with device_id: $ids, connection: $connection")

        // ids and connection go to the server as given; the view model passes "sms" as connection
        // and a copy of the selected device ids.
        NetworkingManager().getDeviceCommands(
            ids, connection
        ).enqueue(object : Callback<List<DeviceCommandsResponse>> {
            override fun onResponse(
                call: Call<List<DeviceCommandsResponse>>,
                response: Response<List<DeviceCommandsResponse>>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        Log.d(TAG, "Response successful with ${body.size} items.")
                        // The whole response list is handed over unfiltered; the view model
                        // publishes it to observers of observeAllTemplatesNew.
                        viewModel.setDeviceCommands(body)
                    } else {
                        Log.w(TAG, "Response body is null.")
                        viewModel.setGlobalError(response.message())
                    }
                } else {
                    if (response.errorBody() != null) {
                        val errorMessage = NetworkingHelper.handleErrorBody(response.errorBody()!!)
                        Log.e(TAG, "Error response: $errorMessage")
                        viewModel.setGlobalError(errorMessage)
                    } else {
                        Log.e(TAG, "Unknown error occurred.")
                        viewModel.setGlobalError(app.getString(R.string.errorHappened))
                    }
                }
            }

            override fun onFailure(call: Call<List<DeviceCommandsResponse>>, t: Throwable) {
                val message = t.localizedMessage ?: app.getString(R.string.errorHappened)
                Log.e(TAG, "Error occurred: $message", t)
                viewModel.setGlobalError(message)
            }
        })


    }

    fun getTemplates() {
        Log.d(TAG, "getTemplates called with page=1")

        // Only page 1 is requested, so templates beyond the first page of results are never loaded
        // here.
        NetworkingManager().getSmsTemplates(
            page = 1
        ).enqueue(object : Callback<SmsTemplatesResponse> {
            override fun onResponse(
                call: Call<SmsTemplatesResponse>,
                response: Response<SmsTemplatesResponse>
            ) {
                if (response.isSuccessful) {
                    val body = response.body()
                    if (body != null) {
                        // The template list sits three levels deep in the response; only its
                        // innermost data list reaches the view model.
                        val items = body.items.userSmsTemplates.data
                        Log.d(TAG, "onResponse: Success, items received: ${items.size}")
                        viewModel.setSmsTemplates(items)
                    } else {
                        Log.w(TAG, "onResponse: Response body is null")
                        viewModel.setGlobalError(response.message())
                    }
                } else {
                    // Same error handling as the other calls, written with let and run: run
                    // executes only when errorBody is null.
                    response.errorBody()?.let {
                        val error = NetworkingHelper.handleErrorBody(it)
                        Log.e(TAG, "onResponse: Error - $error")
                        viewModel.setGlobalError(error)
                    } ?: run {
                        Log.w(TAG, "onResponse: Unknown error with code ${response.code()}")
                        viewModel.setGlobalError(app.getString(R.string.errorHappened))
                    }
                }
            }

            override fun onFailure(call: Call<SmsTemplatesResponse>, t: Throwable) {
                Log.e(TAG, "onFailure: ${t.message}")
                viewModel.setGlobalError(t.localizedMessage ?: app.getString(R.string.errorHappened))
            }
        })
    }



    /**
     * The message and device ids are sent together in one request, so all selected devices get the
     * same text.
     */
    fun sendSmsCommand(selectedDevicesIds: ArrayList<Int?>, message: String) {
        Log.i(TAG, "Sending SMS Command to devices: $selectedDevicesIds with message: $message")
        NetworkingManager().sendSmsCommand(message, selectedDevicesIds).enqueue(object: Callback<SuccessResponse>{
            override fun onResponse(call: Call<SuccessResponse>, response: Response<SuccessResponse>) {
                if(response.isSuccessful){
                    val body = response.body()
                    if (body != null) {
                        Log.d(TAG, "SMS Command sent successfully. Status: ${body.status}")
                        // The raw status is forwarded; the view model turns it into success only
                        // when it equals 1.
                        viewModel.setSendStatus(body.status)
                    } else {
                        Log.e(TAG, "Response body is null: ${response.message()}")
                        viewModel.setGlobalError(response.message())
                    }
                } else {
                    if(response.errorBody() != null){
                        val errorMessage = NetworkingHelper.handleErrorBody(response.errorBody()!!)
                        Log.e(TAG, "Error response: $errorMessage")
                        viewModel.setGlobalError(errorMessage)
                    } else {
                        val unknownError = app.getString(R.string.errorHappened)
                        Log.e(TAG, "Unexpected error: $unknownError")
                        viewModel.setGlobalError(unknownError)
                    }
                }
            }

            override fun onFailure(call: Call<SuccessResponse>, t: Throwable) {
                val errorMessage = t.localizedMessage ?: app.getString(R.string.errorHappened)
                Log.e(TAG, "Failed to send SMS Command: $errorMessage", t)
                viewModel.setGlobalError(errorMessage)
            }
        })
    }


    /**
     * TAG labels every log line from the callbacks above.
     */
    companion object{
        private const val TAG = "SmsCommandsRepository"
    }

}
