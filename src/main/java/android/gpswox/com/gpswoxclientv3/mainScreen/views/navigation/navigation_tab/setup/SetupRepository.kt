package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup

import android.app.Application
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.SetupSaveObject
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import android.gpswox.com.gpswoxclientv3.utils.networking.apiCallback
import com.google.gson.Gson

/**
 * Loads and saves the user's setup data; results and errors go to the view model on the main
 * thread through Retrofit callbacks.
 */
class SetupRepository(
    private val viewModel: SetupSharedViewModel,
    private val app: Application
) {

    fun fetchSetupData() {
        NetworkingManager.invoke().getSetupData().enqueue(callback { viewModel.setSetupData(it) })
    }

    fun saveSetupData(saveObject: SetupSaveObject) {
        // Gson leaves null fields out, so only the values that are set are sent
        val fields = Gson().toJsonTree(saveObject).asJsonObject.entrySet().associate { it.key to it.value.asString }
        // Sent as a string map, so timezone_id 5 goes as "5"; an object or array field makes
        // asString throw before this.
        NetworkingManager.invoke().saveSetupData(fields).enqueue(callback { viewModel.saved.value = true })
    }

    /**
     * Every request sends its failures to setGlobalActivityError, which fills errorMessage.
     */
    private fun <T> callback(onSuccess: (T) -> Unit) = apiCallback(app, viewModel::setGlobalActivityError, onSuccess)
}
