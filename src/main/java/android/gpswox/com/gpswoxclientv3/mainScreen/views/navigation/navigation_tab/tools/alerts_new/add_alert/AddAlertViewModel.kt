/*
 * Holds the add-alert screen's state: the alert being built as a StateFlow, and the loaded types,
 * error text and save result as LiveData that the activity observes. The repository is given this
 * view model and reports back through its setters. Those setters assign LiveData values directly,
 * which must happen on the main thread.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert

import android.app.Application
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.AlertPost
import android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.tools.alerts_new.add_alert.model.add_alert_data.AlertType
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AddAlertViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Passing this during construction works because the repository only calls back after a
     * request, and by then every field below is initialised.
     */
    private val repo = AddAlertRepository(this, app)

    /**
     * Starts with every field null until the user enters a name or picks a type.
     */
    private val alertPostData = MutableStateFlow(AlertPost())
    /** The title field is bound to its name both ways (FragmentAddAlertBindingImpl). */
    val alertPost: StateFlow<AlertPost> = alertPostData

    private val alertTypes: MutableLiveData<List<AlertType>> = MutableLiveData()
    private val errorMessage: MutableLiveData<String> = MutableLiveData()
    private val saved: MutableLiveData<Boolean> = MutableLiveData()

    fun getAlertTypes() = repo.getAlertTypes()

    fun setAlertTypes(types: List<AlertType>) {
        alertTypes.value = types
    }

    fun observeAlertTypes(): MutableLiveData<List<AlertType>> = alertTypes

    /** A new AlertPost keeps the name and drops the values reported for the previous type. */
    fun selectType(type: String) {
        // For example, a post with name "Speed" and value "80" becomes AlertPost("Speed",
        // newType), with value, multipleName and multipleIds null.
        alertPostData.value = AlertPost(alertPost.value.name, type)
    }

    /**
     * Sends whatever the post holds at the moment of the tap.
     */
    fun saveAlert() = repo.addAlert(alertPost.value)

    fun setSaved(success: Boolean) {
        saved.value = success
    }

    fun observeSaved(): MutableLiveData<Boolean> = saved

    fun setGlobalError(message: String) {
        errorMessage.value = message
    }

    fun observeErrorMessage(): MutableLiveData<String> = errorMessage
}
