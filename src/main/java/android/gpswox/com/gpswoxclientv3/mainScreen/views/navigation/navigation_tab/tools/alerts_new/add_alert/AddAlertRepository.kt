/*
 * Sends the two add-alert requests asynchronously and hands each result to a view model setter;
 * failures go to the view model's global error through the shared apiCallback.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert

import android.app.Application
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost
import android.gpswox.com.gpswoxclientv3.utils.networking.NetworkingManager
import android.gpswox.com.gpswoxclientv3.utils.networking.apiCallback

/** Runs the add-alert calls and reports every outcome through the view model's setters. */
class AddAlertRepository(private val viewModel: AddAlertViewModel, private val app: Application) {

    fun getAlertTypes() {
        NetworkingManager().getAlertTypes().enqueue(callback { viewModel.setAlertTypes(it) })
    }

    fun addAlert(post: AlertPost) {
        // Only status 1 counts as saved; any other status is reported as a failed save.
        NetworkingManager().addAlert(post.name, post.type, post.value, post.multipleName, post.multipleIds)
            .enqueue(callback { viewModel.setSaved(it.status == 1) })
    }

    /**
     * Binds apiCallback to this screen's error setter, so each request passes only its success
     * handler.
     */
    private fun <T> callback(onSuccess: (T) -> Unit) = apiCallback(app, viewModel::setGlobalError, onSuccess)
}
