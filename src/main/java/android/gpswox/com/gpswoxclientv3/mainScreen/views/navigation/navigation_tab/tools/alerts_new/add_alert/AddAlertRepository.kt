package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert

import android.app.Application
import android.gpswox.com.gpswoxclientv3.R
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingHelper
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Runs the add-alert calls and reports every outcome through the view model's setters. */
class AddAlertRepository(private val viewModel: AddAlertViewModel, private val app: Application) {

    fun getAlertTypes() {
        NetworkingManager().getAlertTypes().enqueue(callback { viewModel.setAlertTypes(it) })
    }

    fun addAlert(post: AlertPost) {
        NetworkingManager().addAlert(post.name, post.type, post.value, post.multipleName, post.multipleIds)
            .enqueue(callback { viewModel.setSaved(it.status == 1) })
    }

    private fun <T> callback(onBody: (T) -> Unit) = object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            if (body != null) {
                onBody(body)
            } else {
                viewModel.setGlobalError(response.errorBody()?.let { NetworkingHelper.handleErrorBody(it) }
                    ?: app.getString(R.string.errorHappened))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            viewModel.setGlobalError(t.localizedMessage ?: app.getString(R.string.errorHappened))
        }
    }
}
