package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup

import android.app.Application
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.SetupSaveObject
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingHelper
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import android.util.Log
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads and saves the user's setup data; results and errors go to the view model on the main
 * thread through Retrofit callbacks.
 */
class SetupRepository(
    private val viewModel: SetupSharedViewModel,
    private val app: Application
) {

    private val TAG = "SetupRepository"

    fun fetchSetupData() {
        NetworkingManager.invoke().getSetupData().enqueue(callback { viewModel.setSetupData(it) })
    }

    fun saveSetupData(saveObject: SetupSaveObject) {
        // Gson leaves null fields out, so only the values that are set are sent
        val fields = Gson().toJsonTree(saveObject).asJsonObject.entrySet().associate { it.key to it.value.asString }
        NetworkingManager.invoke().saveSetupData(fields).enqueue(callback { viewModel.saved.value = true })
    }

    private fun <T> callback(onSuccess: (T) -> Unit): Callback<T> = object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            Log.e(TAG, "Setup call failed", t)
            viewModel.setGlobalActivityError(t.localizedMessage ?: app.getString(R.string.errorHappened))
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (response.isSuccessful && body != null) {
                onSuccess(body)
            } else {
                viewModel.setGlobalActivityError(
                    response.errorBody()?.let { NetworkingHelper.handleErrorBody(it) }
                        ?: app.getString(R.string.errorHappened)
                )
            }
        }
    }
}
