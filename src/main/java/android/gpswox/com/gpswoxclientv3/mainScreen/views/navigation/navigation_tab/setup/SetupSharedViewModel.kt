/*
 * Holds the setup screen's LiveData and the save object shared by the screen and its dialogs, and
 * routes loading and saving through a SetupRepository it owns. setSetupData spreads one server
 * response over these holders, and the two top-level functions publish the sorted lists.
 */
package android.gpswox.com.gpswoxclientv3.mainScreen.views.navigation.navigation_tab.setup

import android.app.Application
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.DSTData
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.EditSetupDataResponse
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.ExistingSetupData
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.SetupSaveObject
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.SmsGatewayData
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.Timezone
import android.gpswox.com.gpswoxclientv3.models.setup.edit_setup_data.WeekStartDay
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

/**
 * Activity-scoped state of the setup screen and its DST and SMS gateway dialogs.
 */
class SetupSharedViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * The repository receives this view model and writes results and errors back into its
     * LiveData.
     */
    private val repo = SetupRepository(this, app)

    val existingDataObject = MutableLiveData<ExistingSetupData>()
    /** Filled by the screen and its dialogs, sent as it is on save. */
    val setupSaveObject = SetupSaveObject()

    val setupData = MutableLiveData<EditSetupDataResponse>()
    // Sorted lists, saved choice first (applyTimezones, applyStartWeekdays)
    val timezones = MutableLiveData<List<Timezone>>()
    val weekStartDays = MutableLiveData<List<WeekStartDay>>()
    private val dstData = MutableLiveData<DSTData>()
    private val smsGatewayData = MutableLiveData<SmsGatewayData>()
    val errorMessage = MutableLiveData<String>()
    val saved = MutableLiveData<Boolean>()

    fun getData() { repo.fetchSetupData() }

    fun saveSetupData() { repo.saveSetupData(setupSaveObject) }

    fun setSetupData(data: EditSetupDataResponse) {
        existingDataObject.value = data.item
        // Unchanged values are sent back as they are
        setupSaveObject.timezone_id = data.item.timezoneId
        setupSaveObject.week_start_day = data.item.weekStartDay
        setupSaveObject.request_method = data.item.requestMethod
        dstData.value = data.dst
        smsGatewayData.value = data.smsGateway
        // Set last, after the save object already carries the stored ids, so lists derived from
        // this response are shown with the saved choices already known.
        setupData.value = data
    }

    /**
     * Returns the private holder itself, not a read-only view, so callers can also change the
     * value.
     */
    fun observeDstData(): MutableLiveData<DSTData> { return dstData }

    fun observeSmsGatewayData(): MutableLiveData<SmsGatewayData> { return smsGatewayData }

    fun setGlobalActivityError(message: String) { errorMessage.value = message }
}

/**
 * setValue must run on the main thread, so callers on a background dispatcher have to switch
 * before calling this or applyStartWeekdays.
 */
fun applyTimezones(model: SetupSharedViewModel, list: List<Timezone>) { model.timezones.value = list }

fun applyStartWeekdays(model: SetupSharedViewModel, list: List<WeekStartDay>) { model.weekStartDays.value = list }
