/*
 * Holds the state of the SMS command screen as LiveData and routes user actions to
 * SmsCommandsRepository, whose callbacks write results back through the set methods here. The
 * selected device ids are one shared list: setSelectedDevices and setSelectedDevice replace its
 * contents, and sendSmsCommand reads it. Choosing devices with setSelectedDevices also starts
 * loading their SMS commands, while setSelectedDevice only stores one id. All failures, local
 * checks included, end up in the single error LiveData.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.smsCommand

import android.app.Application
import android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.deviceCommands.DeviceCommandsResponse
import android.gpswox.com.gpswoxclientv3.models.commands.smsCommands.Data
import android.gpswox.com.gpswoxclientv3.models.devices.Device
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SmsCommandsViewModel(app: Application): AndroidViewModel(app){

    /**
     * Created with this view model so repository callbacks can call the set methods below.
     */
    val repo: SmsCommandsRepository = SmsCommandsRepository(this, app)

    private val errorMessageData: MutableLiveData<String> = MutableLiveData()
    private val successCall: MutableLiveData<Boolean> = MutableLiveData()
    private val devicesList: MutableLiveData<List<Device>> = MutableLiveData()
    private val smsTemplatesData: MutableLiveData<List<Data>> = MutableLiveData()
    private val deviceCommands: MutableLiveData<List<DeviceCommandsResponse>> = MutableLiveData()

    fun observeAllTemplatesNew(): MutableLiveData<List<DeviceCommandsResponse>> {
        return deviceCommands
    }

    fun setDeviceCommands(body: List<DeviceCommandsResponse>) {
        Log.d("SmsCommandsViewModel", "setDeviceCommands called with: $body")
        deviceCommands.value = body
    }

    /**
     * Shared between the selection methods and sendSmsCommand; it is cleared and refilled, never
     * replaced, so the repository receives this same instance when sending.
     */
    val selectedDevicesIds: ArrayList<Int?> = ArrayList()

    fun getData(){
        repo.getDevicesList()
    }

    /**
     * Checks run in order: an empty message is reported before an empty selection, and nothing is
     * sent if either fails.
     */
    fun sendSmsCommand(message: String){
        if (message.isNotEmpty()){
            if (selectedDevicesIds.isNotEmpty()){
                repo.sendSmsCommand(selectedDevicesIds, message)
            } else {
                setGlobalError("0 devices selected!")
            }
        } else {
            setGlobalError("Message is empty!")
        }
    }


    fun setGlobalError(errorMessage: String){
        errorMessageData.value = errorMessage
    }

    fun observeErrorMessage(): MutableLiveData<String>{
        return errorMessageData
    }

    fun setDevicesList(allDevices: List<Device>) {
        devicesList.value = allDevices
    }

    fun observeDevicesList(): MutableLiveData<List<Device>>{
        return devicesList
    }

    fun setSmsTemplates(allItems: List<Data>){
        val list = allItems.toMutableList()
        // The placeholder is appended and then the list is reversed, so it ends up first and the
        // server order is inverted, e.g. [A, B] becomes [No Template, B, A].
        list.add(Data("", "", "No Template", "", "", ""))
        list.reverse()

        smsTemplatesData.value = list
    }

    fun observeAllTemplates(): MutableLiveData<List<Data>> {
        return smsTemplatesData
    }

    fun setSelectedDevices(selectedDevices: List<Device>) {
        Log.i("SmsCommandsViewModel", "setSelectedDevices called")
        // Clearing first makes the new selection replace the old one instead of adding to it.
        selectedDevicesIds.clear()

        selectedDevicesIds.addAll(selectedDevices.map {
            Log.i("SmsCommandsViewModel", "Selected device id: ${it.id}")
            it.id
        })

        // An empty selection clears the ids but leaves the previously loaded device commands in
        // place.
        if (selectedDevicesIds.isNotEmpty()) {
            Log.i("SmsCommandsViewModel", "Calling getTemplatesNew with ids: ${selectedDevicesIds.joinToString()}")
            viewModelScope.launch {
                try {
                    // A copy is passed so later selection changes cannot alter the list handed to
                    // the request; the catch only sees exceptions thrown while starting it.
                    repo.getTemplatesNew(ArrayList(selectedDevicesIds), "sms")
                } catch (e: Exception) {
                    Log.e("SmsCommandsViewModel", "Error while calling getTemplatesNew: ${e.localizedMessage}")
                    setGlobalError("Error occurred while fetching templates.")
                }
            }
        }
    }


    /**
     * Replaces the selection with a single id and, unlike setSelectedDevices, does not load
     * commands for it.
     */
    fun setSelectedDevice(deviceId: Int){
        Log.i("SmsCommandsViewModel", "setSelectedDevice")
        Log.i("SmsCommandsViewModel", deviceId.toString())
        selectedDevicesIds.clear()
        selectedDevicesIds.add(deviceId)
    }

    fun setSendStatus(status: Int){
        // Any status other than 1, 0 included, is posted as false.
        successCall.value = status == 1
    }

    fun observeSuccessStatus(): MutableLiveData<Boolean>{
        return successCall
    }


}
