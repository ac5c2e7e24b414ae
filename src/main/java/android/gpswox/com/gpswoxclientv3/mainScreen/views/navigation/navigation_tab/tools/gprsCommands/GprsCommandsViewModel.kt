package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.gprsCommands

import android.app.Application
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.SendCommandDataResponse
import android.gpswox.com.gpswoxclientv3.models.commands.gprsCommands.deviceCommands.DeviceCommandsResponse
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * The repository assigns the properties below; each one is kept in the LiveData the activity
 * observes, so it must be assigned on the main thread.
 */
class GprsCommandsViewModel(app: Application) : AndroidViewModel(app) {

    val repo: GprsCommandsRepository = GprsCommandsRepository(this, app)

    private val errorMessageData: MutableLiveData<String> = MutableLiveData()
    private val commandsData: MutableLiveData<SendCommandDataResponse> = MutableLiveData()
    private val deviceCommandsData: MutableLiveData<List<DeviceCommandsResponse>> = MutableLiveData()
    private val successCall: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Reads as an empty string while no error has been set.
     */
    var globalError: String
        get() = errorMessageData.value.orEmpty()
        set(value) { errorMessageData.value = value }

    /**
     * Reading this throws until the repository has assigned a value.
     */
    var sendCommandData: SendCommandDataResponse
        get() = commandsData.value!!
        set(value) { commandsData.value = value }

    var deviceCommands: List<DeviceCommandsResponse>
        get() = deviceCommandsData.value.orEmpty()
        set(value) { deviceCommandsData.value = value }

    /**
     * Reads as false until a result has been assigned.
     */
    var successMessage: Boolean
        get() = successCall.value == true
        set(value) { successCall.value = value }

    /** The device whose commands were loaded last; commands are sent to it. */
    var selectedDeviceId: Int = 0

    /** The command picked in the activity; its type is sent. */
    var selectedCommand: DeviceCommandsResponse? = null

    fun observeErrorMessage(): MutableLiveData<String> = errorMessageData

    fun observerCommandsData(): MutableLiveData<SendCommandDataResponse> = commandsData

    fun observeDeviceCommands(): MutableLiveData<List<DeviceCommandsResponse>> = deviceCommandsData

    fun observeSuccessStatus(): MutableLiveData<Boolean> = successCall

    fun getData() {
        repo.getData()
    }

    fun getSelectedDeviceCommands(id: String) {
        // The id is stored before the request so a later send targets this device. A non-numeric
        // id throws NumberFormatException.
        selectedDeviceId = id.toInt()
        repo.getDeviceCommands(id)
    }

    fun sendCommand(params: Map<String, Any>) {
        val command = selectedCommand
        // With no command picked, nothing is sent and the user gets the select-command error
        // instead.
        if (command == null) {
            globalError = getApplication<Application>().getString(R.string.select_command)
        } else {
            repo.sendCommand(selectedDeviceId, command.type, params)
        }
    }
}

/** One edited field of the chosen command: the attribute name and its value. */
data class ParameterToSend(val parameter: String, val value: String)
